/*
 * Sets the team fragment's ApiInterface through Dagger. injectMembers fetches a value from the
 * provider and routes it through injectApiInterface. The static setter needs no injector instance,
 * so it can be called on its own with any ApiInterface.
 */
package com.pro.vento.fragments;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of MyTeamFragment.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class MyTeamFragment_MembersInjector implements MembersInjector<MyTeamFragment> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public MyTeamFragment_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<MyTeamFragment> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new MyTeamFragment_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(MyTeamFragment instance) {
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  public static void injectApiInterface(MyTeamFragment instance, ApiInterface apiInterface) {
    // Plain assignment with no null check, so a null apiInterface is stored as it is.
    instance.apiInterface = apiInterface;
  }
}
