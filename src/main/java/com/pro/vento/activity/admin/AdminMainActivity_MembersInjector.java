/*
 * Places an ApiInterface in the apiInterface field of an AdminMainActivity, either looked up from
 * a Provider or passed straight in.
 */
package com.pro.vento.activity.admin;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of AdminMainActivity.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class AdminMainActivity_MembersInjector implements MembersInjector<AdminMainActivity> {
  /**
   * Queried on every injectMembers call; nothing is remembered between calls.
   */
  private final Provider<ApiInterface> apiInterfaceProvider;

  public AdminMainActivity_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<AdminMainActivity> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new AdminMainActivity_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(AdminMainActivity instance) {
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  public static void injectApiInterface(AdminMainActivity instance, ApiInterface apiInterface) {
    // Direct write from this class, so the field cannot be private; a null value is stored
    // unchecked.
    instance.apiInterface = apiInterface;
  }
}
