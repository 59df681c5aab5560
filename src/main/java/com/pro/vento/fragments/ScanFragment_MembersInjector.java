package com.pro.vento.fragments;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of ScanFragment.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class ScanFragment_MembersInjector implements MembersInjector<ScanFragment> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public ScanFragment_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<ScanFragment> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new ScanFragment_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(ScanFragment instance) {
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  public static void injectApiInterface(ScanFragment instance, ApiInterface apiInterface) {
    instance.apiInterface = apiInterface;
  }
}
