/*
 * Exposes the CaptchaView as a ConfigRepository by passing it through the module's toBinding.
 * Because CaptchaView extends ConfigRepository, consumers that ask for a ConfigRepository receive
 * whatever toBinding returns for the CaptchaView binding.
 */
package ru.mibetec.model.captcha;

import app.context.ConfigRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CaptchaInteractorFactory implements Factory<ConfigRepository> {
  private final CaptchaProviderFactory module;

  private final Provider<CaptchaView> captchaProvider;

  public CaptchaInteractorFactory(CaptchaProviderFactory module,
      Provider<CaptchaView> captchaProvider) {
    this.module = module;
    this.captchaProvider = captchaProvider;
  }

  public static CaptchaInteractorFactory create(CaptchaProviderFactory module,
      Provider<CaptchaView> captchaProvider) {
    return new CaptchaInteractorFactory(module, captchaProvider);
  }

  public static ConfigRepository provide(CaptchaProviderFactory instance,
      CaptchaView captchaView) {
    // A null from toBinding raises NullPointerException here.
    return Preconditions.checkNotNull(instance.toBinding(captchaView));
  }

  @Override
  public ConfigRepository get() {
    return provide(module, captchaProvider.get());
  }
}
