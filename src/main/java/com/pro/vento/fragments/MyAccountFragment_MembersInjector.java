/*
 * Injects the account fragment's ApiInterface. The provider is kept unchanged for the injector's
 * lifetime, and injectMembers pulls one value from it per call before handing it to the static
 * setter. The setter writes the field directly, so the field must stay visible to this package.
 */
package com.pro.vento.fragments;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of MyAccountFragment.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class MyAccountFragment_MembersInjector implements MembersInjector<MyAccountFragment> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public MyAccountFragment_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<MyAccountFragment> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new MyAccountFragment_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(MyAccountFragment instance) {
    // A second call on the same fragment replaces its ApiInterface with whatever the provider
    // returns then.
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  public static void injectApiInterface(MyAccountFragment instance, ApiInterface apiInterface) {
    instance.apiInterface = apiInterface;
  }
}
