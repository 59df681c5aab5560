/*
 * Declares the binding for the fragment_my_stats layout. Public final fields give direct access to
 * a title bar with a back image and title text, two grids, eight RelativeLayout containers and
 * eight label/count TextView pairs. Two bound variables, a StatsData and a ServiceStats, are held
 * in mMyStats and mServiceStats and returned by their getters. The setters are abstract, so how
 * and when those values reach the views is decided by the implementing subclass. The static
 * inflate and bind methods create or attach a binding for R.layout.fragment_my_stats, the
 * non-deprecated forms supplying DataBindingUtil.getDefaultComponent().
 */
package com.pro.vento.vento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.pro.vento.model.ServiceStats;
import com.pro.vento.model.StatsData;
import com.pro.vento.vento.R;

public abstract class StatsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activateStats;

  /**
   * Both grids are androidx.gridlayout GridLayouts, not android.widget.GridLayout, so code casting
   * or importing them must use the androidx class.
   */
  @NonNull
  public final GridLayout activityCountGrid;

  @NonNull
  public final GridLayout activityServiceCountGrid;

  @NonNull
  public final RelativeLayout assembleStats;

  @NonNull
  public final RelativeLayout authStats;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout newStats;

  @NonNull
  public final RelativeLayout pendingAuthStats;

  @NonNull
  public final RelativeLayout rejectedStats;

  @NonNull
  public final RelativeLayout servicesStats;

  @NonNull
  public final TextView txtActivated;

  @NonNull
  public final TextView txtActivatedCount;

  @NonNull
  public final TextView txtAssembled;

  @NonNull
  public final TextView txtAssembledCount;

  @NonNull
  public final TextView txtAuthorized;

  @NonNull
  public final TextView txtAuthorizedCount;

  @NonNull
  public final TextView txtNew;

  @NonNull
  public final TextView txtNewCount;

  @NonNull
  public final TextView txtPendingAuth;

  @NonNull
  public final TextView txtPendingAuthCount;

  @NonNull
  public final TextView txtRejected;

  @NonNull
  public final TextView txtRejectedCount;

  @NonNull
  public final TextView txtServiced;

  @NonNull
  public final TextView txtServicedCount;

  @NonNull
  public final TextView txtStatsTitle;

  @NonNull
  public final TextView txtUnboxed;

  @NonNull
  public final TextView txtUnboxedCount;

  @NonNull
  public final RelativeLayout unboxStats;

  /**
   * Null until a subclass's setMyStats assigns it; getMyStats returns it as stored.
   */
  @Bindable
  protected StatsData mMyStats;

  /**
   * Likewise null until a subclass's setServiceStats assigns it.
   */
  @Bindable
  protected ServiceStats mServiceStats;

  /**
   * Parameters follow alphabetical field order. Twenty-eight of the twenty-nine views share just
   * three types (RelativeLayout, GridLayout, TextView), so a subclass must pass views in exactly
   * this order: swapping two TextView arguments would compile but bind a count to the wrong label.
   */
  protected StatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activateStats, GridLayout activityCountGrid,
      GridLayout activityServiceCountGrid, RelativeLayout assembleStats,
      RelativeLayout authStats, ImageView imgBack, LinearLayout llTitle,
      RelativeLayout newStats, RelativeLayout pendingAuthStats, RelativeLayout rejectedStats,
      RelativeLayout servicesStats, TextView txtActivated, TextView txtActivatedCount,
      TextView txtAssembled, TextView txtAssembledCount, TextView txtAuthorized,
      TextView txtAuthorizedCount, TextView txtNew, TextView txtNewCount, TextView txtPendingAuth,
      TextView txtPendingAuthCount, TextView txtRejected, TextView txtRejectedCount,
      TextView txtServiced, TextView txtServicedCount, TextView txtStatsTitle, TextView txtUnboxed,
      TextView txtUnboxedCount, RelativeLayout unboxStats) {
    super(_bindingComponent, _root, _localFieldCount);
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
    this.servicesStats = servicesStats;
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
   * getMyStats only reads mMyStats, so an implementation must assign that field for the getter to
   * reflect the new value.
   */
  public abstract void setMyStats(@Nullable StatsData myStats);

  @Nullable
  public StatsData getMyStats() {
    return mMyStats;
  }

  /**
   * The same rule holds here: assign mServiceStats for getServiceStats to see it.
   */
  public abstract void setServiceStats(@Nullable ServiceStats serviceStats);

  @Nullable
  public ServiceStats getServiceStats() {
    return mServiceStats;
  }

  @NonNull
  public static StatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters and
    // the returned view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @deprecated This method is deprecated and you should use {@link #inflate(
   * LayoutInflater, ViewGroup, boolean)}.
   */
  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static StatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument form, both keyed to
    // R.layout.fragment_my_stats.
    return ViewDataBinding.<StatsBinding>inflateInternal(inflater, R.layout.fragment_my_stats, root, attachToRoot, component);
  }

  @NonNull
  public static StatsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @deprecated This method is deprecated and you should use {@link #inflate(LayoutInflater)}.
   */
  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static StatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false always yields a detached view.
    return ViewDataBinding.<StatsBinding>inflateInternal(inflater, R.layout.fragment_my_stats, null, false, component);
  }

  public static StatsBinding bind(@NonNull View view) {
    // Binds an already inflated view rather than creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @deprecated This method is deprecated and you should use {@link #bind(View)}.
   */
  @Deprecated
  public static StatsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.fragment_my_stats.
    return (StatsBinding)bind(component, view, R.layout.fragment_my_stats);
  }
}
