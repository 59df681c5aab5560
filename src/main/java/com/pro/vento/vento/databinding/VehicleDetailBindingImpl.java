/*
 * Concrete binding for fragment_detail that fills its view fields from one 56-slot array built by
 * mapBindings, which also creates the included owner-detail binding in slot 17. Each setter stores
 * its variable, sets one dirty bit and requests a rebind. executeBindings later takes the
 * accumulated bits under the lock, clears them, and updates only the views whose inputs changed.
 * Vehicle detail values feed the texts, warranty icon and text, two dollar amounts and the
 * included owner binding; the permission flag drives three visibilities; the fragment supplies one
 * shared switch listener. The included binding is invalidated, checked for pending work, given the
 * lifecycle owner and executed together with this one.
 */
package com.pro.vento.vento.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pro.vento.vento.R;

public class VehicleDetailBindingImpl extends VehicleDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares 56 slots; setIncludes says the view in slot 8 (mtCardOwnerDetail) contains
        // content_owner_detail, whose binding object, not a plain view, goes into slot 17.
        sIncludes = new ViewDataBinding.IncludedLayouts(56);
        sIncludes.setIncludes(8, 
            new String[] {"content_owner_detail"},
            new int[] {17},
            new int[] {R.layout.content_owner_detail});
        // Maps view ids to slots 18 to 55 for views that are reached only by id; the constructor
        // casts these same slot numbers into the base fields, so the two lists must agree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mtCard1, 18);
        sViewsWithIds.put(R.id.vehicleDetailTable, 19);
        sViewsWithIds.put(R.id.llMotorSerial, 20);
        sViewsWithIds.put(R.id.llCC, 21);
        sViewsWithIds.put(R.id.llColor, 22);
        sViewsWithIds.put(com.vna.ventonet.R.id.btnVehicleHistory, 23);
        sViewsWithIds.put(com.vna.ventonet.R.id.mtCardWarrantyStatus, 24);
        sViewsWithIds.put(com.vna.ventonet.R.id.mtCardReminder, 25);
        sViewsWithIds.put(com.vna.ventonet.R.id.recyclerViewReminders, 26);
        sViewsWithIds.put(com.vna.ventonet.R.id.txtNoReminder, 27);
        sViewsWithIds.put(R.id.mtCard4, 28);
        sViewsWithIds.put(com.vna.ventonet.R.id.rlDamaged, 29);
        sViewsWithIds.put(com.vna.ventonet.R.id.recyclerViewDamaged, 30);
        sViewsWithIds.put(R.id.llDamageNote, 31);
        sViewsWithIds.put(com.vna.ventonet.R.id.edtNoteDamaged, 32);
        sViewsWithIds.put(R.id.mtCard2, 33);
        sViewsWithIds.put(com.vna.ventonet.R.id.llayoutRepair, 34);
        sViewsWithIds.put(com.vna.ventonet.R.id.imgAddJob, 35);
        sViewsWithIds.put(com.vna.ventonet.R.id.recyclerViewJobs, 36);
        sViewsWithIds.put(com.vna.ventonet.R.id.imgAddCustomJob, 37);
        sViewsWithIds.put(com.vna.ventonet.R.id.recyclerViewCustomJobs, 38);
        sViewsWithIds.put(com.vna.ventonet.R.id.txtAdditionalJobAmountSum, 39);
        sViewsWithIds.put(R.id.llRepairNote, 40);
        sViewsWithIds.put(com.vna.ventonet.R.id.edtRepairNote, 41);
        sViewsWithIds.put(R.id.mtCard3, 42);
        sViewsWithIds.put(com.vna.ventonet.R.id.llayoutParts, 43);
        sViewsWithIds.put(com.vna.ventonet.R.id.btnAddPart, 44);
        sViewsWithIds.put(com.vna.ventonet.R.id.recyclerViewParts, 45);
        sViewsWithIds.put(com.vna.ventonet.R.id.edtPartNotes, 46);
        sViewsWithIds.put(R.id.standardJobLabel, 47);
        sViewsWithIds.put(com.vna.ventonet.R.id.activityStandardJob, 48);
        sViewsWithIds.put(R.id.netAmountLabel, 49);
        sViewsWithIds.put(R.id.standardJobLabel1, 50);
        sViewsWithIds.put(R.id.text1, 51);
        sViewsWithIds.put(com.vna.ventonet.R.id.txtAdditionalJobAmount, 52);
        sViewsWithIds.put(R.id.line, 53);
        sViewsWithIds.put(com.vna.ventonet.R.id.txtTotalAmount, 54);
        sViewsWithIds.put(com.vna.ventonet.R.id.btnContinue, 55);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;
    /**
     * These private views, and rootScrollView above, are used only by executeBindings; their slots
     * (0 to 7, 11, 13 and 15) are not listed in sViewsWithIds.
     */
    @NonNull
    private final TextView vinNumberText;
    @NonNull
    private final android.widget.LinearLayout permissionLayout;
    @NonNull
    private final androidx.cardview.widget.CardView permissionCard1;
    @NonNull
    private final androidx.cardview.widget.CardView permissionCard2;
    @NonNull
    private final TextView modelNameText;
    @NonNull
    private final TextView srNumberText;
    @NonNull
    private final TextView sizeText;
    @NonNull
    private final TextView colorText;
    @NonNull
    private final ImageView warrantyStatusIcon;
    @NonNull
    private final TextView warrantyStatusText;
    /**
     * Binding of the included owner-detail layout; its invalidation, pending state, lifecycle
     * owner and execution all follow this binding's.
     */
    @NonNull
    private final com.pro.vento.vento.databinding.ContentOwnerDetailBinding ownerDetailBinding;
    // listeners
    private OnCheckedChangeListenerImpl fragmentOnCheckedChangeListener;

    /**
     * Public entry: mapBindings walks the root's view tree once and returns the 56-slot array that
     * the private constructor unpacks.
     */
    public VehicleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type of the matching base-constructor parameter, so their order
     * must line up; the 0 is the observable local field count, matching onFieldChange, which
     * ignores all changes.
     */
    private VehicleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[48]
            , (androidx.appcompat.widget.AppCompatButton) bindings[44]
            , (androidx.appcompat.widget.AppCompatButton) bindings[55]
            , (androidx.appcompat.widget.AppCompatButton) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[32]
            , (com.google.android.material.textfield.TextInputEditText) bindings[46]
            , (com.google.android.material.textfield.TextInputEditText) bindings[41]
            , (ImageView) bindings[37]
            , (ImageView) bindings[35]
            , (android.view.View) bindings[53]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (com.pro.vento.utility.CustomTextInputLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[20]
            , (com.pro.vento.utility.CustomTextInputLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[42]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.widget.TextView) bindings[49]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Switch) bindings[9]
            , (android.widget.Switch) bindings[12]
            , (android.widget.Switch) bindings[10]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[54]
            , (android.widget.LinearLayout) bindings[19]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.vinNumberText = (TextView) bindings[1];
        this.vinNumberText.setTag(null);
        this.permissionLayout = (android.widget.LinearLayout) bindings[11];
        this.permissionLayout.setTag(null);
        this.permissionCard1 = (androidx.cardview.widget.CardView) bindings[13];
        this.permissionCard1.setTag(null);
        this.permissionCard2 = (androidx.cardview.widget.CardView) bindings[15];
        this.permissionCard2.setTag(null);
        this.modelNameText = (TextView) bindings[2];
        this.modelNameText.setTag(null);
        this.srNumberText = (TextView) bindings[3];
        this.srNumberText.setTag(null);
        this.sizeText = (TextView) bindings[4];
        this.sizeText.setTag(null);
        this.colorText = (TextView) bindings[5];
        this.colorText.setTag(null);
        this.warrantyStatusIcon = (ImageView) bindings[6];
        this.warrantyStatusIcon.setTag(null);
        this.warrantyStatusText = (TextView) bindings[7];
        this.warrantyStatusText.setTag(null);
        this.ownerDetailBinding = (com.pro.vento.vento.databinding.ContentOwnerDetailBinding) bindings[17];
        // Registers the included binding as contained so that its rebind requests are routed
        // through this binding.
        setContainedBinding(this.ownerDetailBinding);
        // Base-class views that expressions write to also get their marker tags cleared.
        this.mtCardOwnerDetail.setTag(null);
        this.standardJobRate.setTag(null);
        this.standardJobRate2.setTag(null);
        this.switchDamaged.setTag(null);
        this.switchParts.setTag(null);
        this.switchRepairs.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from the view
        // later; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 3 is set, yet every mask in executeBindings (0x9, 0xa, 0xc) contains
                // 0x8, so all three blocks run even though no variable changed.
                mDirtyFlags = 0x8L;
        }
        // Propagates to the included binding so its views are fully rebound as well.
        ownerDetailBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any dirty bit remains here, or if the included binding still has work of
            // its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ownerDetailBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3, 17 and 5 are the ids each setter passes to notifyPropertyChanged; any other id
        // returns false, which tells the caller this layout has no such variable.
        if (3 == variableId) {
            setFragment((com.pro.vento.fragments.ActivityAddFragment) variable);
        }
        else if (17 == variableId) {
            setVehicleDetail((com.pro.vento.model.VehicleDetailModel) variable);
        }
        else if (5 == variableId) {
            setHasAmountPermission((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0 (0x1), notifies property listeners, and schedules executeBindings, which
     * reinstalls the switch listeners for this fragment.
     */
    public void setFragment(@Nullable com.pro.vento.fragments.ActivityAddFragment Fragment) {
        this.mFragment = Fragment;
        // Same lock that executeBindings holds while it reads and zeroes the flags, so a bit set
        // during a bind survives and triggers another pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Flag 1 (0x2) selects the mask 0xa block: texts, warranty, amounts and owner detail.
     */
    public void setVehicleDetail(@Nullable com.pro.vento.model.VehicleDetailModel VehicleDetail) {
        this.mVehicleDetail = VehicleDetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Flag 2 (0x4). For example, calling only this leaves flags 0x4; then 0x4&0x9 and 0x4&0xa are
     * zero, so only the visibility block (mask 0xc) runs.
     */
    public void setHasAmountPermission(@Nullable Boolean HasAmountPermission) {
        this.mHasAmountPermission = HasAmountPermission;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        ownerDetailBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock; a setter that runs during the bind sets fresh bits and
        // requests another pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, 0.0 or false; a null vehicleDetail leaves them at those defaults,
        // and the views are bound with them.
        java.lang.String colorMVehicleDetailColor = null;
        com.pro.vento.fragments.ActivityAddFragment fragment = mFragment;
        OnCheckedChangeListenerImpl fragmentOnSwitchChange = null;
        com.pro.vento.model.WarrantyStatus vehicleDetailWarrantyStatus = null;
        com.pro.vento.model.VehicleDetailModel vehicleDetail = mVehicleDetail;
        java.lang.String vehicleDetailSrNumber = null;
        java.lang.String vehicleDetailVinNumber = null;
        double vehicleDetailStandardJobAmount = 0.0;
        java.lang.Boolean vehicleDetailWarrantyStatusWarrantyStatus = null;
        com.pro.vento.model.VehicleOwnerDetail vehicleDetailVehicleOwnerDetail = null;
        java.lang.String vehicleDetailModelName = null;
        java.lang.Boolean hasAmountPermission = mHasAmountPermission;
        java.lang.String vehicleDetailSize = null;
        boolean androidDataBindingViewDataBindingSafeUnboxVehicleDetailWarrantyStatusWarrantyStatus = false;
        java.lang.String vehicleDetailStandardJobAmountFormatted = null;
        java.lang.String dollarVehicleDetailStandardJobAmount = null;
        java.lang.String dollarVehicleDetailStandardJobAmountFormatted = null;

        if ((dirtyFlags & 0x9L) != 0) {



                // The listener object is created once and reused, and setValue only swaps its
                // target; with a null fragment the local stays null and the switches lose their
                // listener below.
                if (fragment != null) {
                    // read fragment::onSwitchChange
                    fragmentOnCheckedChangeListener = (fragmentOnCheckedChangeListener == null) ? new OnCheckedChangeListenerImpl() : fragmentOnCheckedChangeListener;
                    fragmentOnSwitchChange = fragmentOnCheckedChangeListener.setValue(fragment);
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // One null check guards all the getter reads; the amount strings below are still
                // built when vehicleDetail is null.
                if (vehicleDetail != null) {
                    // read vehicleDetail.srNumber
                    vehicleDetailSrNumber = vehicleDetail.getSrNumber();
                    // read vehicleDetail.vinNumber
                    vehicleDetailVinNumber = vehicleDetail.getVinNumber();
                    // read vehicleDetail.vehicleOwnerDetail
                    vehicleDetailVehicleOwnerDetail = vehicleDetail.getVehicleOwnerDetail();
                    // read vehicleDetail.modelName
                    vehicleDetailModelName = vehicleDetail.getModelName();
                    // read vehicleDetail.standardJobAmount
                    vehicleDetailStandardJobAmount = vehicleDetail.getStandardJobAmount();
                    // read vehicleDetail.warrantyStatus
                    vehicleDetailWarrantyStatus = vehicleDetail.getWarrantyStatus();
                    // read vehicleDetail.size
                    vehicleDetailSize = vehicleDetail.getSize();
                    // read vehicleDetail.color
                    colorMVehicleDetailColor = vehicleDetail.getColor();
                }


                // read com.pro.vento.utility.CommonFunction.formatAmount(vehicleDetail.standardJobAmount)
                vehicleDetailStandardJobAmountFormatted = com.pro.vento.utility.CommonFunction.formatAmount(vehicleDetailStandardJobAmount);

                // read ("$") + (vehicleDetail.standardJobAmount)
                dollarVehicleDetailStandardJobAmount = ("$") + (vehicleDetailStandardJobAmount);


                // A missing warranty status object leaves the Boolean null, and safeUnbox turns
                // that null into false.
                if (vehicleDetailWarrantyStatus != null) {
                    // read vehicleDetail.warrantyStatus.warrantyStatus
                    vehicleDetailWarrantyStatusWarrantyStatus = vehicleDetailWarrantyStatus.getWarrantyStatus();
                }


                // read ("$") + (com.pro.vento.utility.CommonFunction.formatAmount(vehicleDetail.standardJobAmount))
                dollarVehicleDetailStandardJobAmountFormatted = ("$") + (vehicleDetailStandardJobAmountFormatted);



                // read androidx.databinding.ViewDataBinding.safeUnbox(vehicleDetail.warrantyStatus.warrantyStatus)
                androidDataBindingViewDataBindingSafeUnboxVehicleDetailWarrantyStatusWarrantyStatus = androidx.databinding.ViewDataBinding.safeUnbox(vehicleDetailWarrantyStatusWarrantyStatus);
        }
        // Declared outside the if so the mask 0xc block below can use it; it is false whenever
        // hasAmountPermission is null.
        boolean androidDataBindingViewDataBindingSafeUnboxHasAmountPermission2 = false;
        if ((dirtyFlags & 0xcL) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(hasAmountPermission)
            androidDataBindingViewDataBindingSafeUnboxHasAmountPermission2 = androidx.databinding.ViewDataBinding.safeUnbox(hasAmountPermission);
        }

        // Example: a standardJobAmount of 12.5 makes standardJobRate "$12.5", while
        // standardJobRate2 gets "$" plus formatAmount's result; with no vehicle detail the first
        // shows "$0.0".
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vinNumberText, vehicleDetailVinNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modelNameText, vehicleDetailModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.srNumberText, vehicleDetailSrNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, vehicleDetailSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.colorText, colorMVehicleDetailColor);
            // Icon and text both get the unboxed flag, so an absent status is shown the same as
            // false.
            com.pro.vento.utility.BindingUtils.warrantyStatusIcon(this.warrantyStatusIcon, androidDataBindingViewDataBindingSafeUnboxVehicleDetailWarrantyStatusWarrantyStatus);
            com.pro.vento.utility.BindingUtils.warrantyStatus(this.warrantyStatusText, androidDataBindingViewDataBindingSafeUnboxVehicleDetailWarrantyStatusWarrantyStatus);

            // Hands the owner sub-object to the included binding, which is executed at the end of
            // this method.
            this.ownerDetailBinding.setOwnerDetail(vehicleDetailVehicleOwnerDetail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.standardJobRate, dollarVehicleDetailStandardJobAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.standardJobRate2, dollarVehicleDetailStandardJobAmountFormatted);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The same unboxed permission drives all three views; a null permission counts as
            // false.
            com.pro.vento.utility.BindingUtils.visibility(this.permissionLayout, androidDataBindingViewDataBindingSafeUnboxHasAmountPermission2);
            com.pro.vento.utility.BindingUtils.visibility(this.permissionCard1, androidDataBindingViewDataBindingSafeUnboxHasAmountPermission2);
            com.pro.vento.utility.BindingUtils.visibility(this.permissionCard2, androidDataBindingViewDataBindingSafeUnboxHasAmountPermission2);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // One listener serves all three switches, so onSwitchChange must tell them apart by
            // its button argument; null removes any earlier listener, and no inverse listener is
            // attached.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchDamaged, (android.widget.CompoundButton.OnCheckedChangeListener)fragmentOnSwitchChange, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchParts, (android.widget.CompoundButton.OnCheckedChangeListener)fragmentOnSwitchChange, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchRepairs, (android.widget.CompoundButton.OnCheckedChangeListener)fragmentOnSwitchChange, (androidx.databinding.InverseBindingListener)null);
        }
        // Runs the included binding after its owner detail was set above, so its views reflect
        // this pass.
        executeBindingsOn(ownerDetailBinding);
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * Target fragment; it is changed only through setValue.
         */
        private com.pro.vento.fragments.ActivityAddFragment value;
        /**
         * Returns null for a null fragment, so the caller clears the switch listeners instead of
         * installing one that has no target.
         */
        public OnCheckedChangeListenerImpl setValue(com.pro.vento.fragments.ActivityAddFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Passes on the button and its new checked state; this instance is installed only
            // after setValue received a non-null fragment.
            this.value.onSwitchChange(arg0, arg1); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): vehicleDetail
        flag 2 (0x4L): hasAmountPermission
        flag 3 (0x8L): null
    flag mapping end*/
}
