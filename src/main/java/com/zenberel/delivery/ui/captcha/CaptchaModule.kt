/*
 * Builds a CaptchaPresenter from the injected CaptchaProvider and Strings, with no other setup.
 */
package com.zenberel.delivery.ui.captcha

import ru.mibetec.base.di.BaseComponent
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.captcha.CaptchaProvider

class CaptchaModule : BaseComponent() {

    fun providePresenter(
        captchaProvider: CaptchaProvider,
        resourceWrapper: Strings
    ): CaptchaPresenter = CaptchaPresenter(captchaProvider, resourceWrapper)
}
