/*
 * Stores a MainScreen as its enum constant name and restores it with valueOf, passing null through
 * both ways.
 */
package ru.mibetec.model.courier.local.converters;

import ru.mibetec.model.courier.local.models.MainScreen;

public final class ScreenConverter {

  public final String fromScreen(MainScreen screen) {
    return screen == null ? null : screen.name();
  }

  public final MainScreen toScreen(String screen) {
    // A non-null string that matches no constant makes valueOf throw IllegalArgumentException.
    return screen == null ? null : MainScreen.valueOf(screen);
  }

}
