/*
 * Fills a team-member profile form from a UserDetailModel. Email, first name, last name, mobile
 * and phone go into text fields, and the image URL is passed to BindingUtils.loadImage for the
 * profile picture. The constructor maps fourteen view slots, hands them to the parent's fields,
 * then calls invalidateAll to set the full-rebind bit. setUserDetail and invalidateAll record
 * dirty bits and request a rebind. executeBindings takes and clears the mask under the lock, reads
 * the model if a bit is set, and writes all six views together.
 */
package com.pro.vento.vento.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vna.ventonet.R;

public class FragmentManageTeamMemberBindingImpl extends FragmentManageTeamMemberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression are found by id and placed in slots 7 to 13.
        // Slots 1 to 6 hold the views whose content this binding sets, and slot 0 holds the root
        // scroll view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.takePhoto, 7);
        sViewsWithIds.put(com.pro.vento.vento.R.id.linearLayout, 8);
        sViewsWithIds.put(R.id.mobileInputLayout, 9);
        sViewsWithIds.put(R.id.phoneInputLayout, 10);
        sViewsWithIds.put(com.pro.vento.vento.R.id.edtMechanicShop, 11);
        sViewsWithIds.put(R.id.btnProfileSave, 12);
        sViewsWithIds.put(R.id.tvEditPassword, 13);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentManageTeamMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 slots cover indices 0 through 13, matching the highest index put into
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentManageTeamMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor. For example, slot 4 becomes
        // edtEmail and slot 2 becomes edtFirstName, so a reordered slot would put text into the
        // wrong field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.pro.vento.utility.CustomTextInputLayout) bindings[9]
            , (com.pro.vento.utility.CustomTextInputLayout) bindings[10]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (android.widget.TextView) bindings[13]
            );
        // Only the six expression-bound views and the root have their mapping tags cleared here.
        this.edtEmail.setTag(null);
        this.edtFirstName.setTag(null);
        this.edtLastName.setTag(null);
        this.edtMobile.setTag(null);
        this.edtPhone.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.profileImage.setTag(null);
        setRootTag(root);
        // This guarantees a first pass, so the form is filled, or set to null text, even if
        // setUserDetail is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is set to 0x2 alone. A pending 0x1 is dropped, but the next pass reads
                // every field regardless.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 15 is the userDetail variable id. Any other id returns false and leaves the binding
        // unchanged.
        if (15 == variableId) {
            setUserDetail((com.pro.vento.model.UserDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserDetail(@Nullable com.pro.vento.model.UserDetailModel UserDetail) {
        this.mUserDetail = UserDetail;
        synchronized(this) {
            // The bit is ORed in under the lock so it survives a concurrent invalidateAll or mask
            // snapshot.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        // Listeners are told that variable 15 changed before the rebind is requested, so they hear
        // of it ahead of the view refresh.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the zeroing happen in one locked step, so a setUserDetail arriving
            // mid-pass leaves bit 0x1 for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userDetailMobileNumber = null;
        java.lang.String userDetailLastName = null;
        java.lang.String userDetailImageUrl = null;
        java.lang.String userDetailUserEmail = null;
        java.lang.String userDetailFirstName = null;
        com.pro.vento.model.UserDetailModel userDetail = mUserDetail;
        java.lang.String userDetailPhoneNumber = null;

        // This branch runs when either bit of 0x3 is set. For instance, right after construction
        // the mask is 0x2, and 0x2 & 0x3 is 2.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves every string null, so the five text fields get null text and
                // loadImage is called with a null URL.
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
        // This is the same mask test as above, so views are written only in passes where the
        // values were read.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtEmail, userDetailUserEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtFirstName, userDetailFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtLastName, userDetailLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtMobile, userDetailMobileNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPhone, userDetailPhoneNumber);
            // The image goes through the app's loadImage helper rather than a text adapter, with
            // whatever URL string was read, null included.
            com.pro.vento.utility.BindingUtils.loadImage(this.profileImage, userDetailImageUrl);
        }
    }
    /**
     * The mask starts as all ones, but invalidateAll in the constructor overwrites it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userDetail
        flag 1 (0x2L): null
    flag mapping end*/
}
