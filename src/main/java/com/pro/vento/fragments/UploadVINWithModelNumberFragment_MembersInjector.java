/*
 * Gives the VIN upload fragment its ApiInterface. injectMembers resolves the provider at injection
 * time rather than at construction, then delegates to the static setter. Because the setter
 * assigns the field directly, the fragment must declare it non-private within this package.
 */
package com.pro.vento.fragments;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of UploadVINWithModelNumberFragment.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class UploadVINWithModelNumberFragment_MembersInjector implements MembersInjector<UploadVINWithModelNumberFragment> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public UploadVINWithModelNumberFragment_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<UploadVINWithModelNumberFragment> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new UploadVINWithModelNumberFragment_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(UploadVINWithModelNumberFragment instance) {
    // Calls get() once per injection, so the scope the provider is bound in decides whether
    // instances are shared.
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  public static void injectApiInterface(UploadVINWithModelNumberFragment instance, ApiInterface apiInterface) {
    // Replaces any earlier value; a null instance throws NullPointerException.
    instance.apiInterface = apiInterface;
  }
}
