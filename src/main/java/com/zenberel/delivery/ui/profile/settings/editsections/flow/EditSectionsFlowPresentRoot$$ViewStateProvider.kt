/*
 * Gives Moxy a new EditSectionsFlowViewState for the flow presenter each time getViewState is
 * called.
 */
package com.zenberel.delivery.ui.profile.settings.editsections.flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `EditSectionsFlowPresentRoot$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return EditSectionsFlowViewState()
    }
}
