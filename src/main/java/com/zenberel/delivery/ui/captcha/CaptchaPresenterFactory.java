/*
 * Holds only a static helper that asks CaptchaModule for a presenter and throws
 * NullPointerException if the module returns null.
 */
package com.zenberel.delivery.ui.captcha;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.captcha.CaptchaProvider;

public abstract class CaptchaPresenterFactory implements Factory {
	public static CaptchaPresenter providePresenter(CaptchaModule instance, CaptchaProvider captchaProvider, Strings strings) {
		return Preconditions.checkNotNull(instance.providePresenter(captchaProvider, strings));
	}
}
