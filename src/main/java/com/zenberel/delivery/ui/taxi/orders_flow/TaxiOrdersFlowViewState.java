/*
 * Moxy view state for the orders flow; its plain MvpView has no commands to queue.
 */
package com.zenberel.delivery.ui.taxi.orders_flow;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class TaxiOrdersFlowViewState extends MvpViewState<MvpView> implements MvpView {

}
