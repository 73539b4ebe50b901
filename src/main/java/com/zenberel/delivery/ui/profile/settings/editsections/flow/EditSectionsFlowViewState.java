/*
 * View state with no commands: the view type declares no methods, so nothing is queued or
 * replayed.
 */
package com.zenberel.delivery.ui.profile.settings.editsections.flow;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class EditSectionsFlowViewState extends MvpViewState implements MvpView {
}
