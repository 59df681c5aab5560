/*
 * Writes an ApiInterface into the apiInterface field of a GroupedInvoiceListFragment, from a
 * Provider or from a value the caller already has.
 */
package com.pro.vento.fragments;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of GroupedInvoiceListFragment.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class GroupedInvoiceListFragment_MembersInjector implements MembersInjector<GroupedInvoiceListFragment> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public GroupedInvoiceListFragment_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<GroupedInvoiceListFragment> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new GroupedInvoiceListFragment_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(GroupedInvoiceListFragment instance) {
    // get is called before the instance is touched, so a provider that throws leaves the field as
    // it was.
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  public static void injectApiInterface(GroupedInvoiceListFragment instance, ApiInterface apiInterface) {
    // A null instance throws NullPointerException; otherwise the value replaces whatever the field
    // held.
    instance.apiInterface = apiInterface;
  }
}
