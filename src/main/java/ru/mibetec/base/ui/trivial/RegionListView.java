package ru.mibetec.base.ui.trivial;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

/**
 * View state of the trivial flow (TrivialFlowPresenter$$ViewStateProvider names it so): the flow
 * view declares no commands, so this state records and replays nothing.
 */
public class RegionListView extends MvpViewState<MvpView> implements MvpView {
}
