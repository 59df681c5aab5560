/*
 * Exposes RetrofitModule.getOkHttpClientBuilder as a Provider with no upstream provider, which
 * makes it the root of the HTTP client chain. Each get() calls the module again and throws
 * NullPointerException if the module returns null.
 */
package com.pro.vento.utility.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class RetrofitModule_GetOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final RetrofitModule module;

  public RetrofitModule_GetOkHttpClientBuilderFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return getOkHttpClientBuilder(module);
  }

  public static RetrofitModule_GetOkHttpClientBuilderFactory create(RetrofitModule module) {
    return new RetrofitModule_GetOkHttpClientBuilderFactory(module);
  }

  /**
   * Static, so the same null check can be called without creating a factory instance.
   */
  public static OkHttpClient.Builder getOkHttpClientBuilder(RetrofitModule instance) {
    return Preconditions.checkNotNull(instance.getOkHttpClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
