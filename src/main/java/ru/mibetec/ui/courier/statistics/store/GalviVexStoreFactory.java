/*
 * Turns a string id into a Cicerone navigation Screen through createStore.
 */
package ru.mibetec.ui.courier.statistics.store;

import com.github.terrakok.cicerone.Screen;

public interface GalviVexStoreFactory {
  Screen createStore(String id);
}
