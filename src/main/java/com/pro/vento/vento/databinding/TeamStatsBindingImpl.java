/*
 * Fills the team statistics screen from two inputs. A StatsData provides the unboxed, assembled,
 * activated and serviced values for four count labels, and a ServiceStats provides the new,
 * pending, authorized and rejected values for four more. Each setter stores its value, sets a
 * dirty bit (0x1 for service, 0x2 for myStats) and requests a rebind. executeBindings takes and
 * clears the bits under the lock and rewrites only the group whose bit, or the full-refresh bit
 * 0x4, is set. No other view is bound; the rest are only looked up by id so the base class can
 * expose them.
 */
package com.pro.vento.vento.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pro.vento.vento.R;

public class TeamStatsBindingImpl extends TeamStatsBinding  {

    /**
     * No included layouts are used.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llTitle, 9);
        sViewsWithIds.put(R.id.imgBack, 10);
        sViewsWithIds.put(R.id.txtStatsTitle, 11);
        sViewsWithIds.put(R.id.activityCountGrid, 12);
        sViewsWithIds.put(R.id.unboxStats, 13);
        sViewsWithIds.put(R.id.txtUnboxed, 14);
        sViewsWithIds.put(R.id.assembleStats, 15);
        sViewsWithIds.put(R.id.txtAssembled, 16);
        sViewsWithIds.put(R.id.activateStats, 17);
        sViewsWithIds.put(R.id.txtActivated, 18);
        sViewsWithIds.put(R.id.serviceStats, 19);
        sViewsWithIds.put(R.id.txtServiced, 20);
        sViewsWithIds.put(R.id.activityServiceCountGrid, 21);
        sViewsWithIds.put(R.id.newStats, 22);
        sViewsWithIds.put(R.id.txtNew, 23);
        sViewsWithIds.put(R.id.pendingAuthStats, 24);
        sViewsWithIds.put(R.id.txtPendingAuth, 25);
        sViewsWithIds.put(R.id.authStats, 26);
        sViewsWithIds.put(R.id.txtAuthorized, 27);
        sViewsWithIds.put(R.id.rejectedStats, 28);
        sViewsWithIds.put(R.id.txtRejected, 29);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public TeamStatsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty slots, 0 to 29, cover both the tagged views and the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private TeamStatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. For example,
        // txtActivatedCount is slot 3 and txtUnboxedCount is slot 1, so each cast's index must
        // stay paired with its position.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.gridlayout.widget.GridLayout) bindings[12]
            , (androidx.gridlayout.widget.GridLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[13]
            );
        // Slot 0 is the root RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared only on the eight count labels, the views that get bound values.
        this.txtActivatedCount.setTag(null);
        this.txtAssembledCount.setTag(null);
        this.txtAuthorizedCount.setTag(null);
        this.txtNewCount.setTag(null);
        this.txtPendingAuthCount.setTag(null);
        this.txtRejectedCount.setTag(null);
        this.txtServicedCount.setTag(null);
        this.txtUnboxedCount.setTag(null);
        setRootTag(root);
        // This runs last, once every view field is set, so the first pass can fill all the labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 hits both masks in executeBindings: 0x4 & 0x5 = 0x4 and 0x4 & 0x6 = 0x4, so the
            // first pass fills all eight labels.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock makes this read see bits set by setters on other threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 12 and 9 are the same ones the setters pass to notifyPropertyChanged. An unknown id
        // returns false, and a wrong object type for a known id fails with a ClassCastException at
        // the cast.
        boolean variableSet = true;
        // service
        if (12 == variableId) {
            setService((com.pro.vento.model.ServiceStats) variable);
        }
        // myStats
        else if (9 == variableId) {
            setMyStats((com.pro.vento.model.StatsData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setService(@Nullable com.pro.vento.model.ServiceStats Service) {
        // Sets bit 0x1, which refreshes only the four service labels unless 0x4 is also set.
        this.mService = Service;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setMyStats(@Nullable com.pro.vento.model.StatsData MyStats) {
        // Sets bit 0x2, which refreshes only the four activity labels unless 0x4 is also set.
        this.mMyStats = MyStats;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changing a StatsData or ServiceStats after it is set does not
        // update the labels. Calling the setter again does.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter called during this pass
        // marks its bit again for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pro.vento.model.ServiceStats service = mService;
        java.lang.String serviceAuthorized = null;
        java.lang.String serviceNewS = null;
        java.lang.String serviceRejected = null;
        java.lang.String myStatsUnboxed = null;
        java.lang.String myStatsActivated = null;
        java.lang.String servicePendingAuthorization = null;
        java.lang.String myStatsServiced = null;
        com.pro.vento.model.StatsData myStats = mMyStats;
        java.lang.String myStatsAssembled = null;

        // Mask 0x5 means the service bit or a full refresh. A null service leaves the four strings
        // null, and they are still pushed below, which blanks those labels.
        if ((dirtyFlags & 0x5L) != 0) {
                if (service != null) {
                    // read service.authorized
                    serviceAuthorized = service.getAuthorized();
                    // read service.newS
                    serviceNewS = service.getNewS();
                    // read service.rejected
                    serviceRejected = service.getRejected();
                    // read service.pendingAuthorization
                    servicePendingAuthorization = service.getPendingAuthorization();
                }
        }
        // Mask 0x6 means the myStats bit or a full refresh. For example, setMyStats alone gives
        // flags 0x2: 0x2 & 0x6 = 2 runs this block, and 0x2 & 0x5 = 0 skips the service block.
        if ((dirtyFlags & 0x6L) != 0) {
                if (myStats != null) {
                    // read myStats.unboxed
                    myStatsUnboxed = myStats.getUnboxed();
                    // read myStats.activated
                    myStatsActivated = myStats.getActivated();
                    // read myStats.assembled
                    myStatsAssembled = myStats.getAssembled();
                    // read myStats.serviced
                    myStatsServiced = myStats.getServiced();
                }
        }
        // Same mask as the read above, so the labels get exactly the values read in this pass, or
        // null when myStats is null.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtActivatedCount, myStatsActivated);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAssembledCount, myStatsAssembled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtServicedCount, myStatsServiced);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUnboxedCount, myStatsUnboxed);
        }
        // The service labels are written only under the mask their values were read with, so a
        // myStats-only change leaves them as they were.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAuthorizedCount, serviceAuthorized);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNewCount, serviceNewS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPendingAuthCount, servicePendingAuthorization);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRejectedCount, serviceRejected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
