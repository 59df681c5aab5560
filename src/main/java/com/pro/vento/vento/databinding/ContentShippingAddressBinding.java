/*
 * Declares the typed binding for the content_shipping_address layout. It exposes the shipping-info
 * LinearLayout and one bindable PartShippingInfo value. Callers create an instance through a
 * static inflate or bind method and then call setPartShippingInfo. A concrete subclass implements
 * that setter and pushes the value into the views.
 */
package com.pro.vento.vento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pro.vento.model.PartShippingInfo;
import com.pro.vento.vento.R;

public abstract class ContentShippingAddressBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout shippingInfoTable;

  /**
   * The shipping info being shown. It is written only by the subclass's setter and may be null.
   */
  @Bindable
  protected PartShippingInfo mPartShippingInfo;

  protected ContentShippingAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout shippingInfoTable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shippingInfoTable = shippingInfoTable;
  }

  /**
   * Implementations are expected to store the value and schedule a rebind, not to update views
   * inside this call.
   */
  public abstract void setPartShippingInfo(@Nullable PartShippingInfo partShippingInfo);

  @Nullable
  public PartShippingInfo getPartShippingInfo() {
    return mPartShippingInfo;
  }

  /**
   * Inflates with the default binding component. root and attachToRoot work as they do in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ContentShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.inflateInternal with this layout's resource id. The inflated
   * layout must map to this class, or the cast on the result fails.
   */
  @NonNull
  @Deprecated
  public static ContentShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentShippingAddressBinding>inflateInternal(inflater, R.layout.content_shipping_address, root, attachToRoot, component);
  }

  @NonNull
  public static ContentShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentShippingAddressBinding>inflateInternal(inflater, R.layout.content_shipping_address, null, false, component);
  }

  /**
   * Binds a view already inflated from content_shipping_address. The overload below casts the
   * result of ViewDataBinding's bind to this type.
   */
  public static ContentShippingAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentShippingAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentShippingAddressBinding)bind(component, view, R.layout.content_shipping_address);
  }
}
