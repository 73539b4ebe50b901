/*
 * Abstract base for waiting-page screens: a Moxy fragment over any presenter type that receives,
 * from its subclass constructor, the WaitingPageState it belongs to.
 */
package com.zenberel.delivery.ui.waiting_page.root

import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMoxyPresenter

abstract class BaseWaitingPageFragment(private val waitingPageState: WaitingPageState) : BaseMoxyFragment<BaseMoxyPresenter<*>>()
