/*
 * Declares the view handles and the userDetail variable for the fragment_manage_team_member
 * layout, along with the static entry points that create a binding for it. Each inflate or bind
 * overload ends in a ViewDataBinding call with that layout id, which returns the concrete
 * subclass. That subclass fills the final view fields through the protected constructor and
 * implements setUserDetail. Callers read the current model back through getUserDetail.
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

public abstract class FragmentManageTeamMemberBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnProfileSave;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtFirstName;

  @NonNull
  public final TextInputEditText edtLastName;

  @NonNull
  public final TextInputEditText edtMechanicShop;

  @NonNull
  public final TextInputEditText edtMobile;

  @NonNull
  public final TextInputEditText edtPhone;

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
   * The model is held here so getUserDetail can return it, and only the subclass setter writes it.
   */
  @Bindable
  protected UserDetailModel mUserDetail;

  /**
   * The constructor receives views already located in the inflated layout and stores them
   * unchanged. _localFieldCount tells the base class how many observable fields the subclass
   * watches.
   */
  protected FragmentManageTeamMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  /**
   * The concrete binding implements this method: it stores the model, marks it dirty and schedules
   * a pass that copies the model's fields into the views.
   */
  public abstract void setUserDetail(@Nullable UserDetailModel userDetail);

  @Nullable
  public UserDetailModel getUserDetail() {
    return mUserDetail;
  }

  @NonNull
  public static FragmentManageTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload supplies the default component from DataBindingUtil, so callers need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManageTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns its binding. With attachToRoot false,
    // the parent only supplies layout parameters.
    return ViewDataBinding.<FragmentManageTeamMemberBinding>inflateInternal(inflater, R.layout.fragment_manage_team_member, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManageTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with the default component to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManageTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view tree that has no parent layout
    // parameters applied.
    return ViewDataBinding.<FragmentManageTeamMemberBinding>inflateInternal(inflater, R.layout.fragment_manage_team_member, null, false, component);
  }

  @NonNull
  public static FragmentManageTeamMemberBinding bind(@NonNull View view) {
    // This wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManageTeamMemberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class, and the cast assumes the view was inflated from
    // fragment_manage_team_member.
    return (FragmentManageTeamMemberBinding)bind(component, view, R.layout.fragment_manage_team_member);
  }
}
