package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.Screen
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.ui.authorization.number.NumberFragmentFactory
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2FormSource
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.RegistrationStepScreen
import com.zenberel.delivery.ui.authorization.registration_v2.steps.file.RegistrationV2FileStepFactory
import com.zenberel.delivery.ui.authorization.registration_v2.steps.photo.PhotoStepDescriptor
import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.RegionStepFactory
import com.zenberel.delivery.ui.authorization.registration_v2.video_tutorial.DorreNiaVideoScreen
import com.zenberel.delivery.ui.authorization.verify.RetryVerifyPhoneFlowScreen
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * The screens of registration V2 (RegistrationV2FlowPresenter): one per step kind, keyed by the
 * step's index (fields: getStepTitle, region: getStepDescription, sized photo: getStepHint, file:
 * getStepError), the phone number screen for a phone that is registered already
 * (getSubmitAction), the video tutorial that a step's tutorial button opens (loadForm, through the
 * flow's onClose) and a repeated phone verification.
 */
class RegistrationV2ScreenFactory : RegistrationV2FormSource {

    override fun getStepTitle(index: Int): Screen = RegistrationStepScreen(index)

    override fun getStepDescription(index: Int): Screen = RegionStepFactory(index)

    override fun getStepHint(index: Int): Screen = PhotoStepDescriptor(index)

    override fun getStepError(index: Int): Screen = RegistrationV2FileStepFactory(index)

    override fun getSubmitAction(): Screen = NumberFragmentFactory(RegistrationForm.Version.V2, false)

    override fun loadForm(): Screen = DorreNiaVideoScreen()

    override fun requestVerification(
        version: RegistrationForm.Version,
        phone: String,
        verificationSpec: VerificationSpec,
        callback: Function0<*>
    ): Screen = RetryVerifyPhoneFlowScreen(version, phone, verificationSpec) { callback() }
}
