/*
 * Dagger member injection for one fragment, with one path into it: injectMembers asks the stored
 * provider for an ApiInterface and passes it to the static injectApiInterface, which makes the
 * only write. That write is a direct field access from this package, so the fragment's field
 * cannot be private.
 */
package com.pro.vento.fragments;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of JobConsolidationFragment.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class JobConsolidationFragment_MembersInjector implements MembersInjector<JobConsolidationFragment> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public JobConsolidationFragment_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<JobConsolidationFragment> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new JobConsolidationFragment_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(JobConsolidationFragment instance) {
    // get() runs again on every injection, so whether fragments share one ApiInterface depends on
    // the provider's scope.
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  public static void injectApiInterface(JobConsolidationFragment instance, ApiInterface apiInterface) {
    instance.apiInterface = apiInterface;
  }
}
