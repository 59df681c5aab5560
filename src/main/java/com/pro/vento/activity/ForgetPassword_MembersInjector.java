/*
 * Sets the apiInterface field of a ForgetPassword, either from the held Provider or from a value
 * the caller passes.
 */
package com.pro.vento.activity;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of ForgetPassword.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class ForgetPassword_MembersInjector implements MembersInjector<ForgetPassword> {
  /**
   * Final and set once in the constructor; each injectMembers call asks it again for a value.
   */
  private final Provider<ApiInterface> apiInterfaceProvider;

  public ForgetPassword_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<ForgetPassword> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new ForgetPassword_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(ForgetPassword instance) {
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  /**
   * Direct field write, so the field needs package or wider access; each call replaces the earlier
   * value.
   */
  public static void injectApiInterface(ForgetPassword instance, ApiInterface apiInterface) {
    instance.apiInterface = apiInterface;
  }
}
