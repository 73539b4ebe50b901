package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.ui.edit_order.EditOrderFactory;

/**
 * Supplies an EditOrderFactory by asking the held NavigationModule on every get(). Nothing is cached
 * in this class.
 */
public final class EditOrderRouterFactory implements Factory {
  private final NavigationModule component;



  public EditOrderRouterFactory(NavigationModule component) {
    this.component = component;

  }

  @Override
  public EditOrderFactory get() {
    return provideEditOrderRouter(component);
  }

  /**
   * Equivalent to calling the constructor; it only stores the component.
   */
  public static EditOrderRouterFactory create(NavigationModule component) {
    return new EditOrderRouterFactory(component);
  }

  public static EditOrderFactory provideEditOrderRouter(NavigationModule component) {
    return Preconditions.checkNotNull(component.createEditOrderScreen());
  }
}
