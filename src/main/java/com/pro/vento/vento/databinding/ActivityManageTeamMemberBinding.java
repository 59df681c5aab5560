/*
 * Declares the typed binding for the activity_manage_team_member layout. It holds a final
 * reference to each named view in that layout: the profile image and photo button, the name,
 * email, phone, mobile, shop and password fields with their input layouts, the role spinner, and
 * the save button. It also holds three bindable values: a user detail, an editable flag and a list
 * of role names. Callers get an instance from one of the static inflate or bind methods and then
 * call the abstract setters. A concrete subclass implements those setters and pushes the values
 * into the views.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pro.vento.model.UserDetailModel;
import com.pro.vento.utility.CustomTextInputLayout;
import com.pro.vento.vento.R;

import java.util.ArrayList;

public abstract class ActivityManageTeamMemberBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnProfileSave;

  @NonNull
  public final CustomTextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputEditText edtConfirmPassword;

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
  public final TextInputEditText edtNewPassword;

  @NonNull
  public final TextInputEditText edtPhone;

  @NonNull
  public final CustomTextInputLayout inputLayoutEmail;

  @NonNull
  public final CustomTextInputLayout inputLayoutFirstName;

  @NonNull
  public final CustomTextInputLayout inputLayoutLastName;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llUserRole;

  @NonNull
  public final CustomTextInputLayout mobileInputLayout;

  @NonNull
  public final CustomTextInputLayout newPasswordLayout;

  @NonNull
  public final CustomTextInputLayout phoneInputLayout;

  @NonNull
  public final SimpleDraweeView profileImage;

  @NonNull
  public final AppCompatSpinner spnUserRole;

  @NonNull
  public final FloatingActionButton takePhoto;

  @NonNull
  public final TextView tvEditPassword;

  @NonNull
  public final TextView txtTeamMemberFullName;

  @NonNull
  public final TextView txtTeamMemberType;

  /**
   * Holds the user whose details fill the text fields, the image and the role label. It is read
   * through getUserDetail and written only by the subclass's setUserDetail.
   */
  @Bindable
  protected UserDetailModel mUserDetail;

  /**
   * Holds the flag that turns the editable fields on or off. It is a boxed Boolean, so it may be
   * null, and the subclass must treat null as a real case.
   */
  @Bindable
  protected Boolean mEditable;

  /**
   * Holds the list of role names shown in the user-role spinner. It is kept as an ArrayList
   * because the setter and getter take that exact type.
   */
  @Bindable
  protected ArrayList<String> mUserRole;

  /**
   * Receives the views already looked up by the subclass, in a fixed order, and stores each one in
   * its field. _localFieldCount goes to ViewDataBinding and sets how many observable fields the
   * binding tracks. A subclass must pass the views in exactly this parameter order, or a field
   * ends up pointing at the wrong view.
   */
  protected ActivityManageTeamMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnProfileSave,
      CustomTextInputLayout confirmPasswordLayout, TextInputEditText edtConfirmPassword,
      TextInputEditText edtEmail, TextInputEditText edtFirstName, TextInputEditText edtLastName,
      TextInputEditText edtMechanicShop, TextInputEditText edtMobile,
      TextInputEditText edtNewPassword, TextInputEditText edtPhone,
      CustomTextInputLayout inputLayoutEmail, CustomTextInputLayout inputLayoutFirstName,
      CustomTextInputLayout inputLayoutLastName, LinearLayout linearLayout,
      LinearLayout llUserRole, CustomTextInputLayout mobileInputLayout,
      CustomTextInputLayout newPasswordLayout, CustomTextInputLayout phoneInputLayout,
      SimpleDraweeView profileImage, AppCompatSpinner spnUserRole, FloatingActionButton takePhoto,
      TextView tvEditPassword, TextView txtTeamMemberFullName, TextView txtTeamMemberType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProfileSave = btnProfileSave;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtMechanicShop = edtMechanicShop;
    this.edtMobile = edtMobile;
    this.edtNewPassword = edtNewPassword;
    this.edtPhone = edtPhone;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutFirstName = inputLayoutFirstName;
    this.inputLayoutLastName = inputLayoutLastName;
    this.linearLayout = linearLayout;
    this.llUserRole = llUserRole;
    this.mobileInputLayout = mobileInputLayout;
    this.newPasswordLayout = newPasswordLayout;
    this.phoneInputLayout = phoneInputLayout;
    this.profileImage = profileImage;
    this.spnUserRole = spnUserRole;
    this.takePhoto = takePhoto;
    this.tvEditPassword = tvEditPassword;
    this.txtTeamMemberFullName = txtTeamMemberFullName;
    this.txtTeamMemberType = txtTeamMemberType;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind, so the views update
   * later, not inside this call.
   */
  public abstract void setUserDetail(@Nullable UserDetailModel userDetail);

  @Nullable
  public UserDetailModel getUserDetail() {
    return mUserDetail;
  }

  /**
   * A null value is allowed here. How null maps to enabled or disabled is left to the
   * implementation.
   */
  public abstract void setEditable(@Nullable Boolean editable);

  @Nullable
  public Boolean getEditable() {
    return mEditable;
  }

  /**
   * The list is stored as it is given. The spinner's entries are rebuilt from it on the next
   * binding pass.
   */
  public abstract void setUserRole(@Nullable ArrayList<String> userRole);

  @Nullable
  public ArrayList<String> getUserRole() {
    return mUserRole;
  }

  /**
   * Inflates the layout with the process-wide default binding component. root and attachToRoot
   * work as they do in LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityManageTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the actual inflation for the three-argument form through ViewDataBinding.inflateInternal,
   * passing this layout's resource id. That id must name a layout that data binding maps to this
   * class, or the cast on the result fails.
   */
  @NonNull
  @Deprecated
  public static ActivityManageTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityManageTeamMemberBinding>inflateInternal(inflater, R.layout.activity_manage_team_member, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, using the default component.
   */
  @NonNull
  public static ActivityManageTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form, with a null root and attachToRoot set to false, so the caller
   * must add the returned root view to a hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static ActivityManageTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityManageTeamMemberBinding>inflateInternal(inflater, R.layout.activity_manage_team_member, null, false, component);
  }

  /**
   * Binds an already-inflated view of this layout, using the default component.
   */
  public static ActivityManageTeamMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls ViewDataBinding's bind with this layout's resource id and casts the result. The view
   * must come from this layout.
   */
  @Deprecated
  public static ActivityManageTeamMemberBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityManageTeamMemberBinding)bind(component, view, R.layout.activity_manage_team_member);
  }
}
