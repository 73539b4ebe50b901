/*
 * Empty Moxy view state: the plain MvpView it implements declares no commands to queue or replay.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.virtual;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class RegistrationV2VirtualFieldViewState extends MvpViewState implements MvpView {
}
