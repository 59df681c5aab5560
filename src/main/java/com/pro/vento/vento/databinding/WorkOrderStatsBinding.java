/*
 * Holds the ten views of the fragment_workorder_stats layout, a GridLayout plus nine TextViews,
 * and the WorkOrderStats shown in them, as an abstract base for the concrete binding. Each inflate
 * and bind factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_workorder_stats, and the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The subclass implements setWorkOrderStats to store the
 * value and schedule a rebind, while getWorkOrderStats only returns the stored field, which is
 * null until set.
 */
package com.pro.vento.vento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.pro.vento.model.WorkOrderStats;
import com.pro.vento.vento.R;

public abstract class WorkOrderStatsBinding extends ViewDataBinding {
  @NonNull
  public final GridLayout activityCountGrid;

  @NonNull
  public final TextView txtActivated;

  @NonNull
  public final TextView txtActivatedCount;

  @NonNull
  public final TextView txtAssembled;

  @NonNull
  public final TextView txtAssembledCount;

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

  @Bindable
  protected WorkOrderStats mWorkOrderStats;

  protected WorkOrderStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridLayout activityCountGrid, TextView txtActivated, TextView txtActivatedCount,
      TextView txtAssembled, TextView txtAssembledCount, TextView txtServiced,
      TextView txtServicedCount, TextView txtStatsTitle, TextView txtUnboxed,
      TextView txtUnboxedCount) {
    // The fields are final and set once here, so a binding instance is tied to one inflated view
    // tree for its lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityCountGrid = activityCountGrid;
    this.txtActivated = txtActivated;
    this.txtActivatedCount = txtActivatedCount;
    this.txtAssembled = txtAssembled;
    this.txtAssembledCount = txtAssembledCount;
    this.txtServiced = txtServiced;
    this.txtServicedCount = txtServicedCount;
    this.txtStatsTitle = txtStatsTitle;
    this.txtUnboxed = txtUnboxed;
    this.txtUnboxedCount = txtUnboxedCount;
  }

  public abstract void setWorkOrderStats(@Nullable WorkOrderStats workOrderStats);

  @Nullable
  public WorkOrderStats getWorkOrderStats() {
    return mWorkOrderStats;
  }

  @NonNull
  public static WorkOrderStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkOrderStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; with false, root is only
    // passed along.
    return ViewDataBinding.<WorkOrderStatsBinding>inflateInternal(inflater, R.layout.fragment_workorder_stats, root, attachToRoot, component);
  }

  @NonNull
  public static WorkOrderStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkOrderStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is a detached view tree the caller must add
    // itself.
    return ViewDataBinding.<WorkOrderStatsBinding>inflateInternal(inflater, R.layout.fragment_workorder_stats, null, false, component);
  }

  public static WorkOrderStatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WorkOrderStatsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_workorder_stats, and the returned binding is cast to
    // this type.
    return (WorkOrderStatsBinding)bind(component, view, R.layout.fragment_workorder_stats);
  }
}
