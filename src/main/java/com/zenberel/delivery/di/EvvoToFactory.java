package com.zenberel.delivery.di;

import ru.mibetec.ui.return_options.EvvoToScreenFactory;

public final class EvvoToFactory implements dagger.internal.Factory {
  private final NavigationModule component;

  public EvvoToFactory(NavigationModule component) {
    this.component = component;
  }

  @Override
  public EvvoToScreenFactory get() {
    // Every call goes back to createEvvoToScreen; no result is kept between calls.
    return provideEvvoTo(component);
  }

  public static EvvoToFactory create(
      NavigationModule component) {
    return new EvvoToFactory(component);
  }

  /**
   * Proxies {@link NavigationModule#createEvvoToScreen()} method call.
   */
  public static EvvoToScreenFactory provideEvvoTo(
      NavigationModule component) {
    // The static form lets code with only an NavigationModule obtain the screen factory directly.
    return dagger.internal.Preconditions.checkNotNull(component.createEvvoToScreen());
  }
}
