/*
 * Shows one grouped invoice in a list row. The amount is "$" followed by the result of
 * CommonFunction.formatAmount, and it goes with the created date to BindingUtils.setDate; the work
 * order count and invoice id are shown as text. The select image is only located by id and is
 * never written here. setGroup and invalidateAll mark bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears the mask, derives the four strings from mGroup and writes
 * them together.
 */
package com.pro.vento.vento.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vna.ventonet.R;

public class GroupInvoiceBidingImpl extends GroupInvoiceBiding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The select image has an id but no expression, so it is found by id into slot 5. Slots 1
        // to 4 hold the bound text views, and slot 0 holds the root.
        sViewsWithIds.put(R.id.imgSelectGroup, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public GroupInvoiceBidingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots cover indices 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GroupInvoiceBidingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order matters: slot 1 becomes txtWorkOrderNumber, which later shows the invoice
        // id, and slot 4 becomes txtAmount.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtAmount.setTag(null);
        this.txtDate.setTag(null);
        this.txtVinNumber.setTag(null);
        this.txtWorkOrderNumber.setTag(null);
        setRootTag(root);
        // This sets the full-rebind bit, so the row is filled on the first pass even before
        // setGroup is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment of 0x2. A pending 0x1 is not needed, because a full
                // pass reads every field.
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
        // 4 is the group variable id, and any other id returns false. A value that is not a
        // GroupedInvoice fails the cast.
        if (4 == variableId) {
            setGroup((com.pro.vento.model.GroupedInvoice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroup(@Nullable com.pro.vento.model.GroupedInvoice Group) {
        this.mGroup = Group;
        synchronized(this) {
            // The bit is ORed in under the lock so a concurrent snapshot or invalidateAll does not
            // lose it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            // Taking and zeroing the mask in one locked step keeps a setGroup that lands mid-pass
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingExpressionComplexgroupInvoice_amount = null;
        java.lang.String groupCreated_date = null;
        // The primitive default of 0 is the value the amount keeps when the group is null.
        double groupInvoice_amount = 0;
        java.lang.Long groupWork_order_count = null;
        java.lang.String androidXDatabindingExpressionComplexgroupWork_order_count = null;
        java.lang.Long groupInvoice_id = null;
        java.lang.String androidXDatabindingExpressionComplexgroupInvoice_id = null;
        com.pro.vento.model.GroupedInvoice group = mGroup;

        // This branch runs when either bit in 0x3 is set, for example 0x1 after setGroup or 0x2
        // after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null group, formatAmount receives 0.0 and the amount text still begins
                // with "$", while the date, count and id stay null.
                if (group != null) {
                    // read group.invoice_amount
                    groupInvoice_amount = group.getInvoice_amount();
                    // read group.created_date
                    groupCreated_date = group.getCreated_date();
                    // read group.work_order_count
                    groupWork_order_count = group.getWork_order_count();
                    // read group.invoice_id
                    groupInvoice_id = group.getInvoice_id();
            }


                // format group.invoice_amount
                androidXDatabindingExpressionComplexgroupInvoice_amount = "$" +(com.pro.vento.utility.CommonFunction.formatAmount(groupInvoice_amount));
                // group.work_order_count as text, null stays null
                androidXDatabindingExpressionComplexgroupWork_order_count = groupWork_order_count != null ? groupWork_order_count.toString() : null;
                // group.invoice_id as text, null stays null
                androidXDatabindingExpressionComplexgroupInvoice_id = groupInvoice_id != null ? groupInvoice_id.toString() : null;
        }
        // All four views are written only in passes where their values were derived above.
        if ((dirtyFlags & 0x3L) != 0) {

            com.pro.vento.utility.BindingUtils.setDate(this.txtAmount, androidXDatabindingExpressionComplexgroupInvoice_amount);
            com.pro.vento.utility.BindingUtils.setDate(this.txtDate, groupCreated_date);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVinNumber, androidXDatabindingExpressionComplexgroupWork_order_count);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtWorkOrderNumber, androidXDatabindingExpressionComplexgroupInvoice_id);
        }
    }
    /**
     * The mask starts as all ones, but the constructor's invalidateAll sets it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): group
        flag 1 (0x2L): null
    flag mapping end*/
}
