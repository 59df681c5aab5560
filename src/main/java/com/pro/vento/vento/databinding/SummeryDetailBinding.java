/*
 * Declares the binding type for the unbox_summary layout. It holds final references to that
 * layout's views, three bindable variables (a SummaryModel, an ActivityAddFragment and a Boolean
 * permission flag) and static factories. Every inflate overload ends in inflateInternal with
 * R.layout.unbox_summary, and both bind overloads end in the superclass bind with that same layout
 * id. The setters are abstract, so a concrete subclass must store each variable and push it into
 * the views. The getters only return the protected fields; nothing in this class assigns them.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pro.vento.fragments.ActivityAddFragment;
import com.pro.vento.model.SummaryModel;
import com.pro.vento.vento.R;

public abstract class SummeryDetailBinding extends ViewDataBinding {

  @NonNull
  public final TextView activitySummaryStandardJob;

  @NonNull
  public final TextView authorizeAmount;

  @NonNull
  public final AppCompatButton btnFinalize;

  @NonNull
  public final AppCompatButton btnVehicleHistory;

  /**
   * This reference is typed as a plain View rather than a specific widget.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llCC;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final LinearLayout llMotorSerial;

  @NonNull
  public final CardView mtCard1;

  @NonNull
  public final CardView mtCardOwnerDetail;

  @NonNull
  public final CardView mtCardPartStatus;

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
  public final TextView standardJobLabel;

  @NonNull
  public final TextView standardJobLabel1;

  @NonNull
  public final TextView standardJobRate;

  @NonNull
  public final TextView standardJobRate2;

  @NonNull
  public final LinearLayout tRowWorkOrder;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView tvPartStatus;

  @NonNull
  public final TextView txtDamageNote;

  @NonNull
  public final TextView txtDateLabel;

  @NonNull
  public final TextView txtNoCustomRequire;

  @NonNull
  public final TextView txtNoDamagePhoto;

  @NonNull
  public final TextView txtNoPartsRequire;

  @NonNull
  public final TextView txtNoReminder;

  @NonNull
  public final TextView txtNoRepairRequire;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final LinearLayout vehicleDetailTable;

  @Bindable
  protected SummaryModel mSummeryModel;

  @Bindable
  protected ActivityAddFragment mFragment;

  /**
   * Boxed, so it can be null as well as true or false.
   */
  @Bindable
  protected Boolean mHasAmountPermission;

  /**
   * The parameter order must match the order the subclass passes them, since views of the same
   * type would silently swap if it did not. _localFieldCount goes straight to ViewDataBinding.
   */
  protected SummeryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activitySummaryStandardJob, TextView authorizeAmount, AppCompatButton btnFinalize,
      AppCompatButton btnVehicleHistory, View line, LinearLayout llCC, LinearLayout llColor,
      LinearLayout llMotorSerial, CardView mtCard1, CardView mtCardOwnerDetail,
      CardView mtCardPartStatus, CardView mtCardReminder, CardView mtCardWarrantyStatus,
      TextView netAmountLabel, RecyclerView recyclerViewCustomJobs, RecyclerView recyclerViewDamaged,
      RecyclerView recyclerViewJobs, RecyclerView recyclerViewParts,
      RecyclerView recyclerViewReminders, TextView standardJobLabel, TextView standardJobLabel1,
      TextView standardJobRate, TextView standardJobRate2, LinearLayout tRowWorkOrder,
      TextView text1, TextView text2, TextView totalAmount, TextView tvPartStatus,
      TextView txtDamageNote, TextView txtDateLabel, TextView txtNoCustomRequire,
      TextView txtNoDamagePhoto, TextView txtNoPartsRequire, TextView txtNoReminder,
      TextView txtNoRepairRequire, TextView txtStatus, LinearLayout vehicleDetailTable) {
    // The superclass must be set up before any field is assigned; each final view field is then
    // set exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySummaryStandardJob = activitySummaryStandardJob;
    this.authorizeAmount = authorizeAmount;
    this.btnFinalize = btnFinalize;
    this.btnVehicleHistory = btnVehicleHistory;
    this.line = line;
    this.llCC = llCC;
    this.llColor = llColor;
    this.llMotorSerial = llMotorSerial;
    this.mtCard1 = mtCard1;
    this.mtCardOwnerDetail = mtCardOwnerDetail;
    this.mtCardPartStatus = mtCardPartStatus;
    this.mtCardReminder = mtCardReminder;
    this.mtCardWarrantyStatus = mtCardWarrantyStatus;
    this.netAmountLabel = netAmountLabel;
    this.recyclerViewCustomJobs = recyclerViewCustomJobs;
    this.recyclerViewDamaged = recyclerViewDamaged;
    this.recyclerViewJobs = recyclerViewJobs;
    this.recyclerViewParts = recyclerViewParts;
    this.recyclerViewReminders = recyclerViewReminders;
    this.standardJobLabel = standardJobLabel;
    this.standardJobLabel1 = standardJobLabel1;
    this.standardJobRate = standardJobRate;
    this.standardJobRate2 = standardJobRate2;
    this.tRowWorkOrder = tRowWorkOrder;
    this.text1 = text1;
    this.text2 = text2;
    this.totalAmount = totalAmount;
    this.tvPartStatus = tvPartStatus;
    this.txtDamageNote = txtDamageNote;
    this.txtDateLabel = txtDateLabel;
    this.txtNoCustomRequire = txtNoCustomRequire;
    this.txtNoDamagePhoto = txtNoDamagePhoto;
    this.txtNoPartsRequire = txtNoPartsRequire;
    this.txtNoReminder = txtNoReminder;
    this.txtNoRepairRequire = txtNoRepairRequire;
    this.txtStatus = txtStatus;
    this.vehicleDetailTable = vehicleDetailTable;
  }

  /**
   * Abstract: the subclass decides which views are marked for rebinding when the model changes.
   */
  public abstract void setSummeryModel(@Nullable SummaryModel summeryModel);

  @Nullable
  public SummaryModel getSummeryModel() {
    return mSummeryModel;
  }

  public abstract void setFragment(@Nullable ActivityAddFragment fragment);

  @Nullable
  public ActivityAddFragment getFragment() {
    return mFragment;
  }

  public abstract void setHasAmountPermission(@Nullable Boolean hasAmountPermission);

  @Nullable
  public Boolean getHasAmountPermission() {
    return mHasAmountPermission;
  }

  @NonNull
  public static SummeryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SummeryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is unbox_summary, not a name derived from the class. If it is renamed, this
    // line and the two others that use it must change together.
    return ViewDataBinding.<SummeryDetailBinding>inflateInternal(inflater, R.layout.unbox_summary, root, attachToRoot, component);
  }

  @NonNull
  public static SummeryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, by way of the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SummeryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root's layout params are not resolved against
    // any container.
    return ViewDataBinding.<SummeryDetailBinding>inflateInternal(inflater, R.layout.unbox_summary, null, false, component);
  }

  public static SummeryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SummeryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind looks up the binding by layout id; the cast assumes the view came from
    // unbox_summary.
    return (SummeryDetailBinding)bind(component, view, R.layout.unbox_summary);
  }
}
