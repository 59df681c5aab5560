/*
 * Fills the job-item views from a JobConsolidation. setJob stores the job, sets dirty bit 0x1 and
 * requests a rebind; executeBindings later takes and clears the bits under the lock, then writes
 * the date, work order, VIN and amount text. The constructor maps the seven views once, hands them
 * to JobBinding and calls invalidateAll, so the first pass runs even before any job is set.
 * mDirtyFlags is the state shared between setters and the rebind, and every method that reads or
 * writes it does so inside synchronized(this).
 */
package com.pro.vento.vento.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pro.vento.model.JobConsolidation;
import com.vna.ventonet.R;

public class JobBindingImpl extends JobBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imgSelect, 5);
        sViewsWithIds.put(R.id.ivUngroup, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public JobBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 7 slots for root; the private constructor casts each slot to its
        // view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private JobBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 root LinearLayout, 1 date, 2 work order, 3 VIN, 4 amount, 5 imgSelect, 6
        // ivUngroup. A local field count of 0 means no observable object is tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags on the bound views once they are mapped; imgSelect and ivUngroup are
        // left untouched because they were located by id.
        this.mboundView0.setTag(null);
        this.txtAmount.setTag(null);
        this.txtDate.setTag(null);
        this.txtVinNumber.setTag(null);
        this.txtWorkOrderNumber.setTag(null);
        setRootTag(root);
        // Guarantees one full pass after construction; with no job set yet, that pass writes
        // null-derived values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value. 0x2 still passes
                // the 0x3 mask, so all four text views are rewritten.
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
        // Returns false for any id other than job, so a caller setting variables generically can
        // tell which ones this layout accepts.
        boolean variableSet = true;
        // 8 is the binding variable id of job
        if (8 == variableId) {
            setJob((JobConsolidation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setJob(@Nullable JobConsolidation Job) {
        this.mJob = Job;
        synchronized(this) {
            // ORs so a pending invalidate bit survives. No equality check is made, so passing the
            // same job again still triggers a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside a JobConsolidation go unseen;
        // call setJob again to refresh the row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means a setJob arriving mid-pass sets a fresh
            // bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Double jobApprovedAmount = null;
        java.lang.String bindingUtilsVinNumber = null;
        java.lang.String stringHelperVinNumberGetLa = null;
        // Read once, so the whole pass uses one job even if setJob runs meanwhile.
        com.pro.vento.model.JobConsolidation job = mJob;
        double androidxDatabindingViewDataBindingSafeUnboxTxtAmountGetApprovedAmountB = 0.0;
        java.lang.String jobVinNumber = null;
        java.lang.String stringHelperWorkOrderNumberGetLastvin = null;
        java.lang.String jobWorkorderNumber = null;
        java.lang.String bindingUtilsCreatedDate = null;
        java.lang.String jobCreatedDate = null;

        // 0x3 covers both the job bit and the invalidate bit, so either cause recomputes every
        // value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null job all four reads stay null; safeUnbox then turns the null amount
                // into 0.0, so the amount becomes "$" followed by formatAmount(0.0).
                if (job != null) {
                    // read job.approvedAmount
                    jobApprovedAmount = job.getApprovedAmount();
                    // read job.workorderNumber
                    jobWorkorderNumber = job.getWorkorderNumber();
                    // read job.vinNumber
                    jobVinNumber = job.getVinNumber();
                    // read job.createdDate
                    jobCreatedDate = job.getCreatedDate();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(job.approvedAmount)
                androidxDatabindingViewDataBindingSafeUnboxTxtAmountGetApprovedAmountB = androidx.databinding.ViewDataBinding.safeUnbox(jobApprovedAmount);
                // read StringHelper.isEmpty(job.workorderNumber, "-")
                stringHelperWorkOrderNumberGetLastvin = com.pro.vento.utility.StringHelper.isEmpty(jobWorkorderNumber, "-");
                // read StringHelper.getLastnCharacters(job.vinNumber, 5)
                stringHelperVinNumberGetLa = com.pro.vento.utility.StringHelper.getLastnCharacters(jobVinNumber, 5);
            // read ("$") + (CommonFunction.formatAmount(safeUnbox(job.approvedAmount)))
            bindingUtilsVinNumber = ("$") + (com.pro.vento.utility.CommonFunction.formatAmount(androidxDatabindingViewDataBindingSafeUnboxTxtAmountGetApprovedAmountB));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Amount and date both go through BindingUtils.setDate, while VIN and work order use
            // the standard TextView adapter. Example: approvedAmount 125.5 passes "$" plus
            // CommonFunction.formatAmount(125.5).
            com.pro.vento.utility.BindingUtils.setDate(this.txtAmount, bindingUtilsVinNumber);
            com.pro.vento.utility.BindingUtils.setDate(this.txtDate, jobCreatedDate);
            TextViewBindingAdapter.setText(this.txtVinNumber, stringHelperVinNumberGetLa);
            TextViewBindingAdapter.setText(this.txtWorkOrderNumber, stringHelperWorkOrderNumberGetLastvin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): job
        flag 1 (0x2L): null
    flag mapping end*/
}
