/*
 * Gives typed access to the fragment_detail layout: final references to its views, plus three
 * bindable variables (vehicle detail, fragment and amount permission) that the layout's
 * expressions read. Callers get an instance through the static inflate or bind factories, which
 * resolve R.layout.fragment_detail through ViewDataBinding and return the concrete subclass. The
 * setters are abstract so that subclass can mark the affected views dirty and schedule a rebind.
 * Each getter only returns the last value handed to the matching setter, so it returns null until
 * that setter has run.
 */
package com.pro.vento.vento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.pro.vento.fragments.ActivityAddFragment;
import com.pro.vento.model.VehicleDetailModel;
import com.pro.vento.utility.CustomTextInputLayout;
import com.pro.vento.vento.R;

public abstract class VehicleDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityStandardJob;

  @NonNull
  public final AppCompatButton btnAddPart;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatButton btnVehicleHistory;

  @NonNull
  public final TextInputEditText edtNoteDamaged;

  @NonNull
  public final TextInputEditText edtPartNotes;

  @NonNull
  public final TextInputEditText edtRepairNote;

  @NonNull
  public final ImageView imgAddCustomJob;

  @NonNull
  public final ImageView imgAddJob;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llCC;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final CustomTextInputLayout llDamageNote;

  @NonNull
  public final LinearLayout llMotorSerial;

  @NonNull
  public final CustomTextInputLayout llRepairNote;

  @NonNull
  public final LinearLayout llayoutParts;

  @NonNull
  public final LinearLayout llayoutRepair;

  @NonNull
  public final CardView mtCard1;

  @NonNull
  public final CardView mtCard2;

  @NonNull
  public final CardView mtCard3;

  @NonNull
  public final CardView mtCard4;

  /**
   * Card that holds the included owner-detail layout; the subclass fills that included binding
   * from the vehicle detail's owner object on each rebind.
   */
  @NonNull
  public final CardView mtCardOwnerDetail;

  @NonNull
  public final CardView mtCardReminder;

  @NonNull
  public final CardView mtCardWarrantyStatus;

  @NonNull
  public final TextView netAmountLabel;

  @NonNull
  public final RecyclerView recyclerViewCustomJobs;

  @NonNull
  public final RecyclerView recyclerViewDamaged;

  @NonNull
  public final RecyclerView recyclerViewJobs;

  @NonNull
  public final RecyclerView recyclerViewParts;

  @NonNull
  public final RecyclerView recyclerViewReminders;

  @NonNull
  public final RelativeLayout rlDamaged;

  @NonNull
  public final TextView standardJobLabel;

  @NonNull
  public final TextView standardJobLabel1;

  /**
   * Receives "$" joined to the raw standard job amount double; standardJobRate2 receives the same
   * amount passed through formatAmount first.
   */
  @NonNull
  public final TextView standardJobRate;

  @NonNull
  public final TextView standardJobRate2;

  /**
   * This switch, switchParts and switchRepairs all receive one shared check-change listener from
   * the fragment variable; a null fragment leaves them with no listener.
   */
  @NonNull
  public final Switch switchDamaged;

  @NonNull
  public final Switch switchParts;

  @NonNull
  public final Switch switchRepairs;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView txtAdditionalJobAmount;

  @NonNull
  public final TextView txtAdditionalJobAmountSum;

  @NonNull
  public final TextView txtNoReminder;

  @NonNull
  public final TextView txtTotalAmount;

  @NonNull
  public final LinearLayout vehicleDetailTable;

  /**
   * Holds the last value given to setVehicleDetail; rebinding with null leaves every text source
   * null and the job amount at 0.0.
   */
  @Bindable
  protected VehicleDetailModel mVehicleDetail;

  /**
   * Holds the fragment whose onSwitchChange the switches call; it is read only when the fragment's
   * dirty bit or the full-rebind bit is set.
   */
  @Bindable
  protected ActivityAddFragment mFragment;

  /**
   * Boxed so it can be null; the subclass unboxes null as false before passing it to the
   * visibility helper for the amount-related views.
   */
  @Bindable
  protected Boolean mHasAmountPermission;

  /**
   * Takes views that were already located, in exactly the order of the field list, and only stores
   * them; _localFieldCount tells ViewDataBinding how many observable fields to track, and the
   * subclass passes 0.
   */
  protected VehicleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityStandardJob, AppCompatButton btnAddPart, AppCompatButton btnContinue,
      AppCompatButton btnVehicleHistory, TextInputEditText edtNoteDamaged,
      TextInputEditText edtPartNotes, TextInputEditText edtRepairNote, ImageView imgAddCustomJob,
      ImageView imgAddJob, View line, LinearLayout llCC, LinearLayout llColor,
      CustomTextInputLayout llDamageNote, LinearLayout llMotorSerial,
      CustomTextInputLayout llRepairNote, LinearLayout llayoutParts, LinearLayout llayoutRepair,
      CardView mtCard1, CardView mtCard2, CardView mtCard3, CardView mtCard4,
      CardView mtCardOwnerDetail, CardView mtCardReminder, CardView mtCardWarrantyStatus,
      TextView netAmountLabel, RecyclerView recyclerViewCustomJobs, RecyclerView recyclerViewDamaged,
      RecyclerView recyclerViewJobs, RecyclerView recyclerViewParts,
      RecyclerView recyclerViewReminders, RelativeLayout rlDamaged, TextView standardJobLabel,
      TextView standardJobLabel1, TextView standardJobRate, TextView standardJobRate2,
      Switch switchDamaged, Switch switchParts, Switch switchRepairs, TextView text1,
      TextView txtAdditionalJobAmount, TextView txtAdditionalJobAmountSum, TextView txtNoReminder,
      TextView txtTotalAmount, LinearLayout vehicleDetailTable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityStandardJob = activityStandardJob;
    this.btnAddPart = btnAddPart;
    this.btnContinue = btnContinue;
    this.btnVehicleHistory = btnVehicleHistory;
    this.edtNoteDamaged = edtNoteDamaged;
    this.edtPartNotes = edtPartNotes;
    this.edtRepairNote = edtRepairNote;
    this.imgAddCustomJob = imgAddCustomJob;
    this.imgAddJob = imgAddJob;
    this.line = line;
    this.llCC = llCC;
    this.llColor = llColor;
    this.llDamageNote = llDamageNote;
    this.llMotorSerial = llMotorSerial;
    this.llRepairNote = llRepairNote;
    this.llayoutParts = llayoutParts;
    this.llayoutRepair = llayoutRepair;
    this.mtCard1 = mtCard1;
    this.mtCard2 = mtCard2;
    this.mtCard3 = mtCard3;
    this.mtCard4 = mtCard4;
    this.mtCardOwnerDetail = mtCardOwnerDetail;
    this.mtCardReminder = mtCardReminder;
    this.mtCardWarrantyStatus = mtCardWarrantyStatus;
    this.netAmountLabel = netAmountLabel;
    this.recyclerViewCustomJobs = recyclerViewCustomJobs;
    this.recyclerViewDamaged = recyclerViewDamaged;
    this.recyclerViewJobs = recyclerViewJobs;
    this.recyclerViewParts = recyclerViewParts;
    this.recyclerViewReminders = recyclerViewReminders;
    this.rlDamaged = rlDamaged;
    this.standardJobLabel = standardJobLabel;
    this.standardJobLabel1 = standardJobLabel1;
    this.standardJobRate = standardJobRate;
    this.standardJobRate2 = standardJobRate2;
    this.switchDamaged = switchDamaged;
    this.switchParts = switchParts;
    this.switchRepairs = switchRepairs;
    this.text1 = text1;
    this.txtAdditionalJobAmount = txtAdditionalJobAmount;
    this.txtAdditionalJobAmountSum = txtAdditionalJobAmountSum;
    this.txtNoReminder = txtNoReminder;
    this.txtTotalAmount = txtTotalAmount;
    this.vehicleDetailTable = vehicleDetailTable;
  }

  /**
   * Abstract so the concrete binding can set its own dirty bit and request a rebind; the getter
   * below just returns the stored field.
   */
  public abstract void setVehicleDetail(@Nullable VehicleDetailModel vehicleDetail);

  @Nullable
  public VehicleDetailModel getVehicleDetail() {
    return mVehicleDetail;
  }

  /**
   * Like the other setters, the implementation records a change and schedules executeBindings
   * rather than touching views directly.
   */
  public abstract void setFragment(@Nullable ActivityAddFragment fragment);

  @Nullable
  public ActivityAddFragment getFragment() {
    return mFragment;
  }

  /**
   * Null is allowed and later counts as false when visibility is bound.
   */
  public abstract void setHasAmountPermission(@Nullable Boolean hasAmountPermission);

  @Nullable
  public Boolean getHasAmountPermission() {
    return mHasAmountPermission;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout params
   * and the view is not added to it.
   */
  @NonNull
  public static VehicleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component; the inflate variants with a root end
   * here, and inflateInternal builds the concrete binding for fragment_detail.
   */
  @NonNull
  @Deprecated
  public static VehicleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VehicleDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root view is detached and has no parent layout params
   * until the caller adds it.
   */
  @NonNull
  public static VehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above but with an explicit component; root null and attachToRoot false
   * are fixed.
   */
  @NonNull
  @Deprecated
  public static VehicleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VehicleDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static VehicleDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VehicleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_detail, since the layout id passed here decides
    // which binding class is created.
    return (VehicleDetailBinding)bind(component, view, R.layout.fragment_detail);
  }
}
