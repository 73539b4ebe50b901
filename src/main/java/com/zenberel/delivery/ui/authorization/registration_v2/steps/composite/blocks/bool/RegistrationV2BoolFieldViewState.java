/*
 * View state with no commands, so nothing is recorded or replayed for this view.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class RegistrationV2BoolFieldViewState extends MvpViewState implements MvpView {

}
