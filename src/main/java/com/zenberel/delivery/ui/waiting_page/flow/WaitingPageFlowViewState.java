/*
 * Moxy view state for a plain MvpView; it declares no commands.
 */
package com.zenberel.delivery.ui.waiting_page.flow;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class WaitingPageFlowViewState extends MvpViewState<MvpView> implements MvpView {
}
