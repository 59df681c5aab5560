/*
 * Binds a SummaryModel and an amount-permission flag onto a work-order summary screen inside a
 * NestedScrollView, including two included sub-layouts for owner details and part shipping. The
 * setters store a value, set a bit in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits and refreshes only the view groups whose bits are set. Model data reaches
 * the included layouts through setOwnerDetail and setPartShippingInfo, and their own passes run at
 * the end of each pass here. invalidateAll and hasPendingBindings also reach down into both
 * included bindings.
 */
package com.pro.vento.vento.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pro.vento.vento.R;

/**
 * Concrete binding for the summary-detail layout; it gets every view reference from a single
 * 62-slot array that mapBindings fills.
 */
public class SummeryDetailBindingImpl extends SummeryDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 62 slots are shared by tagged views, included-layout bindings and id-only views. The
        // view in slot 11 holds the content_owner_detail include, whose binding goes to slot 31.
        // The view in slot 20 holds the content_shipping_address include, whose binding goes to
        // slot 32.
        sIncludes = new ViewDataBinding.IncludedLayouts(62);
        sIncludes.setIncludes(11, 
            new String[] {"content_owner_detail"},
            new int[] {31},
            new int[] {R.layout.content_owner_detail});
        sIncludes.setIncludes(20, 
            new String[] {"content_shipping_address"},
            new int[] {32},
            new int[] {R.layout.content_shipping_address});
        // These views have ids but no bound expressions, so they are mapped by id to slots 33 to
        // 61. Each index must be unique and below 62, or mapBindings would overwrite another view
        // or go past the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mtCard1, 33);
        sViewsWithIds.put(R.id.vehicleDetailTable, 34);
        sViewsWithIds.put(com.vna.ventonet.R.id.tRowWorkOrder, 35);
        sViewsWithIds.put(com.vna.ventonet.R.id.txtDateLabel, 36);
        sViewsWithIds.put(R.id.llMotorSerial, 37);
        sViewsWithIds.put(R.id.llCC, 38);
        sViewsWithIds.put(R.id.llColor, 39);
        sViewsWithIds.put(com.vna.ventonet.R.id.btnVehicleHistory, 40);
        sViewsWithIds.put(com.vna.ventonet.R.id.mtCardReminder, 41);
        sViewsWithIds.put(com.vna.ventonet.R.id.recyclerViewReminders, 42);
        sViewsWithIds.put(com.vna.ventonet.R.id.txtNoReminder, 43);
        sViewsWithIds.put(com.vna.ventonet.R.id.mtCardWarrantyStatus, 44);
        sViewsWithIds.put(com.vna.ventonet.R.id.recyclerViewDamaged, 45);
        sViewsWithIds.put(com.vna.ventonet.R.id.txtNoDamagePhoto, 46);
        sViewsWithIds.put(com.vna.ventonet.R.id.recyclerViewJobs, 47);
        sViewsWithIds.put(com.vna.ventonet.R.id.txtNoRepairRequire, 48);
        sViewsWithIds.put(com.vna.ventonet.R.id.recyclerViewCustomJobs, 49);
        sViewsWithIds.put(com.vna.ventonet.R.id.txtNoCustomRequire, 50);
        sViewsWithIds.put(R.id.mtCardPartStatus, 51);
        sViewsWithIds.put(R.id.tvPartStatus, 52);
        sViewsWithIds.put(com.vna.ventonet.R.id.recyclerViewParts, 53);
        sViewsWithIds.put(com.vna.ventonet.R.id.txtNoPartsRequire, 54);
        sViewsWithIds.put(R.id.standardJobLabel, 55);
        sViewsWithIds.put(com.vna.ventonet.R.id.activitySummaryStandardJob, 56);
        sViewsWithIds.put(R.id.netAmountLabel, 57);
        sViewsWithIds.put(R.id.standardJobLabel1, 58);
        sViewsWithIds.put(R.id.text1, 59);
        sViewsWithIds.put(R.id.line, 60);
        sViewsWithIds.put(com.vna.ventonet.R.id.btnFinalize, 61);
    }
    /**
     * Each number is the slot index the view was read from. mboundView11 and mboundView32 are
     * exceptions: they hold the included bindings from slots 31 and 32.
     */
    private final androidx.core.widget.NestedScrollView mboundView0;
    private final android.widget.TextView mboundView10;
    private final com.pro.vento.vento.databinding.ContentOwnerDetailBinding mboundView11;
    private final android.widget.LinearLayout mboundView13;
    private final android.widget.LinearLayout mboundView14;
    private final android.view.View mboundView15;
    private final android.widget.LinearLayout mboundView16;
    private final android.widget.TextView mboundView17;
    private final android.view.View mboundView18;
    private final android.widget.TextView mboundView19;
    private final android.widget.TextView mboundView2;
    private final android.widget.LinearLayout mboundView20;
    private final com.pro.vento.vento.databinding.ContentShippingAddressBinding mboundView32;
    private final android.widget.TextView mboundView21;
    private final androidx.cardview.widget.CardView mboundView22;
    private final androidx.cardview.widget.CardView mboundView24;
    private final androidx.cardview.widget.CardView mboundView28;
    private final android.widget.RelativeLayout mboundView29;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.ImageView mboundView9;
    /**
     * Bit 0x2 marks hasAmountPermission, 0x4 marks summeryModel and 0x8 marks a full invalidate.
     * The constructor's invalidateAll replaces the starting -1 with 0x8.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and places each tagged view, id-only view and
     * include binding at its slot index.
     */
    public SummeryDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    private SummeryDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots handed to the base class are cast in the order of its constructor parameters. A
        // cast that does not match the inflated layout throws ClassCastException at construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatButton) bindings[61]
            , (androidx.appcompat.widget.AppCompatButton) bindings[40]
            , (android.view.View) bindings[60]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.cardview.widget.CardView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[51]
            , (androidx.cardview.widget.CardView) bindings[41]
            , (androidx.cardview.widget.CardView) bindings[44]
            , (android.widget.TextView) bindings[57]
            , (androidx.recyclerview.widget.RecyclerView) bindings[49]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (androidx.recyclerview.widget.RecyclerView) bindings[53]
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[34]
            );
        // Clearing each view's tag drops the binding tag that mapBindings used to find it. The
        // view tag is then free for other uses.
        this.authorizeAmount.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.pro.vento.vento.databinding.ContentOwnerDetailBinding) bindings[31];
        // Registers the owner-detail include as a child of this binding. mboundView32 is
        // registered the same way.
        setContainedBinding(this.mboundView11);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.view.View) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView32 = (com.pro.vento.vento.databinding.ContentShippingAddressBinding) bindings[32];
        setContainedBinding(this.mboundView32);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (androidx.cardview.widget.CardView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (androidx.cardview.widget.CardView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView28 = (androidx.cardview.widget.CardView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.RelativeLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.mtCardOwnerDetail.setTag(null);
        this.standardJobRate.setTag(null);
        this.standardJobRate2.setTag(null);
        this.text2.setTag(null);
        this.totalAmount.setTag(null);
        this.txtDamageNote.setTag(null);
        this.txtStatus.setTag(null);
        // Stores this binding on the root view so that a later bind or getBinding call on that
        // view returns the same object.
        setRootTag(root);
        // Schedules the first pass with every block enabled. Without it, views would keep their
        // layout defaults until a setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks used in executeBindings, 0xa and 0xc. The next pass
                // therefore redoes both the model views and the permission views.
                mDirtyFlags = 8L;
        }
        // Included bindings have their own flags, so they must be invalidated separately to redraw
        // as well.
        mboundView11.invalidateAll();
        mboundView32.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either included binding still has dirty bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView32.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids 3, 5 and 14 select fragment, hasAmountPermission and summeryModel. Any other id
        // returns false without storing anything. A value of the wrong type throws
        // ClassCastException from the cast.
        boolean variableSet = true;
        if (3 == variableId) {
            setFragment((com.pro.vento.fragments.ActivityAddFragment) variable);
        }
        else if (5 == variableId) {
            setHasAmountPermission((java.lang.Boolean) variable);
        }
        else if (14 == variableId) {
            setSummeryModel((com.pro.vento.model.SummaryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.pro.vento.fragments.ActivityAddFragment Fragment) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, and
        // executeBindings does not read mFragment.
        this.mFragment = Fragment;
    }
    @Override
    public void setHasAmountPermission(@Nullable java.lang.Boolean HasAmountPermission) {
        this.mHasAmountPermission = HasAmountPermission;
        // The bit is set under the same lock that executeBindings uses to take and clear the
        // flags. A change made during a pass is either consumed by it or picked up by the next
        // one.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        // Requesting a rebind lets several setter calls in a row share one later pass instead of
        // each updating views right away.
        super.requestRebind();
    }
    @Override
    public void setSummeryModel(@Nullable com.pro.vento.model.SummaryModel SummeryModel) {
        this.mSummeryModel = SummeryModel;
        synchronized(this) {
            // Bit 0x4 enables only the model block (mask 0xc). Setting the model alone leaves the
            // permission-gated views as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to both included bindings so they follow the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView32.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor receives a local field count of 0. No observable fields are
        // tracked, so there is nothing to react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags atomically. A setter that runs after this point sets fresh
        // bits and starts another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasAmountPermission = mHasAmountPermission;
        java.lang.Boolean warrantyStatusStatusJava21Boolean = null;
        boolean warrantyStatusBoolean = false;
        com.pro.vento.model.SummaryModel summeryModel = mSummeryModel;
        boolean hasAmountPermissionBooleanBoolean = false;
        double summeryModelGetAdditionalJobAmount = 0.0;
        double summeryModelGetTotalAmount = 0.0;
        com.pro.vento.model.WarrantyStatus summeryModelGetWarrantyStatusWarrantyStatusMWarrantyStatus = null;
        java.lang.String summeryModelGetColorCodeColorCode = null;
        com.pro.vento.model.VehicleOwnerDetail summeryModelGetVehicleOwnerDetailVehicleOwnerDetail = null;
        double summeryModelGetStandardJobAmount = 0.0;
        java.lang.String summeryModelGetPartNotesJava17String = null;
        java.lang.String summeryModelGetRepairNotes = null;
        java.lang.String summeryModelGetWorkOrderNumberWorkOrderNumberMWorkOrderNumber = null;
        java.lang.String summeryModelGetUnboxDate = null;
        double summeryModelGetApprovedAmount = 0.0;
        java.lang.String formattedStringTotalAmount = null;
        java.lang.String formattedStandardJobAmount = null;
        java.lang.String formattedAdditionalJobAmountJava5 = null;
        java.lang.String summeryModelGetDamageNotesJava20String = null;
        java.lang.String summeryModelGetSize = null;
        java.util.ArrayList<com.pro.vento.model.DetailJobModel> summeryModelGetCustomJob = null;
        int summeryModelGetCustomJobJava2Int0 = 0;
        java.lang.String formattedApprovedAmount = null;
        java.lang.String summeryModelGetStatus = null;
        java.lang.String summeryModelGetShippingCompanyNamePartShippingInfoShippingCompanyName = null;
        java.lang.String summeryModelGetModelName = null;
        com.pro.vento.model.PartShippingInfo summeryModelGetPartShippingInfoPartShippingInfo = null;
        java.lang.String summeryModelGetSrNumber = null;
        java.lang.String summeryModelGetColor = null;
        java.lang.String summeryModelGetVinNumber = null;

        // Mask 0xa (0x8 or 0x2) matches a full invalidate or a permission change. safeUnbox turns
        // a null Boolean into false, so a null permission hides the gated views.
        if ((dirtyFlags & 0xaL) != 0) {
            hasAmountPermissionBooleanBoolean = androidx.databinding.ViewDataBinding.safeUnbox(hasAmountPermission);
        }
        // Mask 0xc (0x8 or 0x4) matches a full invalidate or a model change. With a null model,
        // the reads below are skipped and the locals keep their defaults: null strings, 0.0
        // amounts and a custom-job count of 0. Each amount is still formatted and prefixed with
        // "$"; for example, approvedAmount 0.0 goes through formatAmount(0.0) and then gets "$"
        // added.
        if ((dirtyFlags & 0xcL) != 0) {



                if (summeryModel != null) {
                    // read summeryModel.customJob
                    summeryModelGetCustomJob = summeryModel.getCustomJob();
                    // read summeryModel.vehicleOwnerDetail
                    summeryModelGetVehicleOwnerDetailVehicleOwnerDetail = summeryModel.getVehicleOwnerDetail();
                    // read summeryModel.status
                    summeryModelGetStatus = summeryModel.getStatus();
                    // read summeryModel.additionalJobAmount
                    summeryModelGetAdditionalJobAmount = summeryModel.getAdditionalJobAmount();
                    // read summeryModel.size
                    summeryModelGetSize = summeryModel.getSize();
                    // read summeryModel.modelName
                    summeryModelGetModelName = summeryModel.getModelName();
                    // read summeryModel.repairNotes
                    summeryModelGetRepairNotes = summeryModel.getRepairNotes();
                    // read summeryModel.colorCode
                    summeryModelGetColorCodeColorCode = summeryModel.getColorCode();
                    // read summeryModel.srNumber
                    summeryModelGetSrNumber = summeryModel.getSrNumber();
                    // read summeryModel.unboxDate
                    summeryModelGetUnboxDate = summeryModel.getUnboxDate();
                    // read summeryModel.workOrderNumber
                    summeryModelGetWorkOrderNumberWorkOrderNumberMWorkOrderNumber = summeryModel.getWorkOrderNumber();
                    // read summeryModel.color
                    summeryModelGetColor = summeryModel.getColor();
                    // read summeryModel.partNotes
                    summeryModelGetPartNotesJava17String = summeryModel.getPartNotes();
                    // read summeryModel.damageNotes
                    summeryModelGetDamageNotesJava20String = summeryModel.getDamageNotes();
                    // read summeryModel.warrantyStatus
                    summeryModelGetWarrantyStatusWarrantyStatusMWarrantyStatus = summeryModel.getWarrantyStatus();
                    // read summeryModel.partShippingInfo
                    summeryModelGetPartShippingInfoPartShippingInfo = summeryModel.getPartShippingInfo();
                    // read summeryModel.totalAmount
                    summeryModelGetTotalAmount = summeryModel.getTotalAmount();
                    // read summeryModel.standardJobAmount
                    summeryModelGetStandardJobAmount = summeryModel.getStandardJobAmount();
                    // read summeryModel.approvedAmount
                    summeryModelGetApprovedAmount = summeryModel.getApprovedAmount();
                    // read summeryModel.vinNumber
                    summeryModelGetVinNumber = summeryModel.getVinNumber();
                }


                // read (summeryModel.customJob != null) ? summeryModel.customJob.size() : 0
                summeryModelGetCustomJobJava2Int0 = (summeryModelGetCustomJob != null) ? summeryModelGetCustomJob.size() : 0;
                // read com.pro.vento.utility.CommonFunction.formatAmount(summeryModel.additionalJobAmount)
                formattedAdditionalJobAmountJava5 = com.pro.vento.utility.CommonFunction.formatAmount(summeryModelGetAdditionalJobAmount);
                // read com.pro.vento.utility.StringHelper.isEmpty(summeryModel.workOrderNumber, "-")
                summeryModelGetWorkOrderNumberWorkOrderNumberMWorkOrderNumber = com.pro.vento.utility.StringHelper.isEmpty(summeryModelGetWorkOrderNumberWorkOrderNumberMWorkOrderNumber, "-");
                // read com.pro.vento.utility.CommonFunction.formatAmount(summeryModel.totalAmount)
                formattedStringTotalAmount = com.pro.vento.utility.CommonFunction.formatAmount(summeryModelGetTotalAmount);
                // read com.pro.vento.utility.CommonFunction.formatAmount(summeryModel.standardJobAmount)
                formattedStandardJobAmount = com.pro.vento.utility.CommonFunction.formatAmount(summeryModelGetStandardJobAmount);
                // read com.pro.vento.utility.CommonFunction.formatAmount(summeryModel.approvedAmount)
                formattedApprovedAmount = com.pro.vento.utility.CommonFunction.formatAmount(summeryModelGetApprovedAmount);
                // read (summeryModel.warrantyStatus != null) ? summeryModel.warrantyStatus.warrantyStatus : null
                warrantyStatusStatusJava21Boolean = (summeryModelGetWarrantyStatusWarrantyStatusMWarrantyStatus != null) ? summeryModelGetWarrantyStatusWarrantyStatusMWarrantyStatus.getWarrantyStatus() : null;
                // read (summeryModel.partShippingInfo != null) ? summeryModel.partShippingInfo.shippingCompanyName : null
                summeryModelGetShippingCompanyNamePartShippingInfoShippingCompanyName = (summeryModelGetPartShippingInfoPartShippingInfo != null) ? summeryModelGetPartShippingInfoPartShippingInfo.getShippingCompanyName() : null;


                // read ("$") + (com.pro.vento.utility.CommonFunction.formatAmount(summeryModel.additionalJobAmount))
                formattedAdditionalJobAmountJava5 = ("$") + (formattedAdditionalJobAmountJava5);
                // read ("$") + (com.pro.vento.utility.CommonFunction.formatAmount(summeryModel.totalAmount))
                formattedStringTotalAmount = ("$") + (formattedStringTotalAmount);
                // read ("$") + (com.pro.vento.utility.CommonFunction.formatAmount(summeryModel.standardJobAmount))
                formattedStandardJobAmount = ("$") + (formattedStandardJobAmount);
                // read ("$") + (com.pro.vento.utility.CommonFunction.formatAmount(summeryModel.approvedAmount))
                formattedApprovedAmount = ("$") + (formattedApprovedAmount);
                // read androidx.databinding.ViewDataBinding.safeUnbox((summeryModel.warrantyStatus != null) ? summeryModel.warrantyStatus.warrantyStatus : null)
                warrantyStatusBoolean = androidx.databinding.ViewDataBinding.safeUnbox(warrantyStatusStatusJava21Boolean);
            }
        // Same mask as the compute block, so every value used here was refreshed in this pass.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorizeAmount, formattedApprovedAmount);
            // warrantyStatusBoolean is false when the model, its warrantyStatus object or the
            // inner Boolean is null. The same value drives the icon in mboundView9.
            com.pro.vento.utility.BindingUtils.warrantyStatus(this.mboundView10, warrantyStatusBoolean);
            // Passes the owner object to the include. The include renders it when its own bindings
            // run at the end of this method.
            this.mboundView11.setOwnerDetail(summeryModelGetVehicleOwnerDetailVehicleOwnerDetail);
            // The visibility helper is called with an int count here, a double amount on the next
            // line, a String on the shipping block and a boolean in the permission block. Which
            // overload runs follows from the argument type.
            com.pro.vento.utility.BindingUtils.visibility(this.mboundView13, summeryModelGetCustomJobJava2Int0);
            com.pro.vento.utility.BindingUtils.visibility(this.mboundView14, summeryModelGetAdditionalJobAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, formattedAdditionalJobAmountJava5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, summeryModelGetRepairNotes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, summeryModelGetWorkOrderNumberWorkOrderNumberMWorkOrderNumber);
            // The shipping block's visibility is decided by the company name. The whole
            // PartShippingInfo object goes to the include on the next line.
            com.pro.vento.utility.BindingUtils.visibility(this.mboundView20, summeryModelGetShippingCompanyNamePartShippingInfoShippingCompanyName);
            this.mboundView32.setPartShippingInfo(summeryModelGetPartShippingInfoPartShippingInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, summeryModelGetPartNotesJava17String);
            com.pro.vento.utility.BindingUtils.visibility(this.mboundView28, summeryModelGetApprovedAmount);
            // The unbox date is passed through setDate rather than setText, so it reaches the view
            // only in whatever form that helper produces.
            com.pro.vento.utility.BindingUtils.setDate(this.mboundView3, summeryModelGetUnboxDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, summeryModelGetVinNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, summeryModelGetModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, summeryModelGetSrNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, summeryModelGetSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, summeryModelGetColor);
            com.pro.vento.utility.BindingUtils.warrantyStatusIcon(this.mboundView9, warrantyStatusBoolean);
            // The same formatted standard-job amount fills both standardJobRate and
            // standardJobRate2. Likewise, the additional-job amount fills both mboundView17 and
            // text2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.standardJobRate, formattedStandardJobAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.standardJobRate2, formattedStandardJobAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text2, formattedAdditionalJobAmountJava5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalAmount, formattedStringTotalAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDamageNote, summeryModelGetDamageNotesJava20String);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtStatus, summeryModelGetStatus);
            // txtStatus gets its text and then a background chosen from the model's color code.
            com.pro.vento.utility.BindingUtils.backgroundColor(this.txtStatus, summeryModelGetColorCodeColorCode);
        }
        // Six containers are shown or hidden by the same permission boolean. A model-only change
        // (flags 0x4) skips this block entirely.
        if ((dirtyFlags & 0xaL) != 0) {
            com.pro.vento.utility.BindingUtils.visibility(this.mboundView15, hasAmountPermissionBooleanBoolean);
            com.pro.vento.utility.BindingUtils.visibility(this.mboundView16, hasAmountPermissionBooleanBoolean);
            com.pro.vento.utility.BindingUtils.visibility(this.mboundView18, hasAmountPermissionBooleanBoolean);
            com.pro.vento.utility.BindingUtils.visibility(this.mboundView22, hasAmountPermissionBooleanBoolean);
            com.pro.vento.utility.BindingUtils.visibility(this.mboundView24, hasAmountPermissionBooleanBoolean);
            com.pro.vento.utility.BindingUtils.visibility(this.mboundView29, hasAmountPermissionBooleanBoolean);
        }
        // Runs the included bindings after their inputs were set above, so the owner and shipping
        // sections show this pass's data and not the previous pass's.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView32);
    }
}
