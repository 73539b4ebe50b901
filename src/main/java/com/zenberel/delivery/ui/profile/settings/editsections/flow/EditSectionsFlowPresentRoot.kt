/*
 * Drives the section editing flow through its inner router. It opens the section's screen as the
 * root once. As the email confirmation callback it pushes a screen keyed by the confirmed email,
 * and as the confirm listener it leaves the current screen.
 */
package com.zenberel.delivery.ui.profile.settings.editsections.flow

import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.ui.profile.confirmemail.ConfirmEmailCallback
import com.zenberel.delivery.ui.profile.settings.blocks.ConfirmEmailListener
import com.zenberel.delivery.ui.profile.settings.editsections.EditableSection
import com.zenberel.delivery.ui.profile.settings.editsections.root.EditSectionsRootNavigator
import moxy.MvpView
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter

class EditSectionsFlowPresentRoot(
    private val screenFactoryContract: EditSectionsFlow,
    private val section: EditableSection,
    router: Router
) : BaseMoxyFlowPresenter<MvpView>(router),
    ConfirmEmailCallback,
    EditSectionsRootNavigator, ConfirmEmailListener {

    override fun onEmailConfirmed(email: String) {
        innerRouter.navigateTo(screenFactoryContract.sectionScreenByKey(email))
    }

    override fun onConfirm() {
        innerRouter.exit()
    }

    /**
     * Moxy calls this once per presenter, so a reattached view keeps the existing back stack
     * instead of getting a new root.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        innerRouter.newRootScreen(screenFactoryContract.sectionScreen(section))
    }
}
