/*
 * Fills the preview fragment's ApiInterface for Dagger. create and the constructor only store the
 * provider; nothing is fetched until injectMembers runs, which then delegates to the static
 * setter. Code that already holds an ApiInterface can call the setter without any provider.
 */
package com.pro.vento.fragments;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of JobConsolidationPreviewFragment.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class JobConsolidationPreviewFragment_MembersInjector implements MembersInjector<JobConsolidationPreviewFragment> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public JobConsolidationPreviewFragment_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<JobConsolidationPreviewFragment> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new JobConsolidationPreviewFragment_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(JobConsolidationPreviewFragment instance) {
    // A new get() call is made for each fragment instance injected.
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  public static void injectApiInterface(JobConsolidationPreviewFragment instance, ApiInterface apiInterface) {
    // Overwrites any value set before; a null instance throws NullPointerException.
    instance.apiInterface = apiInterface;
  }
}
