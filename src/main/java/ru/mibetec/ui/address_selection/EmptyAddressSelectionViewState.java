/*
 * Gives plain MvpView screens a Moxy view state that records no commands.
 */
package ru.mibetec.ui.address_selection;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class EmptyAddressSelectionViewState extends MvpViewState<MvpView> implements MvpView {}
