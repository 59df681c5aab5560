/*
 * Injects an ApiInterface into the apiInterface field of a PartActivity1, by provider lookup or by
 * direct hand-over.
 */
package com.pro.vento.activity;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of PartActivity1.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class PartActivity1_MembersInjector implements MembersInjector<PartActivity1> {
  /**
   * Read on each injectMembers call; the injector itself caches no ApiInterface.
   */
  private final Provider<ApiInterface> apiInterfaceProvider;

  public PartActivity1_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<PartActivity1> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new PartActivity1_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(PartActivity1 instance) {
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  public static void injectApiInterface(PartActivity1 instance, ApiInterface apiInterface) {
    // Plain assignment across classes, so the field may not be private; calling twice leaves only
    // the second value.
    instance.apiInterface = apiInterface;
  }
}
