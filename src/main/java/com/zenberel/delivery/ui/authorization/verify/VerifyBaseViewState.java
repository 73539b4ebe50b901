/*
 * Moxy view state for plain MvpView that records no commands.
 */
package com.zenberel.delivery.ui.authorization.verify;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class VerifyBaseViewState extends MvpViewState<MvpView> implements MvpView {
}
