/*
 * Concrete binding for item_workorder. The constructor maps six views, clears their tags and calls
 * invalidateAll, so the first pass rebinds everything. setWorkOrder, or setVariable with id 18,
 * stores the work order, sets dirty bit 0x1 and requests a rebind. executeBindings later takes a
 * snapshot of the flags and clears them under a lock, reads the work order's fields, and pushes
 * them into the views through BindingUtils, StringHelper and TextViewBindingAdapter. The dirty
 * flags are shared between setters and the bind pass and are guarded by synchronized(this).
 */
package com.pro.vento.vento.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pro.vento.utility.BindingUtils;
import com.pro.vento.utility.StringHelper;

public class WorkOrderBindingImpl extends WorkOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id table, so each mapped view is located through mapBindings by its binding
        // index alone.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // 0x1L: workOrder changed, 0x2L: rebind everything
    private long mDirtyFlags = 0xffffffffffffffffL;
    public WorkOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, for indices 0 through 5: the root plus five child
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WorkOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices follow the layout, not the field order: date is 2, status 5, type 1, VIN 4
        // and number 3. A local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtDate.setTag(null);
        this.txtStatus.setTag(null);
        this.txtType.setTag(null);
        this.txtVinNumber.setTag(null);
        this.txtWorkOrderNumber.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs and replaces any pending bits with 0x2, which the 0x3
                // mask in executeBindings still covers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after any setter.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the same id passed to notifyPropertyChanged. Any other id returns false and leaves
        // the binding unchanged, and a non-WorkOrder value under id 18 throws ClassCastException.
        if (18 == variableId) {
            setWorkOrder((com.pro.vento.model.WorkOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWorkOrder(@Nullable com.pro.vento.model.WorkOrder WorkOrder) {
        // The field is written outside the lock; only the dirty flags are guarded.
        this.mWorkOrder = WorkOrder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing under the lock means a setWorkOrder that arrives
            // during this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringIsEmptyWorkOrderWorkorderNumberString = null;
        java.lang.String workOrderCreatedDate = null;
        java.lang.String workOrderStatus = null;
        java.lang.String stringHelperGetLastnCharactersWorkOrderVinNumber5 = null;
        java.lang.String workOrderVinNumber = null;
        // Reading the field once means the whole pass uses one object even if the setter runs
        // concurrently.
        com.pro.vento.model.WorkOrder workOrder = mWorkOrder;
        java.lang.String workOrderStatusColor = null;
        java.lang.String workOrderWorkorderNumber = null;
        int workOrderActivityTypeId = 0;

        // 0x3 covers both the work-order-changed bit and the rebind-all bit.
        if ((dirtyFlags & 0x3L) != 0) {



                    // A null work order leaves every string null and the activity type 0, and
                    // those values are still pushed to the views below.
                    if (workOrder != null) {
                        workOrderCreatedDate = workOrder.getCreatedDate();
                        // read workOrder.status
                        workOrderStatus = workOrder.getStatus();
                        workOrderActivityTypeId = workOrder.getActivityTypeId();
                        // read workOrder.vinNumber
                        workOrderVinNumber = workOrder.getVinNumber();
                        workOrderStatusColor = workOrder.getColorCode();
                        // read workOrder.workorderNumber
                        workOrderWorkorderNumber = workOrder.getWorkorderNumber();
                    }


                // read StringHelper.getLastnCharacters(workOrder.vinNumber, 5)
                stringHelperGetLastnCharactersWorkOrderVinNumber5 = StringHelper.getLastnCharacters(workOrderVinNumber, 5);
                // read StringHelper.isEmpty(workOrder.workorderNumber, "-")
                stringIsEmptyWorkOrderWorkorderNumberString = StringHelper.isEmpty(workOrderWorkorderNumber, "-");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingUtils.setDate(this.txtDate, workOrderCreatedDate);
            // txtStatus gets both the color code and the status text from the same work order.
            BindingUtils.statusColor(this.txtStatus, workOrderStatusColor);
            TextViewBindingAdapter.setText(this.txtStatus, workOrderStatus);
            BindingUtils.setActivityIcon(this.txtType, workOrderActivityTypeId);
            TextViewBindingAdapter.setText(this.txtVinNumber, stringHelperGetLastnCharactersWorkOrderVinNumber5);
            TextViewBindingAdapter.setText(this.txtWorkOrderNumber, stringIsEmptyWorkOrderWorkorderNumberString);
        }
    }
}
