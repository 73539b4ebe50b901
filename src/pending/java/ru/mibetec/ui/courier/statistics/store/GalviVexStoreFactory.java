package ru.mibetec.ui.courier.statistics.store;

import navigation.AddressSelectionInteractor;

public interface GalviVexStoreFactory {
  /**
   * Builds an AddressSelectionInteractor for the given id string.
   */
  AddressSelectionInteractor createStore(String id);
}
