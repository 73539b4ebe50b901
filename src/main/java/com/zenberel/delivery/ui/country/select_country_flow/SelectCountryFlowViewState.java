/*
 * Empty Moxy view state; the flow view declares no commands to queue or replay.
 */
package com.zenberel.delivery.ui.country.select_country_flow;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class SelectCountryFlowViewState extends MvpViewState<MvpView> implements MvpView {
}
