/*
 * Sets the apiInterface field of an InvoiceDetailFragment from a Provider, or from an ApiInterface
 * passed in by the caller.
 */
package com.pro.vento.fragments;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of InvoiceDetailFragment.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class InvoiceDetailFragment_MembersInjector implements MembersInjector<InvoiceDetailFragment> {
  /**
   * Asked again on every injectMembers call; the injector caches nothing.
   */
  private final Provider<ApiInterface> apiInterfaceProvider;

  public InvoiceDetailFragment_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<InvoiceDetailFragment> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new InvoiceDetailFragment_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(InvoiceDetailFragment instance) {
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  /**
   * The field is written from outside its class, so it must not be private; a null apiInterface is
   * stored as is, and each call overwrites.
   */
  public static void injectApiInterface(InvoiceDetailFragment instance, ApiInterface apiInterface) {
    instance.apiInterface = apiInterface;
  }
}
