/*
 * Moxy view contract with no commands, so a presenter cannot push anything to it.
 */
package com.zenberel.delivery.ui.timeslots.flow;

import moxy.MvpView;

public interface TimeslotsFlowView extends MvpView {
}
