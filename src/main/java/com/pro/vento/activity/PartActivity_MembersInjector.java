package com.pro.vento.activity;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of PartActivity.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class PartActivity_MembersInjector implements MembersInjector<PartActivity> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public PartActivity_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<PartActivity> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new PartActivity_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(PartActivity instance) {
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  public static void injectApiInterface(PartActivity instance, ApiInterface apiInterface) {
    instance.apiInterface = apiInterface;
  }
}
