/*
 * Moxy view for the add-contract-point flow, exposing only a command to hide the keyboard.
 */
package com.zenberel.delivery.ui.contract.add_contract_point;

import moxy.MvpView;

public interface AddContractPointFlowView extends MvpView {
  void hideKeyboard();
}
