/*
 * A single no-argument callback, onAction, for implementers to handle.
 */
package ru.mibetec.ui.district;

public interface DistrictListener {
  void onAction();
}
