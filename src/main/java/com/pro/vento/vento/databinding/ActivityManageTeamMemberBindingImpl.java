/*
 * Concrete binding for the manage-team-member layout. It locates every view by index from one
 * mapBindings pass and hands them to the abstract parent. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits under a
 * lock and updates only the views tied to the values that changed. The four bits (editable,
 * userDetail, userRole, invalidate-all) are shared between the setters, invalidateAll and
 * executeBindings. Every check in executeBindings includes the invalidate-all bit, so a full
 * invalidation refreshes every group of views.
 */
package com.pro.vento.vento.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vna.ventonet.R;

public class ActivityManageTeamMemberBindingImpl extends ActivityManageTeamMemberBinding {

    /**
     * Always null, because this layout uses no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the bindings array for views that have an id but no
     * binding expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 13 to 24 go to id-only views. Slots 0 to 12 hold the root and the views with
        // expressions. Together they fill the 25 slots requested in the public constructor.
        sViewsWithIds.put(R.id.takePhoto, 13);
        sViewsWithIds.put(com.pro.vento.vento.R.id.linearLayout, 14);
        sViewsWithIds.put(R.id.inputLayoutFirstName, 15);
        sViewsWithIds.put(R.id.inputLayoutLastName, 16);
        sViewsWithIds.put(R.id.inputLayoutEmail, 17);
        sViewsWithIds.put(R.id.mobileInputLayout, 18);
        sViewsWithIds.put(R.id.phoneInputLayout, 19);
        sViewsWithIds.put(R.id.newPassword_layout, 20);
        sViewsWithIds.put(R.id.confirmPassword_layout, 21);
        sViewsWithIds.put(R.id.llUserRole, 22);
        sViewsWithIds.put(R.id.btnProfileSave, 23);
        sViewsWithIds.put(R.id.tvEditPassword, 24);
    }

    /**
     * The root NestedScrollView from slot 0. It has no public field, so it is kept privately so
     * its tag can be cleared.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * Walks the inflated view tree once into a 25-entry array, then delegates to the private
     * constructor, which casts each slot.
     */
    public ActivityManageTeamMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 0 as the local field count because no observable fields are tracked here, matching
     * onFieldChange always returning false. Each index must match its view's type, or the cast
     * throws ClassCastException.
     */
    private ActivityManageTeamMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[23]
                , (com.pro.vento.utility.CustomTextInputLayout) bindings[21]
                , (com.google.android.material.textfield.TextInputEditText) bindings[10]
                , (com.google.android.material.textfield.TextInputEditText) bindings[6]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.textfield.TextInputEditText) bindings[12]
                , (com.google.android.material.textfield.TextInputEditText) bindings[7]
                , (com.google.android.material.textfield.TextInputEditText) bindings[9]
                , (com.google.android.material.textfield.TextInputEditText) bindings[8]
                , (com.pro.vento.utility.CustomTextInputLayout) bindings[17]
                , (com.pro.vento.utility.CustomTextInputLayout) bindings[15]
                , (com.pro.vento.utility.CustomTextInputLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[22]
                , (com.pro.vento.utility.CustomTextInputLayout) bindings[18]
                , (com.pro.vento.utility.CustomTextInputLayout) bindings[20]
                , (com.pro.vento.utility.CustomTextInputLayout) bindings[19]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[11]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                );
        // Clears the tag on each view that has a binding expression. Views found only by id keep
        // their tags.
        this.edtConfirmPassword.setTag(null);
        this.edtEmail.setTag(null);
        this.edtFirstName.setTag(null);
        this.edtLastName.setTag(null);
        this.edtMechanicShop.setTag(null);
        this.edtMobile.setTag(null);
        this.edtNewPassword.setTag(null);
        this.edtPhone.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.profileImage.setTag(null);
        this.spnUserRole.setTag(null);
        this.txtTeamMemberFullName.setTag(null);
        this.txtTeamMemberType.setTag(null);
        // Tags the root with this binding, so a later bind() on the same view can find it.
        setRootTag(root);
        // Marks everything dirty before the first pass, so the views show their initial state even
        // if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 3, replacing any other bits. Because each mask in executeBindings
                // includes 0x8, one invalidation still refreshes all three groups.
                mDirtyFlags = 0x8L;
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
        // Id 2 maps to editable, 15 to userDetail and 16 to userRole. These are the same ids each
        // setter passes to notifyPropertyChanged.
        if (2 == variableId) {
            setEditable((java.lang.Boolean) variable);
        }
        else if (15 == variableId) {
            setUserDetail((com.pro.vento.model.UserDetailModel) variable);
        }
        else if (16 == variableId) {
            setUserRole((java.util.ArrayList<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditable(@Nullable java.lang.Boolean Editable) {
        // Each setter follows the same steps: store the value, OR in its own bit under the lock,
        // notify property listeners with its id, then request a rebind. Several set calls before
        // the next pass combine into one update.
        this.mEditable = Editable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setUserDetail(@Nullable com.pro.vento.model.UserDetailModel UserDetail) {
        this.mUserDetail = UserDetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setUserRole(@Nullable java.util.ArrayList<java.lang.String> UserRole) {
        this.mUserRole = UserRole;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean editable = mEditable;
        com.pro.vento.model.UserDetailModel userDetail = mUserDetail;
        java.util.ArrayList<java.lang.String> userRole = mUserRole;
        java.lang.String userDetailMobileNumber = null;
        java.lang.String userDetailFullName = null;
        java.lang.String userDetailLastName = null;
        java.lang.String userDetailImageUrl = null;
        java.lang.String userDetailRoleType = null;
        java.lang.String userDetailUserEmail = null;
        long userDetailRoleId = 0;
        java.lang.String userDetailFirstName = null;
        java.lang.String userDetailPhoneNumber = null;
        // The masks pick each value's bit together with the invalidate-all bit: 0x9 is bits 0 and
        // 3, 0xa is bits 1 and 3, 0xc is bits 2 and 3. For example, after only setUserRole the
        // flags are 0x4, so only the 0xc group runs.
        long dirtyFlagsAndeditable = dirtyFlags & 0x9L;
        boolean androidxDatabindingViewDataBindingSafeUnboxEditable = false;
        long dirtyFlagsAndeditable3 = dirtyFlags & 0xaL;
        long dirtyFlagsAndUserRole4 = dirtyFlags & 0xcL;

        // safeUnbox turns a null editable into false, so a null flag disables the fields instead
        // of throwing on unboxing.
        if (dirtyFlagsAndeditable != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(editable)
            androidxDatabindingViewDataBindingSafeUnboxEditable = androidx.databinding.ViewDataBinding.safeUnbox(editable);
        }
        // When userDetail is null, every string stays null and the role id stays 0. Those defaults
        // are still written to the views below, which clears what the views showed for the
        // previous user.
        if (dirtyFlagsAndeditable3 != 0) {
            if (userDetail != null) {
                // read userDetail.getMobileNumber()
                userDetailMobileNumber = userDetail.getMobileNumber();
                // read userDetail.getFullName()
                userDetailFullName = userDetail.getFullName();
                // read userDetail.getLastName()
                userDetailLastName = userDetail.getLastName();
                // read userDetail.getImageUrl()
                userDetailImageUrl = userDetail.getImageUrl();
                // read userDetail.getRoleType()
                userDetailRoleType = userDetail.getRoleType();
                // read userDetail.getUserEmail()
                userDetailUserEmail = userDetail.getUserEmail();
                // read userDetail.getRoleId()
                userDetailRoleId = userDetail.getRoleId();
                // read userDetail.getFirstName()
                userDetailFirstName = userDetail.getFirstName();
                // read userDetail.getPhoneNumber()
                userDetailPhoneNumber = userDetail.getPhoneNumber();
            }
        }

        // The email field is not in this group, so the editable flag never changes whether it is
        // enabled.
        if (dirtyFlagsAndeditable != 0) {
            this.edtConfirmPassword.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEditable);
            this.edtFirstName.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEditable);
            this.edtLastName.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEditable);
            this.edtMechanicShop.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEditable);
            this.edtMobile.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEditable);
            this.edtNewPassword.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEditable);
            this.edtPhone.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEditable);
        }
        // The AND with dirtyFlags changes nothing, because the mask was already taken from
        // dirtyFlags. The block runs whenever bit 1 or bit 3 is set. The role label gets both its
        // text (from roleType) and its color (from roleId).
        if ((dirtyFlagsAndeditable3 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtEmail, userDetailUserEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtFirstName, userDetailFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtLastName, userDetailLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtMobile, userDetailMobileNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPhone, userDetailPhoneNumber);
            com.pro.vento.utility.BindingUtils.loadImage(this.profileImage, userDetailImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTeamMemberFullName, userDetailFullName);
            com.pro.vento.utility.BindingUtils.userType(this.txtTeamMemberType, userDetailRoleType);
            com.pro.vento.utility.BindingUtils.userTypeColor(this.txtTeamMemberType, userDetailRoleId);
        }
        // The spinner's entries are rebuilt from the list whenever bit 2 or bit 3 is set,
        // including when the list is null.
        if ((dirtyFlagsAndUserRole4 & dirtyFlags) != 0) {
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.spnUserRole, userRole);
        }
    }
    // bit 0: editable, bit 1: userDetail, bit 2: userRole, bit 3: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
