/*
 * Contract for an employment type view: a string tag and an untyped list of items.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type;

import java.util.List;

import moxy.MvpView;

public interface RegistrationV2EmploymentTypeView extends MvpView {

  void setTag(String tag);

  void setItems(List items);
}
