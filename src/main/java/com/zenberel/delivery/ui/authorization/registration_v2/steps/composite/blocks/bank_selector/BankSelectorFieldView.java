/*
 * Contract for a bank selector view: a string tag and an integer bank id.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_selector;

import moxy.MvpView;

public interface BankSelectorFieldView extends MvpView {

  void setTag(String tag);

  void setBankId(int bankId);
}
