/*
 * Builds a RetryVerifyPhoneFlowPresenter from the fragment's router, form version, phone number
 * and verification spec, plus the supplied factory, and takes the completion callback from the
 * fragment.
 */
package com.zenberel.delivery.ui.authorization.verify

import ru.mibetec.base.di.RouterResolver

class RetryVerifyPhoneFlowPresenterProvider : RouterResolver() {

    fun createPresenter(
        fragment: RetryVerifyPhoneFlowFragment,
        screenFactoryContract: VerificationSessionFactory
    ): RetryVerifyPhoneFlowPresenter {
        val router = fragment.cicerone.router
        val formVersion = fragment.formVersion
        val phoneNumber = fragment.phoneNumber
        val verificationSpec = fragment.verificationSpec
        @Suppress("UNCHECKED_CAST")
        val callback = fragment.get2() as () -> Unit
        return RetryVerifyPhoneFlowPresenter(router, formVersion, phoneNumber, verificationSpec, screenFactoryContract, callback)
    }
}
