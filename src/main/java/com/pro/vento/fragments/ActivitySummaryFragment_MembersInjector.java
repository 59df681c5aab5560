/*
 * Fills the apiInterface field of an ActivitySummaryFragment, either by asking a Provider or with
 * an ApiInterface handed in directly.
 */
package com.pro.vento.fragments;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of ActivitySummaryFragment.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class ActivitySummaryFragment_MembersInjector implements MembersInjector<ActivitySummaryFragment> {
  /**
   * Held for the injector's life and asked once per injectMembers call.
   */
  private final Provider<ApiInterface> apiInterfaceProvider;

  public ActivitySummaryFragment_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<ActivitySummaryFragment> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new ActivitySummaryFragment_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(ActivitySummaryFragment instance) {
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  public static void injectApiInterface(ActivitySummaryFragment instance, ApiInterface apiInterface) {
    // Direct assignment, so the field must be visible to this package; null is stored without a
    // check and replaces any earlier value.
    instance.apiInterface = apiInterface;
  }
}
