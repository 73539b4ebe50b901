/*
 * Moxy view state for the home flow; its plain MvpView has no commands to queue.
 */
package com.zenberel.delivery.ui.taxi.home_flow;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class TaxiHomeFlowViewState extends MvpViewState<MvpView> implements MvpView {

}
