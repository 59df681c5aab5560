/*
 * Declares the five view handles and the group variable for the item_grouped_invoice_list layout,
 * along with the inflate and bind factories that build its concrete binding. The subclass
 * implements setGroup, and getGroup returns whatever mGroup holds. Each factory overload reaches
 * ViewDataBinding with the same layout id. The shorter overloads supply the default component from
 * DataBindingUtil.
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

import com.pro.vento.model.GroupedInvoice;
import com.pro.vento.vento.R;

public abstract class GroupInvoiceBiding extends ViewDataBinding {
  @NonNull
  public final ImageView imgSelectGroup;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtVinNumber;

  @NonNull
  public final TextView txtWorkOrderNumber;

  /**
   * This field is read back by getGroup and written only by the subclass setter.
   */
  @Bindable
  protected GroupedInvoice mGroup;

  /**
   * The constructor stores the located views as given, and the subclass decides which mapped slot
   * goes to which parameter.
   */
  protected GroupInvoiceBiding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgSelectGroup, TextView txtAmount, TextView txtDate, TextView txtVinNumber,
      TextView txtWorkOrderNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSelectGroup = imgSelectGroup;
    this.txtAmount = txtAmount;
    this.txtDate = txtDate;
    this.txtVinNumber = txtVinNumber;
    this.txtWorkOrderNumber = txtWorkOrderNumber;
  }

  /**
   * Implemented by the concrete binding, which stores the group and schedules a rebind.
   */
  public abstract void setGroup(@Nullable GroupedInvoice group);

  @Nullable
  public GroupedInvoice getGroup() {
    return mGroup;
  }

  @NonNull
  public static GroupInvoiceBiding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupInvoiceBiding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new item is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<GroupInvoiceBiding>inflateInternal(inflater, R.layout.item_grouped_invoice_list, root, attachToRoot, component);
  }

  @NonNull
  public static GroupInvoiceBiding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupInvoiceBiding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the returned root view is detached and carries no parent layout
    // parameters.
    return ViewDataBinding.<GroupInvoiceBiding>inflateInternal(inflater, R.layout.item_grouped_invoice_list, null, false, component);
  }

  @NonNull
  public static GroupInvoiceBiding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupInvoiceBiding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_grouped_invoice_list.
    return (GroupInvoiceBiding)bind(component, view, R.layout.item_grouped_invoice_list);
  }
}
