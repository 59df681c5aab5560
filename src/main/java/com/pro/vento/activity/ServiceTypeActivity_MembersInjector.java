/*
 * Writes an ApiInterface into the apiInterface field of a ServiceTypeActivity, taken from a
 * Provider or handed in directly.
 */
package com.pro.vento.activity;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of ServiceTypeActivity.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class ServiceTypeActivity_MembersInjector implements MembersInjector<ServiceTypeActivity> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public ServiceTypeActivity_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<ServiceTypeActivity> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new ServiceTypeActivity_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(ServiceTypeActivity instance) {
    // The provider's value is fetched before the instance is touched, so if get throws, the field
    // is left unchanged.
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  /**
   * Any earlier value is overwritten; the field has to be visible to this package for the
   * assignment to compile.
   */
  public static void injectApiInterface(ServiceTypeActivity instance, ApiInterface apiInterface) {
    instance.apiInterface = apiInterface;
  }
}
