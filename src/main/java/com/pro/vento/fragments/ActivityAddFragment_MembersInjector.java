/*
 * Puts an ApiInterface into the apiInterface field of an ActivityAddFragment, drawn from a
 * Provider or given by the caller.
 */
package com.pro.vento.fragments;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of ActivityAddFragment.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class ActivityAddFragment_MembersInjector implements MembersInjector<ActivityAddFragment> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public ActivityAddFragment_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<ActivityAddFragment> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new ActivityAddFragment_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(ActivityAddFragment instance) {
    // The value is fetched first, so an exception from get leaves the field untouched.
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  /**
   * Needs the field to be non-private, since it is assigned from this class; repeat calls replace
   * the value.
   */
  public static void injectApiInterface(ActivityAddFragment instance, ApiInterface apiInterface) {
    instance.apiInterface = apiInterface;
  }
}
