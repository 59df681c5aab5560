/*
 * Holds the views of the item_workorder layout and the WorkOrder shown in them, as an abstract
 * base whose concrete subclass maps the views and pushes the work order into them. Every inflate
 * and bind factory ends in ViewDataBinding.inflateInternal or bind with R.layout.item_workorder,
 * and the overloads without a component fill in DataBindingUtil.getDefaultComponent(). The
 * subclass must implement setWorkOrder, while getWorkOrder only returns the stored field, which
 * stays null until a work order is set.
 */
package com.pro.vento.vento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pro.vento.model.WorkOrder;
import com.pro.vento.vento.R;

public abstract class WorkOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final ImageView txtType;

  @NonNull
  public final TextView txtVinNumber;

  @NonNull
  public final TextView txtWorkOrderNumber;

  @Bindable
  protected WorkOrder mWorkOrder;

  protected WorkOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtDate, TextView txtStatus, ImageView txtType, TextView txtVinNumber,
      TextView txtWorkOrderNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtDate = txtDate;
    this.txtStatus = txtStatus;
    this.txtType = txtType;
    this.txtVinNumber = txtVinNumber;
    this.txtWorkOrderNumber = txtWorkOrderNumber;
  }

  public abstract void setWorkOrder(@Nullable WorkOrder workOrder);

  @Nullable
  public WorkOrder getWorkOrder() {
    return mWorkOrder;
  }

  @NonNull
  public static WorkOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is passed through together with attachToRoot, so a non-null root can receive the
    // inflated view when attachToRoot is true.
    return ViewDataBinding.<WorkOrderBinding>inflateInternal(inflater, R.layout.item_workorder, root, attachToRoot, component);
  }

  @NonNull
  public static WorkOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null root and false, so the returned view is never attached to a parent here.
    return ViewDataBinding.<WorkOrderBinding>inflateInternal(inflater, R.layout.item_workorder, null, false, component);
  }

  public static WorkOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WorkOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view and casts the result, so the view must come from
    // item_workorder.
    return (WorkOrderBinding)bind(component, view, R.layout.item_workorder);
  }
}
