/*
 * Declares the binding for the item_job_consolidation layout. Its public final fields give direct
 * access to two image views and four text views, and mJob holds the JobConsolidation shown in
 * them. Subclasses implement setJob; JobBindingImpl stores the job, marks it dirty and schedules a
 * rebind. The static inflate and bind methods create or attach a binding for the layout: each
 * non-deprecated form passes DataBindingUtil.getDefaultComponent() to its deprecated counterpart,
 * which calls ViewDataBinding with the layout id.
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

import com.pro.vento.model.JobConsolidation;
import com.pro.vento.vento.R;

public abstract class JobBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final ImageView ivUngroup;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtVinNumber;

  @NonNull
  public final TextView txtWorkOrderNumber;

  /**
   * Null until setJob runs. getJob returns it as stored, and JobBindingImpl reads it once at the
   * start of each rebind.
   */
  @Bindable
  protected JobConsolidation mJob;

  /**
   * Views arrive in alphabetical order of field name. Several share a type, so swapping two
   * TextView arguments in a subclass would compile but point a field at the wrong view.
   */
  protected JobBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgSelect, ImageView ivUngroup, TextView txtAmount, TextView txtDate,
      TextView txtVinNumber, TextView txtWorkOrderNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSelect = imgSelect;
    this.ivUngroup = ivUngroup;
    this.txtAmount = txtAmount;
    this.txtDate = txtDate;
    this.txtVinNumber = txtVinNumber;
    this.txtWorkOrderNumber = txtWorkOrderNumber;
  }

  /**
   * getJob only returns mJob, so an implementation must assign that field for the getter to
   * reflect the new job.
   */
  public abstract void setJob(@Nullable JobConsolidation job);

  @Nullable
  public JobConsolidation getJob() {
    return mJob;
  }

  @NonNull
  public static JobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters and
    // the view is returned detached.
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
  public static JobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JobBinding>inflateInternal(inflater, R.layout.item_job_consolidation, root, attachToRoot, component);
  }

  @NonNull
  public static JobBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout parameters from a container and is
    // never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @deprecated This method is deprecated and you should use {@link #inflate(LayoutInflater)}.
   */
  @SuppressWarnings("unchecked")
  @Deprecated
  @NonNull
  public static JobBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<JobBinding>inflateInternal(inflater, R.layout.item_job_consolidation, null, false, component);
  }

  public static JobBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @deprecated This method is deprecated and you should use {@link #bind(View)}.
   */
  @Deprecated
  public static JobBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_job_consolidation.
    return (JobBinding)bind(component, view, R.layout.item_job_consolidation);
  }
}
