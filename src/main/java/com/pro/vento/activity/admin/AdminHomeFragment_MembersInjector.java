/*
 * Sets the apiInterface field of an AdminHomeFragment from a Provider, or from an ApiInterface the
 * caller already holds.
 */
package com.pro.vento.activity.admin;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of AdminHomeFragment.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class AdminHomeFragment_MembersInjector implements MembersInjector<AdminHomeFragment> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public AdminHomeFragment_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<AdminHomeFragment> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new AdminHomeFragment_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(AdminHomeFragment instance) {
    // get runs before the assignment, so a failing provider leaves the fragment's field as it was.
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  public static void injectApiInterface(AdminHomeFragment instance, ApiInterface apiInterface) {
    // The field must be reachable from this package; the new value replaces any old one, null
    // included.
    instance.apiInterface = apiInterface;
  }
}
