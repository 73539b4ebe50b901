/*
 * Moxy view state for a command-less view, so nothing is queued or replayed.
 */
package com.zenberel.delivery.ui.timeslots.flow;

import moxy.viewstate.MvpViewState;

public class TimeslotsFlowViewState extends MvpViewState<TimeslotsFlowView> implements TimeslotsFlowView {
}
