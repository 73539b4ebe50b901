/*
 * Gives Moxy a new CameraWrapperViewState on every call, never null despite the nullable return
 * type.
 */
package com.zenberel.delivery.ui.camera.wrapper

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CameraWrapperPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView?>? {
        return CameraWrapperViewState()
    }
}
