/*
 * Turns a builder from httpClientBuilderProvider into an OkHttpClient by calling
 * RetrofitModule.getOkHttpClient, and throws NullPointerException if that call returns null. Each
 * get() asks the upstream provider again. In DaggerAppComponent, the DoubleCheck wrappers on both
 * steps mean the builder and the client are each made once.
 */
package com.pro.vento.utility.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitModule_GetOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient.Builder> httpClientBuilderProvider;

  public RetrofitModule_GetOkHttpClientFactory(RetrofitModule module,
      Provider<OkHttpClient.Builder> httpClientBuilderProvider) {
    this.module = module;
    this.httpClientBuilderProvider = httpClientBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    // The builder is fetched first and then passed to the module. Any failure in the builder step
    // therefore surfaces here, before getOkHttpClient runs.
    return getOkHttpClient(module, httpClientBuilderProvider.get());
  }

  public static RetrofitModule_GetOkHttpClientFactory create(RetrofitModule module,
      Provider<OkHttpClient.Builder> httpClientBuilderProvider) {
    return new RetrofitModule_GetOkHttpClientFactory(module, httpClientBuilderProvider);
  }

  /**
   * Static, so the call and its null check can run without this factory's provider. The caller
   * supplies the builder directly.
   */
  public static OkHttpClient getOkHttpClient(RetrofitModule instance,
      OkHttpClient.Builder httpClientBuilder) {
    return Preconditions.checkNotNull(instance.getOkHttpClient(httpClientBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
