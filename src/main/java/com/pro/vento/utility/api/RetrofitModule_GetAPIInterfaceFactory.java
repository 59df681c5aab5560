/*
 * Exposes RetrofitModule.getAPIInterface as a Provider. Each get() takes a Retrofit from
 * retrofitProvider and passes it to the module, and a null result throws NullPointerException.
 * This factory caches nothing itself; in DaggerAppComponent, the DoubleCheck wrapper makes the
 * module run once.
 */
package com.pro.vento.utility.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitModule_GetAPIInterfaceFactory implements Factory<ApiInterface> {
  private final RetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_GetAPIInterfaceFactory(RetrofitModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiInterface get() {
    // Calls retrofitProvider.get() on every call. With the cached upstream provider, that is the
    // same Retrofit each time.
    return getAPIInterface(module, retrofitProvider.get());
  }

  public static RetrofitModule_GetAPIInterfaceFactory create(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_GetAPIInterfaceFactory(module, retrofitProvider);
  }

  public static ApiInterface getAPIInterface(RetrofitModule instance, Retrofit retrofit) {
    // The message string becomes the NullPointerException message when getAPIInterface returns
    // null.
    return Preconditions.checkNotNull(instance.getAPIInterface(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
