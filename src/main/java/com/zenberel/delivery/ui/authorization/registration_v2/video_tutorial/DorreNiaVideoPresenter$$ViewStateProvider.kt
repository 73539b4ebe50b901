/*
 * Gives Moxy a new TutorialVideoViewState on every call, which stands between the presenter and
 * its view.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.video_tutorial

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DorreNiaVideoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TutorialVideoViewState()
}
