/*
 * Single-method contract for reacting to confirmation from the edit-sections root.
 */
package com.zenberel.delivery.ui.profile.settings.editsections.root;

public interface EditSectionsRootNavigator {
  void onConfirm();
}
