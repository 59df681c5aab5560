/*
 * Declares the typed binding for the content_owner_detail layout. It exposes the owner-detail
 * LinearLayout and one bindable VehicleOwnerDetail value. Callers get an instance through a static
 * inflate or bind method, then call setOwnerDetail. A concrete subclass implements that setter and
 * fills the text views inside the table.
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

import com.pro.vento.model.VehicleOwnerDetail;
import com.pro.vento.vento.R;

public abstract class ContentOwnerDetailBinding extends ViewDataBinding {
  /**
   * The layout's root container, shared by the subclass as slot 0 of its bindings array.
   */
  @NonNull
  public final LinearLayout ownerDetailTable;

  /**
   * The owner whose name, email, phone and mobile number fill the table. It may be null.
   */
  @Bindable
  protected VehicleOwnerDetail mOwnerDetail;

  protected ContentOwnerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ownerDetailTable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ownerDetailTable = ownerDetailTable;
  }

  /**
   * Implementations mark the value dirty and schedule a rebind, so the text views update later,
   * not inside this call.
   */
  public abstract void setOwnerDetail(@Nullable VehicleOwnerDetail ownerDetail);

  @Nullable
  public VehicleOwnerDetail getOwnerDetail() {
    return mOwnerDetail;
  }

  @NonNull
  public static ContentOwnerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentOwnerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through ViewDataBinding.inflateInternal with this layout's resource id. The
    // inflated layout must map to this class, or the cast on the result fails.
    return ViewDataBinding.<ContentOwnerDetailBinding>inflateInternal(inflater, R.layout.content_owner_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ContentOwnerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentOwnerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and attachToRoot set to false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<ContentOwnerDetailBinding>inflateInternal(inflater, R.layout.content_owner_detail, null, false, component);
  }

  /**
   * Binds a view that was already inflated from content_owner_detail, using the default component.
   */
  public static ContentOwnerDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentOwnerDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentOwnerDetailBinding)bind(component, view, R.layout.content_owner_detail);
  }
}
