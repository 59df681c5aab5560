/*
 * Shows two model objects, a StatsData and a ServiceStats, as text in eight count TextViews on a
 * stats screen. The constructor maps the inflated view tree into a 30-slot array, passes the slots
 * to the StatsBinding superclass, then marks everything dirty. Each setter stores its model, ORs
 * its own bit into mDirtyFlags (0x1 for StatsData, 0x2 for ServiceStats) and requests a rebind.
 * executeBindings then takes and clears the flags under the object lock and rewrites only the
 * group of four TextViews whose model bit, or the 0x4 all-views bit, is set. setVariable routes
 * variable ids 9 and 13 to those two setters.
 */
package com.pro.vento.vento.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pro.vento.vento.R;

public class StatsBindingImpl extends StatsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included sub-layouts have to be resolved for this screen.
        sIncludes = null;
        // Maps view ids to slots in the bindings array, so slots 9 to 29 are found by id. Slots 0
        // to 8 (the root and the eight count TextViews) are not listed here, and the constructor
        // clears the tags of those views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTitle, 9);
        sViewsWithIds.put(com.vna.ventonet.R.id.imgBack, 10);
        sViewsWithIds.put(com.vna.ventonet.R.id.txtStatsTitle, 11);
        sViewsWithIds.put(com.vna.ventonet.R.id.activityCountGrid, 12);
        sViewsWithIds.put(com.vna.ventonet.R.id.unboxStats, 13);
        sViewsWithIds.put(R.id.txtUnboxed, 14);
        sViewsWithIds.put(com.vna.ventonet.R.id.assembleStats, 15);
        sViewsWithIds.put(R.id.txtAssembled, 16);
        sViewsWithIds.put(com.vna.ventonet.R.id.activateStats, 17);
        sViewsWithIds.put(R.id.txtActivated, 18);
        sViewsWithIds.put(com.vna.ventonet.R.id.servicesStats, 19);
        sViewsWithIds.put(R.id.txtServiced, 20);
        sViewsWithIds.put(com.vna.ventonet.R.id.activityServiceCountGrid, 21);
        sViewsWithIds.put(com.vna.ventonet.R.id.newStats, 22);
        sViewsWithIds.put(R.id.txtNew, 23);
        sViewsWithIds.put(com.vna.ventonet.R.id.pendingAuthStats, 24);
        sViewsWithIds.put(R.id.txtPendingAuth, 25);
        sViewsWithIds.put(com.vna.ventonet.R.id.authStats, 26);
        sViewsWithIds.put(R.id.txtAuthorized, 27);
        sViewsWithIds.put(com.vna.ventonet.R.id.rejectedStats, 28);
        sViewsWithIds.put(R.id.txtRejected, 29);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public StatsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 30 slots because the highest slot used is 29; if a slot is added, this
        // size and the table above must change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private StatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false. The casts must follow the superclass parameter
        // order; for example slot 17 goes first because the table maps activateStats to 17.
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
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root and the eight count views have their tags cleared once mapping is done, and
        // setRootTag then links the root view to this binding.
        this.mboundView0.setTag(null);
        this.txtActivatedCount.setTag(null);
        this.txtAssembledCount.setTag(null);
        this.txtAuthorizedCount.setTag(null);
        this.txtNewCount.setTag(null);
        this.txtPendingAuthCount.setTag(null);
        this.txtRejectedCount.setTag(null);
        this.txtServicedCount.setTag(null);
        this.txtUnboxedCount.setTag(null);
        setRootTag(root);
        // The first pass writes all eight TextViews even if no setter is ever called; with both
        // models still null, each one gets null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing any pending bits (including the all-ones
                // start value) with 0x4. Both masks in executeBindings, 0x5 and 0x6, contain 0x4,
                // so both groups are rebound.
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
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged. An unknown id
        // returns false and changes nothing; a known id with the wrong object type fails on the
        // cast.
        if (9 == variableId) {
            setMyStats((com.pro.vento.model.StatsData) variable);
        }
        else if (13 == variableId) {
            setServiceStats((com.pro.vento.model.ServiceStats) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyStats(@Nullable com.pro.vento.model.StatsData MyStats) {
        // The field is written outside the lock; only the flag update is synchronized. Listeners
        // are notified before the rebind is requested.
        this.mMyStats = MyStats;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setServiceStats(@Nullable com.pro.vento.model.ServiceStats ServiceStats) {
        this.mServiceStats = ServiceStats;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass adds its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pro.vento.model.StatsData myStats = mMyStats;
        com.pro.vento.model.ServiceStats serviceStats = mServiceStats;
        java.lang.String myStatsUnboxed = null;
        java.lang.String serviceStatsNewS = null;
        java.lang.String myStatsActivated = null;
        java.lang.String myStatsAssembled = null;
        java.lang.String serviceStatsRejected = null;
        java.lang.String myStatsServiced = null;
        java.lang.String serviceStatsPendingAuthorization = null;
        java.lang.String serviceStatsAuthorized = null;

        // 0x5 is the StatsData bit 0x1 plus the all-views bit 0x4. For example, after only
        // setServiceStats the flags are 0x2, and 0x2 & 0x5 is 0, so the StatsData views stay
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null StatsData leaves all four strings null, so its TextViews are cleared
                // rather than left showing old counts.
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
        // 0x6 is the ServiceStats bit 0x2 plus 0x4.
        if ((dirtyFlags & 0x6L) != 0) {



                if (serviceStats != null) {
                    // read serviceStats.newS
                    serviceStatsNewS = serviceStats.getNewS();
                    // read serviceStats.rejected
                    serviceStatsRejected = serviceStats.getRejected();
                    // read serviceStats.pendingAuthorization
                    serviceStatsPendingAuthorization = serviceStats.getPendingAuthorization();
                    // read serviceStats.authorized
                    serviceStatsAuthorized = serviceStats.getAuthorized();
                }
        }
        // The views are written only after every getter has been read, using the same masks as the
        // reads.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtActivatedCount, myStatsActivated);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAssembledCount, myStatsAssembled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtServicedCount, myStatsServiced);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUnboxedCount, myStatsUnboxed);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAuthorizedCount, serviceStatsAuthorized);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNewCount, serviceStatsNewS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPendingAuthCount, serviceStatsPendingAuthorization);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRejectedCount, serviceStatsRejected);
        }
    }

    /* Flag for invalidateAll()/invalidate(int) with bitset */
    private  long mDirtyFlags = 0xffffffffffffffffL;



    /**
     * Holds the last value given to setMyStats; executeBindings reads it only once its 0x1 bit or
     * the 0x4 bit is set.
     */
    private com.pro.vento.model.StatsData mMyStats;

    /**
     * Holds the last value given to setServiceStats; executeBindings reads it only once its 0x2
     * bit or the 0x4 bit is set.
     */
    private com.pro.vento.model.ServiceStats mServiceStats;

}
