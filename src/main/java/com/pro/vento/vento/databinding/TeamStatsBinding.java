/*
 * Declares the view holder and entry points for the team statistics screen. It has a final field
 * for each view of the layout, two bindable inputs (a StatsData and a ServiceStats), and static
 * methods that inflate or attach the layout and return a binding. Subclasses supply the two
 * setters, while the getters return whatever was last stored. Every inflate and bind overload ends
 * in the same layout resource, R.layout.fragment_my_team. Overloads without a component argument
 * pass DataBindingUtil's default component.
 */
package com.pro.vento.vento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pro.vento.vento.R;

public abstract class TeamStatsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout activateStats;
    @NonNull
    public final androidx.gridlayout.widget.GridLayout activityCountGrid;
    @NonNull
    public final androidx.gridlayout.widget.GridLayout activityServiceCountGrid;
    @NonNull
    public final android.widget.RelativeLayout assembleStats;
    @NonNull
    public final android.widget.RelativeLayout authStats;
    @NonNull
    public final android.widget.ImageView imgBack;
    @NonNull
    public final android.widget.LinearLayout llTitle;
    @NonNull
    public final android.widget.RelativeLayout newStats;
    @NonNull
    public final android.widget.RelativeLayout pendingAuthStats;
    @NonNull
    public final android.widget.RelativeLayout rejectedStats;
    @NonNull
    public final android.widget.RelativeLayout serviceStats;
    @NonNull
    public final android.widget.TextView txtActivated;
    @NonNull
    public final android.widget.TextView txtActivatedCount;
    @NonNull
    public final android.widget.TextView txtAssembled;
    @NonNull
    public final android.widget.TextView txtAssembledCount;
    @NonNull
    public final android.widget.TextView txtAuthorized;
    @NonNull
    public final android.widget.TextView txtAuthorizedCount;
    @NonNull
    public final android.widget.TextView txtNew;
    @NonNull
    public final android.widget.TextView txtNewCount;
    @NonNull
    public final android.widget.TextView txtPendingAuth;
    @NonNull
    public final android.widget.TextView txtPendingAuthCount;
    @NonNull
    public final android.widget.TextView txtRejected;
    @NonNull
    public final android.widget.TextView txtRejectedCount;
    @NonNull
    public final android.widget.TextView txtServiced;
    @NonNull
    public final android.widget.TextView txtServicedCount;
    @NonNull
    public final android.widget.TextView txtStatsTitle;
    @NonNull
    public final android.widget.TextView txtUnboxed;
    @NonNull
    public final android.widget.TextView txtUnboxedCount;
    @NonNull
    public final android.widget.RelativeLayout unboxStats;
    /**
     * Protected so a subclass setter can write it. It stays null until a value is set, and
     * getMyStats then returns null.
     */
    @Bindable
    protected com.pro.vento.model.StatsData mMyStats;
    /**
     * Holds the service counts input the same way. A subclass setter writes it, and getService
     * returns null until then.
     */
    @Bindable
    protected com.pro.vento.model.ServiceStats mService;

    protected TeamStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.RelativeLayout activateStats, androidx.gridlayout.widget.GridLayout activityCountGrid,
        androidx.gridlayout.widget.GridLayout activityServiceCountGrid,
        android.widget.RelativeLayout assembleStats, android.widget.RelativeLayout authStats,
        android.widget.ImageView imgBack, android.widget.LinearLayout llTitle,
        android.widget.RelativeLayout newStats, android.widget.RelativeLayout pendingAuthStats,
        android.widget.RelativeLayout rejectedStats, android.widget.RelativeLayout serviceStats,
        android.widget.TextView txtActivated, android.widget.TextView txtActivatedCount,
        android.widget.TextView txtAssembled, android.widget.TextView txtAssembledCount,
        android.widget.TextView txtAuthorized, android.widget.TextView txtAuthorizedCount,
        android.widget.TextView txtNew, android.widget.TextView txtNewCount,
        android.widget.TextView txtPendingAuth, android.widget.TextView txtPendingAuthCount,
        android.widget.TextView txtRejected, android.widget.TextView txtRejectedCount,
        android.widget.TextView txtServiced, android.widget.TextView txtServicedCount,
        android.widget.TextView txtStatsTitle, android.widget.TextView txtUnboxed,
        android.widget.TextView txtUnboxedCount, android.widget.RelativeLayout unboxStats) {
        // The local field count goes to the base class, which sizes its field tracking from it.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies one argument into the field of the same name. Two views of the
        // same type swapped in the argument list would compile but expose the wrong view.
        this.activateStats = activateStats;
        this.activityCountGrid = activityCountGrid;
        this.activityServiceCountGrid = activityServiceCountGrid;
        this.assembleStats = assembleStats;
        this.authStats = authStats;
        this.imgBack = imgBack;
        this.llTitle = llTitle;
        this.newStats = newStats;
        this.pendingAuthStats = pendingAuthStats;
        this.rejectedStats = rejectedStats;
        this.serviceStats = serviceStats;
        this.txtActivated = txtActivated;
        this.txtActivatedCount = txtActivatedCount;
        this.txtAssembled = txtAssembled;
        this.txtAssembledCount = txtAssembledCount;
        this.txtAuthorized = txtAuthorized;
        this.txtAuthorizedCount = txtAuthorizedCount;
        this.txtNew = txtNew;
        this.txtNewCount = txtNewCount;
        this.txtPendingAuth = txtPendingAuth;
        this.txtPendingAuthCount = txtPendingAuthCount;
        this.txtRejected = txtRejected;
        this.txtRejectedCount = txtRejectedCount;
        this.txtServiced = txtServiced;
        this.txtServicedCount = txtServicedCount;
        this.txtStatsTitle = txtStatsTitle;
        this.txtUnboxed = txtUnboxed;
        this.txtUnboxedCount = txtUnboxedCount;
        this.unboxStats = unboxStats;
    }
    /**
     * A subclass implements this to store the value and schedule a rebind.
     */
    public abstract void setMyStats(@Nullable com.pro.vento.model.StatsData MyStats);
    @Nullable
    public com.pro.vento.model.StatsData getMyStats() {
        return mMyStats;
    }
    /**
     * A subclass implements this to store the service stats and schedule a rebind.
     */
    public abstract void setService(@Nullable com.pro.vento.model.ServiceStats Service);
    @Nullable
    public com.pro.vento.model.ServiceStats getService() {
        return mService;
    }
    @NonNull
    public static TeamStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TeamStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_my_team and returns its binding typed as
        // TeamStatsBinding.
        return ViewDataBinding.<TeamStatsBinding>inflateInternal(inflater, R.layout.fragment_my_team, root, attachToRoot, component);
    }
    @NonNull
    public static TeamStatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TeamStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same layout with no parent and no attaching, but with a caller-chosen component.
        return ViewDataBinding.<TeamStatsBinding>inflateInternal(inflater, R.layout.fragment_my_team, null, false, component);
    }
    @NonNull
    public static TeamStatsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TeamStatsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from fragment_my_team. Another layout's view would not
        // yield a TeamStatsBinding.
        return (TeamStatsBinding)bind(component, view, R.layout.fragment_my_team);
    }
}
