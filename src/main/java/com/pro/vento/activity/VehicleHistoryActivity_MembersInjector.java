/*
 * Assigns the apiInterface field of a VehicleHistoryActivity, with the value drawn from a Provider
 * or supplied by the caller.
 */
package com.pro.vento.activity;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of VehicleHistoryActivity.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class VehicleHistoryActivity_MembersInjector implements MembersInjector<VehicleHistoryActivity> {
  /**
   * Kept for the injector's lifetime and asked again on each injectMembers call.
   */
  private final Provider<ApiInterface> apiInterfaceProvider;

  public VehicleHistoryActivity_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<VehicleHistoryActivity> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new VehicleHistoryActivity_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(VehicleHistoryActivity instance) {
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  public static void injectApiInterface(VehicleHistoryActivity instance, ApiInterface apiInterface) {
    // A null instance throws NullPointerException here; a null apiInterface is written without
    // complaint, and repeat calls overwrite.
    instance.apiInterface = apiInterface;
  }
}
