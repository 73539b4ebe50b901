/*
 * Builds a CaptchaProvider on a CaptchaApi client from the given builder, and hands it out as the
 * CaptchaView contract.
 */
package ru.mibetec.model.captcha

import app.context.ConfigRepository
import app.model.response.ApiBuilder
import en.CaptchaApi
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract

class CaptchaProviderFactory {

    /**
     * Constructing the provider registers its error callback at once, so dispose should be called
     * when it is no longer used.
     */
    fun createCaptchaProvider(
        builder: ApiBuilder,
        globalErrorHandler: GlobalErrorHandlerContract
    ) = CaptchaProvider(
        builder.create(CaptchaApi::class.java, ApiType.NEW_2_x, tag = "CaptchaApi"),
        globalErrorHandler
    ) as CaptchaView

    /**
     * Compiles only because CaptchaView is a subtype of ConfigRepository; the same instance is
     * returned.
     */
    fun toBinding(contract: CaptchaView): ConfigRepository = contract
}
