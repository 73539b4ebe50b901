/*
 * Fills the required-update view with localized title, message and button label each time a view
 * attaches, and forwards the button press back to the view to open the store.
 */
package com.zenberel.delivery.ui.autoupdate.required

import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter

class RequiredUpdatePresenter(
    private val strings: Strings
) : BasePresenter<RequiredAutoUpdateView>() {

    override fun onViewAttached(view: RequiredAutoUpdateView) {
        showContent(view)
    }

    fun openAppStore() {
        // Needs an attached view; !! throws otherwise.
        view!!.hideDialog()
    }

    protected fun showContent(view: RequiredAutoUpdateView) {
        view.showUpdateDialog(
            strings.getString(StringResourceIds.requiredUpdateTitle),
            strings.getString(StringResourceIds.requiredUpdateMessage)
        )
        view.showError(strings.getString(StringResourceIds.requiredUpdateButton))
    }
}
