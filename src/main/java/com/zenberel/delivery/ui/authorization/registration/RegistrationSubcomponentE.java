/*
 * Empty raw AndroidInjector subcomponent; its nested Builder is an equally empty
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.ui.authorization.registration;

import dagger.android.AndroidInjector;

public interface RegistrationSubcomponentE extends AndroidInjector
{
  public static abstract interface Builder extends AndroidInjector.Factory
  {
  }
}
