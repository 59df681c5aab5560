/*
 * Pushes a UserDetailModel and an edit-permission flag into the my-account form. Each setter
 * stores its value, ORs its own dirty bit (0x1 user, 0x2 permission), notifies listeners and
 * requests a rebind; invalidateAll sets 0x4, which the constructor uses to force a first full
 * pass. executeBindings takes and clears the bits under the lock, then updates only the groups
 * whose bits are set: the 0x5 mask drives the text fields and profile image, and the 0x6 mask
 * drives enabled state and visibility. Because of this split, a permission change alone leaves the
 * form's text untouched.
 */
package com.pro.vento.vento.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pro.vento.model.UserDetailModel;
import com.pro.vento.vento.R;

public class MyAccountBindingImpl extends MyAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four views carry ids but no bound values; they fill slots 10 to 13 of the 14-slot bindings
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linearLayout, 10);
        sViewsWithIds.put(com.vna.ventonet.R.id.mobileInputLayout, 11);
        sViewsWithIds.put(com.vna.ventonet.R.id.phoneInputLayout, 12);
        sViewsWithIds.put(R.id.edtMechanicShop, 13);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public MyAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: 0 root scroll view, 1 to 9 bound views, 10 to 13 the id-only views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots in argument order: 8 save, 5 email, 3 first name, 4 last name, 13 mechanic shop, 6
        // mobile, 7 phone, 10 linear layout, 11 and 12 input layouts, 1 profile image, 2 photo
        // button, 9 edit password.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (com.pro.vento.utility.CustomTextInputLayout) bindings[11]
            , (com.pro.vento.utility.CustomTextInputLayout) bindings[12]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // Clears tags on the nine bound views and the root scroll view; the four id-only views are
        // not touched.
        this.btnProfileSave.setTag(null);
        this.edtEmail.setTag(null);
        this.edtFirstName.setTag(null);
        this.edtLastName.setTag(null);
        this.edtMobile.setTag(null);
        this.edtPhone.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.profileImage.setTag(null);
        this.takePhoto.setTag(null);
        this.tvEditPassword.setTag(null);
        setRootTag(root);
        // Forces the first pass to write both groups even though neither variable is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x5 and 0x6 masks, so every bound view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the two variables returns false, so generic callers learn the value
        // was not taken.
        boolean variableSet = true;
        // 15 and 6 are the binding variable ids of userDetail and hasEditPermission
        if (15 == variableId) {
            setUserDetail((UserDetailModel) variable);
        }
        else if (6 == variableId) {
            setHasEditPermission((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserDetail(@Nullable UserDetailModel UserDetail) {
        this.mUserDetail = UserDetail;
        synchronized(this) {
            // Only 0x1 is added, so the next pass matches 0x5 but not 0x6, and enabled state and
            // visibility are not recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setHasEditPermission(@Nullable Boolean HasEditPermission) {
        this.mHasEditPermission = HasEditPermission;
        synchronized(this) {
            // ORed: if setUserDetail also ran before the pass, dirtyFlags is 0x3 and both groups
            // update in one pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered; edits inside a UserDetailModel are not shown until
        // setUserDetail is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing in one lock lets a setter that runs mid-pass set a fresh bit and
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userDetailMobileNumber = null;
        com.pro.vento.model.UserDetailModel userDetail = mUserDetail;
        java.lang.String userDetailLastName = null;
        java.lang.String userDetailImageUrl = null;
        java.lang.String userDetailUserEmail = null;
        java.lang.String userDetailFirstName = null;
        java.lang.String userDetailPhoneNumber = null;
        // Both variables are read once, so one pass works from a single pair of values.
        java.lang.Boolean hasEditPermission = mHasEditPermission;
        boolean androidxDatabindingViewDataBindingSafeUnboxHasEditPermission = false;

        // The user or invalidate bit reads all six properties; with a null userDetail they stay
        // null and those nulls are written to the views.
        if ((dirtyFlags & 0x5L) != 0) {



                if (userDetail != null) {
                    // read userDetail.mobileNumber
                    userDetailMobileNumber = userDetail.getMobileNumber();
                    // read userDetail.lastName
                    userDetailLastName = userDetail.getLastName();
                    // read userDetail.imageUrl
                    userDetailImageUrl = userDetail.getImageUrl();
                    // read userDetail.userEmail
                    userDetailUserEmail = userDetail.getUserEmail();
                    // read userDetail.firstName
                    userDetailFirstName = userDetail.getFirstName();
                    // read userDetail.phoneNumber
                    userDetailPhoneNumber = userDetail.getPhoneNumber();
                }
        }
        // The permission or invalidate bit unboxes the flag; safeUnbox turns null into false, so
        // an unset permission leaves the form read-only.
        if ((dirtyFlags & 0x6L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(hasEditPermission)
                androidxDatabindingViewDataBindingSafeUnboxHasEditPermission = androidx.databinding.ViewDataBinding.safeUnbox(hasEditPermission);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            com.pro.vento.utility.BindingUtils.visibility(this.btnProfileSave, androidxDatabindingViewDataBindingSafeUnboxHasEditPermission);
            // Only mobile and phone are toggled; email and the name fields get text here but their
            // enabled state is never set by this binding.
            this.edtMobile.setEnabled(androidxDatabindingViewDataBindingSafeUnboxHasEditPermission);
            this.edtPhone.setEnabled(androidxDatabindingViewDataBindingSafeUnboxHasEditPermission);
            com.pro.vento.utility.BindingUtils.visibility(this.takePhoto, androidxDatabindingViewDataBindingSafeUnboxHasEditPermission);
            com.pro.vento.utility.BindingUtils.visibility(this.tvEditPassword, androidxDatabindingViewDataBindingSafeUnboxHasEditPermission);
        }
        // Example: setUserDetail then setHasEditPermission before a pass gives 0x3; both masks
        // match, so enabled state is applied first and the text and image second.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.edtEmail, userDetailUserEmail);
            TextViewBindingAdapter.setText(this.edtFirstName, userDetailFirstName);
            TextViewBindingAdapter.setText(this.edtLastName, userDetailLastName);
            TextViewBindingAdapter.setText(this.edtMobile, userDetailMobileNumber);
            TextViewBindingAdapter.setText(this.edtPhone, userDetailPhoneNumber);
            // The image URL goes to BindingUtils.loadImage; a null userDetail passes a null URL.
            com.pro.vento.utility.BindingUtils.loadImage(this.profileImage, userDetailImageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userDetail
        flag 1 (0x2L): hasEditPermission
        flag 2 (0x4L): null
    flag mapping end*/
}
