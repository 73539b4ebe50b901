/*
 * Moxy view state with no commands to record or replay.
 */
package com.zenberel.delivery.ui.contract.flow;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class RouteFlowViewState extends MvpViewState implements MvpView {
}
