/*
 * Raw AndroidInjector type with an empty Factory-based nested Builder.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

public interface HelpActivityMembersInjector extends AndroidInjector {

  interface Builder extends AndroidInjector.Factory {
  }
}
