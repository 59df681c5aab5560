/*
 * Dagger injector for the mechanic-selection fragment's ApiInterface. The constructor and create
 * only keep the provider. injectMembers reads one value from it per call and passes it to the
 * static setter, which writes the field directly from this package.
 */
package com.pro.vento.fragments;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of SelectMechanicFragment.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class SelectMechanicFragment_MembersInjector implements MembersInjector<SelectMechanicFragment> {
  /**
   * Final, so every injection made by this injector draws on the same provider.
   */
  private final Provider<ApiInterface> apiInterfaceProvider;

  public SelectMechanicFragment_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<SelectMechanicFragment> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new SelectMechanicFragment_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(SelectMechanicFragment instance) {
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  public static void injectApiInterface(SelectMechanicFragment instance, ApiInterface apiInterface) {
    instance.apiInterface = apiInterface;
  }
}
