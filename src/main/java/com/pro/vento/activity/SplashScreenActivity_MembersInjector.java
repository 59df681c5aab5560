/*
 * Fills the lateinit apiInterface of a SplashScreenActivity from a Provider; the field must be set
 * before checkAppVersion reads it, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.pro.vento.activity;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of SplashScreenActivity.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  /**
   * Asked for a value on every injectMembers call; nothing is cached here.
   */
  private final Provider<ApiInterface> apiInterfaceProvider;

  public SplashScreenActivity_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new SplashScreenActivity_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  /**
   * Writes the backing field that the lateinit property exposes; a second call replaces the first
   * value.
   */
  public static void injectApiInterface(SplashScreenActivity instance, ApiInterface apiInterface) {
    instance.apiInterface = apiInterface;
  }
}
