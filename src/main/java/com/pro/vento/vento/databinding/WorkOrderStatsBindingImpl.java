/*
 * Concrete binding for fragment_workorder_stats. It maps eleven views, of which only the root and
 * four count text views are updated by binding code, while the other six are resolved through an
 * id table built in the static block. setWorkOrderStats, or setVariable with id 19, stores the
 * stats, sets dirty bit 0x1 and requests a rebind. executeBindings later takes a snapshot of the
 * flags and clears them under a lock, then copies four string values into the count views. The
 * dirty flags are guarded by synchronized(this).
 */
package com.pro.vento.vento.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.vna.ventonet.R;

public class WorkOrderStatsBindingImpl extends WorkOrderStatsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots 5 through 10 for views that are only looked up and never
        // updated. Slots 0 to 4 hold the root and the four count views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtStatsTitle, 5);
        sViewsWithIds.put(R.id.activityCountGrid, 6);
        sViewsWithIds.put(com.pro.vento.vento.R.id.txtUnboxed, 7);
        sViewsWithIds.put(com.pro.vento.vento.R.id.txtAssembled, 8);
        sViewsWithIds.put(com.pro.vento.vento.R.id.txtActivated, 9);
        sViewsWithIds.put(com.pro.vento.vento.R.id.txtServiced, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // 0x1L: workOrderStats changed, 0x2L: rebind everything
    private long mDirtyFlags = 0xffffffffffffffffL;
    public WorkOrderStatsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, for slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private WorkOrderStatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order. For example, the grid is
        // slot 6, txtActivatedCount is slot 3 and txtUnboxedCount is slot 1.
        super(bindingComponent, root, 0
            , (androidx.gridlayout.widget.GridLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags are cleared only on the root and the four count views; the six views found by id
        // are left as they are.
        this.mboundView0.setTag(null);
        this.txtActivatedCount.setTag(null);
        this.txtAssembledCount.setTag(null);
        this.txtServicedCount.setTag(null);
        this.txtUnboxedCount.setTag(null);
        setRootTag(root);
        // Requests the first bind. Until executeBindings runs, the count views keep the text they
        // were inflated with.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2, which the 0x3 mask in executeBindings still
                // covers.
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
        // 19 matches the id sent in notifyPropertyChanged. Any other id returns false without
        // touching the binding.
        if (19 == variableId) {
            setWorkOrderStats((com.pro.vento.model.WorkOrderStats) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWorkOrderStats(@Nullable com.pro.vento.model.WorkOrderStats WorkOrderStats) {
        // The field is written outside the lock, and only the dirty flags are synchronized.
        this.mWorkOrderStats = WorkOrderStats;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside WorkOrderStats never trigger a
        // rebind on their own.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags inside the lock lets a setter that arrives mid-pass set a new bit
            // and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String workOrderStatsClosed = null;
        java.lang.String workOrderStatsPending = null;
        java.lang.String workOrderStatsRejected = null;
        // Read once so all four values come from the same stats object.
        com.pro.vento.model.WorkOrderStats workOrderStats = mWorkOrderStats;
        java.lang.String workOrderStatsApproved = null;

        if ((dirtyFlags & 0x3L) != 0) {



                    // When the stats are null, all four strings stay null and the views below
                    // receive null text.
                    if (workOrderStats != null) {
                        // read workOrderStats.closed
                        workOrderStatsClosed = workOrderStats.getClosed();
                        // read workOrderStats.pending
                        workOrderStatsPending = workOrderStats.getPending();
                        // read workOrderStats.rejected
                        workOrderStatsRejected = workOrderStats.getRejected();
                        // read workOrderStats.approved
                        workOrderStatsApproved = workOrderStats.getApproved();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Views and fields pair as follows: activated shows rejected, assembled shows pending,
            // serviced shows closed and unboxed shows approved.
            TextViewBindingAdapter.setText(this.txtActivatedCount, workOrderStatsRejected);
            TextViewBindingAdapter.setText(this.txtAssembledCount, workOrderStatsPending);
            TextViewBindingAdapter.setText(this.txtServicedCount, workOrderStatsClosed);
            TextViewBindingAdapter.setText(this.txtUnboxedCount, workOrderStatsApproved);
        }
    }
}
