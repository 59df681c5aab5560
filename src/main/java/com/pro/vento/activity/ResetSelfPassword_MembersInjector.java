/*
 * Gives a ResetSelfPassword its apiInterface, either by asking the held Provider or by taking one
 * from the caller.
 */
package com.pro.vento.activity;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of ResetSelfPassword.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class ResetSelfPassword_MembersInjector implements MembersInjector<ResetSelfPassword> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public ResetSelfPassword_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  /**
   * Same result as the constructor; the provider is not queried until injectMembers runs.
   */
  public static MembersInjector<ResetSelfPassword> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new ResetSelfPassword_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(ResetSelfPassword instance) {
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  public static void injectApiInterface(ResetSelfPassword instance, ApiInterface apiInterface) {
    // Works only while the field stays non-private, since this class writes it directly; null goes
    // in unchecked.
    instance.apiInterface = apiInterface;
  }
}
