/*
 * Declares the binding for the my_account profile form. Public final fields expose a save button,
 * six text inputs, the linear layout, two CustomTextInputLayouts, the profile image, the photo
 * button and the edit-password text. mUserDetail and mHasEditPermission hold the two bound
 * variables: subclasses implement the setters, and the getters return the stored fields. The
 * static inflate and bind methods create or attach a binding for R.layout.my_account, each
 * non-deprecated form passing DataBindingUtil.getDefaultComponent() to its deprecated counterpart.
 */
package com.pro.vento.vento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pro.vento.model.UserDetailModel;
import com.pro.vento.utility.CustomTextInputLayout;
import com.pro.vento.vento.R;

public abstract class MyAccountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnProfileSave;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtFirstName;

  @NonNull
  public final TextInputEditText edtLastName;

  /**
   * Unlike the other five inputs, MyAccountBindingImpl finds this one by id and writes no bound
   * value to it, so any content must be set by calling code.
   */
  @NonNull
  public final TextInputEditText edtMechanicShop;

  @NonNull
  public final TextInputEditText edtMobile;

  @NonNull
  public final TextInputEditText edtPhone;

  /**
   * This view and both CustomTextInputLayouts are likewise located by id in MyAccountBindingImpl
   * and receive nothing from its executeBindings.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CustomTextInputLayout mobileInputLayout;

  @NonNull
  public final CustomTextInputLayout phoneInputLayout;

  @NonNull
  public final SimpleDraweeView profileImage;

  @NonNull
  public final FloatingActionButton takePhoto;

  @NonNull
  public final TextView tvEditPassword;

  /**
   * Source of the email, first name, last name, mobile, phone and image URL written on each
   * rebind; when it is null, null is passed to each of those views.
   */
  @Bindable
  protected UserDetailModel mUserDetail;

  /**
   * Boxed so it can be null. MyAccountBindingImpl unboxes null as false, which disables mobile and
   * phone and passes false to the visibility helper for the save, photo and edit-password views.
   */
  @Bindable
  protected Boolean mHasEditPermission;

  /**
   * MyAccountBindingImpl passes 0 local fields, so changes inside either variable are not
   * observed. Arguments follow alphabetical field order, and swapping two TextInputEditText
   * arguments would compile but mix up the views.
   */
  protected MyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnProfileSave, TextInputEditText edtEmail, TextInputEditText edtFirstName,
      TextInputEditText edtLastName, TextInputEditText edtMechanicShop, TextInputEditText edtMobile,
      TextInputEditText edtPhone, LinearLayout linearLayout, CustomTextInputLayout mobileInputLayout,
      CustomTextInputLayout phoneInputLayout, SimpleDraweeView profileImage,
      FloatingActionButton takePhoto, TextView tvEditPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProfileSave = btnProfileSave;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtMechanicShop = edtMechanicShop;
    this.edtMobile = edtMobile;
    this.edtPhone = edtPhone;
    this.linearLayout = linearLayout;
    this.mobileInputLayout = mobileInputLayout;
    this.phoneInputLayout = phoneInputLayout;
    this.profileImage = profileImage;
    this.takePhoto = takePhoto;
    this.tvEditPassword = tvEditPassword;
  }

  public abstract void setUserDetail(@Nullable UserDetailModel userDetail);

  @Nullable
  public UserDetailModel getUserDetail() {
    return mUserDetail;
  }

  /**
   * getHasEditPermission only reads mHasEditPermission, so an implementation must assign that
   * field.
   */
  public abstract void setHasEditPermission(@Nullable Boolean hasEditPermission);

  @Nullable
  public Boolean getHasEditPermission() {
    return mHasEditPermission;
  }

  @NonNull
  public static MyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false supplies layout parameters without attaching the
    // inflated form.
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
  public static MyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyAccountBinding>inflateInternal(inflater, R.layout.my_account, root, attachToRoot, component);
  }

  @NonNull
  public static MyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @deprecated This method is deprecated and you should use {@link #inflate(LayoutInflater)}.
   */
  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static MyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyAccountBinding>inflateInternal(inflater, R.layout.my_account, null, false, component);
  }

  public static MyAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @deprecated This method is deprecated and you should use {@link #bind(View)}.
   */
  @Deprecated
  public static MyAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from R.layout.my_account.
    return (MyAccountBinding)bind(component, view, R.layout.my_account);
  }
}
