/*
 * Puts an ApiInterface, from a Provider or from the caller, into the apiInterface field of a
 * ChangePassword.
 */
package com.pro.vento.activity;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of ChangePassword.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class ChangePassword_MembersInjector implements MembersInjector<ChangePassword> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public ChangePassword_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<ChangePassword> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new ChangePassword_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(ChangePassword instance) {
    // The provider is asked first, so if get throws, the field keeps its old value.
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  /**
   * Assigns from outside the class, so the field must not be private; null is stored unchecked.
   */
  public static void injectApiInterface(ChangePassword instance, ApiInterface apiInterface) {
    instance.apiInterface = apiInterface;
  }
}
