package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.profile.settings.editsections.flow.EditSectionsFlow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies an EditSectionsFlow by calling the held NavigationModule on every get(). Nothing is cached
 * in this class.
 */
public final class EditSectionsFlowFactory implements Factory {
  private final NavigationModule component;



  public EditSectionsFlowFactory(NavigationModule component) {
    this.component = component;

  }

  @Override
  public EditSectionsFlow get() {
    return provideEditSectionsFlow(component);
  }

  /**
   * Equivalent to calling the constructor; it only stores the component.
   */
  public static EditSectionsFlowFactory create(NavigationModule component) {
    return new EditSectionsFlowFactory(component);
  }

  public static EditSectionsFlow provideEditSectionsFlow(NavigationModule component) {
    return Preconditions.checkNotNull(component.createEditSectionsFlow());
  }
}
