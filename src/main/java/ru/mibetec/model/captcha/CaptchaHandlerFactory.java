/*
 * Binds CaptchaView, which the module's createCaptchaProvider builds from an ApiBuilder and a
 * GlobalErrorHandlerContract. CaptchaInteractorFactory consumes this CaptchaView binding and
 * re-exposes it as a ConfigRepository, so this factory feeds that one.
 */
package ru.mibetec.model.captcha;

import app.model.response.ApiBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract;

public final class CaptchaHandlerFactory implements Factory<CaptchaView> {
  private final CaptchaProviderFactory module;

  private final Provider<ApiBuilder> repositoryProvider;

  private final Provider<GlobalErrorHandlerContract> errorHandlerProvider;

  public CaptchaHandlerFactory(CaptchaProviderFactory module,
      Provider<ApiBuilder> repositoryProvider,
      Provider<GlobalErrorHandlerContract> errorHandlerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static CaptchaView provide(CaptchaProviderFactory instance,
      ApiBuilder apiBuilder, GlobalErrorHandlerContract globalErrorHandler) {
    return Preconditions.checkNotNull(instance.createCaptchaProvider(apiBuilder, globalErrorHandler));
  }

  public static CaptchaHandlerFactory create(CaptchaProviderFactory module,
      Provider<ApiBuilder> repositoryProvider,
      Provider<GlobalErrorHandlerContract> errorHandlerProvider) {
    return new CaptchaHandlerFactory(module, repositoryProvider, errorHandlerProvider);
  }

  @Override
  public CaptchaView get() {
    // Both providers are queried on every call. Two get calls therefore make two
    // createCaptchaProvider invocations, unless the providers or the module hand back shared
    // instances.
    return provide(module, repositoryProvider.get(), errorHandlerProvider.get());
  }
}
