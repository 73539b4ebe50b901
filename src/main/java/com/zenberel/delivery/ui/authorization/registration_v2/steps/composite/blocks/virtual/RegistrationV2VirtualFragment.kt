/*
 * Fragment for the virtual block of a composite registration step, whose only member is its
 * presenter, created lazily by moxyPresenter from the inherited presenterProvider.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.virtual

import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import moxy.MvpView
import moxy.ktx.moxyPresenter

class RegistrationV2VirtualFragment : RegistrationV2CompositeBlockFragment<RegistrationV2VirtualFieldPresenter>(), MvpView {

    override val presenter: RegistrationV2VirtualFieldPresenter by moxyPresenter { presenterProvider.get() }
}
