/*
 * Moxy view contract for the district screen: static texts, a failure message, control visibility,
 * confirmation state and the list items.
 */
package ru.mibetec.ui.district;

import java.util.List;

import moxy.MvpView;
import ru.mibetec.base.ui.adapter.ListItem;

public interface DistrictView extends MvpView {
  void showStaticStrings(String title, String confirmButtonText, String skipButtonText);

  void showFailureMessage(String text);

  void setControlsVisible(boolean isVisible);

  void setConfirmationEnabled(boolean enabled);

  void setContentItems(List<ListItem> items);
}
