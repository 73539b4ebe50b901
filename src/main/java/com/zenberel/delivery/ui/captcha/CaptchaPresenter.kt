/*
 * Drives the captcha flow. On the first attach it asks the provider for a captcha URL and makes
 * the view load it. It then watches page loads until the URL changes, which counts as passing. A
 * removal before that dismisses the provider.
 */
package com.zenberel.delivery.ui.captcha

import app.context.AppSchedulers
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.model.captcha.CaptchaProvider

class CaptchaPresenter(
    private val captchaProvider: CaptchaProvider,
    private val strings: Strings
) : BasePresenter<CaptchaView>() {

    /**
     * Stays null until verify succeeds. It is both the page to compare against and the guard
     * against verifying twice.
     */
    private var captchaUrl: String? = null
    private var captchaPassed = false

    fun cancelIfIncomplete() {
        if (!captchaPassed) captchaProvider.dismiss()
    }

    fun onUrlChanged(url: String) {
        // The comparison ignores case, so a URL that differs only in letter case counts as the
        // same page and does not pass the captcha.
        if (!url.equals(captchaUrl, ignoreCase = true)) {
            captchaPassed = true
            captchaProvider.reset()
            view?.dismiss()
        }
    }

    override fun onViewAttached(view: CaptchaView) {
        // A failed verify leaves captchaUrl null, so the next attach tries again. A successful one
        // is not repeated on later attaches.
        if (captchaUrl == null) {
            captchaProvider.verify()
                .observeOn(AppSchedulers.mainScheduler)
                .subscribe(
                    { url ->
                        captchaUrl = url
                        view.showToast(url)
                    },
                    {
                        view.showErrorDialog(
                            strings.getString(StringResourceIds.errorTitle),
                            strings.getString(StringResourceIds.captchaErrorMessage)
                        )
                    }
                ).addDisposable()
        }
    }
}
