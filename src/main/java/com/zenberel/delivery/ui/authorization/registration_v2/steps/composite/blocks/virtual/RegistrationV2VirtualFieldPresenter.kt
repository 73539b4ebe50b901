/*
 * A Moxy presenter for the virtual field block, typed to plain MvpView, with no members beyond
 * those it inherits from BaseMoxyPresenter.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.virtual

import moxy.MvpView
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class RegistrationV2VirtualFieldPresenter : BaseMoxyPresenter<MvpView>()
