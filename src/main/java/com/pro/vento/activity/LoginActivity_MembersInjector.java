/*
 * Fills the apiInterface field of a LoginActivity from a Provider, or from a value already
 * obtained elsewhere.
 */
package com.pro.vento.activity;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of LoginActivity.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public LoginActivity_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new LoginActivity_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // get is evaluated before the field write, so a provider that throws leaves the field as it
    // was.
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  /**
   * A null instance throws NullPointerException; a null apiInterface is stored as is.
   */
  public static void injectApiInterface(LoginActivity instance, ApiInterface apiInterface) {
    instance.apiInterface = apiInterface;
  }
}
