/*
 * Injects the work order list fragment's ApiInterface. The stored provider is consulted each time
 * injectMembers runs, and the result goes through the static injectApiInterface. That setter
 * writes the field directly, so the field needs package access, and it can also be called without
 * an injector.
 */
package com.pro.vento.fragments;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of WorkOrderListFragment.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class WorkOrderListFragment_MembersInjector implements MembersInjector<WorkOrderListFragment> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public WorkOrderListFragment_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<WorkOrderListFragment> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new WorkOrderListFragment_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(WorkOrderListFragment instance) {
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  public static void injectApiInterface(WorkOrderListFragment instance, ApiInterface apiInterface) {
    // No null check, so a null apiInterface is stored and is only noticed when the fragment uses
    // it.
    instance.apiInterface = apiInterface;
  }
}
