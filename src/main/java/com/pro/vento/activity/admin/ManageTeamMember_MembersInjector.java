/*
 * Supplies the apiInterface field of a ManageTeamMember, through the held Provider or with a value
 * from the caller.
 */
package com.pro.vento.activity.admin;

import com.pro.vento.utility.api.ApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject field apiInterface of ManageTeamMember.
 * The component calls injectApiInterface directly; injectMembers takes the value from the provider.
 */
public final class ManageTeamMember_MembersInjector implements MembersInjector<ManageTeamMember> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public ManageTeamMember_MembersInjector(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  /**
   * Equivalent to calling the constructor; the provider is only used once injectMembers runs.
   */
  public static MembersInjector<ManageTeamMember> create(Provider<ApiInterface> apiInterfaceProvider) {
    return new ManageTeamMember_MembersInjector(apiInterfaceProvider);
  }

  @Override
  public void injectMembers(ManageTeamMember instance) {
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  public static void injectApiInterface(ManageTeamMember instance, ApiInterface apiInterface) {
    // Overwrites any previous value; a null instance throws NullPointerException, while a null
    // apiInterface is simply stored.
    instance.apiInterface = apiInterface;
  }
}
