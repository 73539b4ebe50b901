/*
 * Gives Moxy a new EditSectionsRootViewState each time a view state is requested for
 * EditSectionsRootPresenter.
 */
package com.zenberel.delivery.ui.profile.settings.editsections.root

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EditSectionsRootPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = EditSectionsRootViewState()
}
