/*
 * Gives an InvoiceListFragment its apiInterface, either through the held Provider or with a value
 * supplied directly.
 */
package com.pro.vento.fragments;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of InvoiceListFragment.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class InvoiceListFragment_MembersInjector implements MembersInjector<InvoiceListFragment> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public InvoiceListFragment_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  /**
   * Same effect as the constructor; no value is requested until injectMembers runs.
   */
  public static MembersInjector<InvoiceListFragment> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new InvoiceListFragment_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(InvoiceListFragment instance) {
    // The provider is asked before the field is written, so a failing get leaves the old value in
    // place.
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  public static void injectApiInterface(InvoiceListFragment instance, ApiInterface apiInterface) {
    instance.apiInterface = apiInterface;
  }
}
