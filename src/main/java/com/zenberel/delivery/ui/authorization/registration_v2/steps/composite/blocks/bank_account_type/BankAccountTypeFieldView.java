/*
 * Contract for a view that receives a string tag and an untyped list of items.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_account_type;

import java.util.List;

import moxy.MvpView;

public interface BankAccountTypeFieldView extends MvpView {

  void setTag(String tag);

  void setItems(List items);
}
