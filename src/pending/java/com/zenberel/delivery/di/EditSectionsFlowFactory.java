package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.profile.settings.editsections.flow.EditSectionsFlow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies an EditSectionsFlow by calling the held AppComponent on every get(). Nothing is cached
 * in this class.
 */
public final class EditSectionsFlowFactory implements Factory {
  private final AppComponent component;



  public EditSectionsFlowFactory(AppComponent component) {
    this.component = component;

  }

  @Override
  public EditSectionsFlow get() {
    return provideEditSectionsFlow(component);
  }

  /**
   * Equivalent to calling the constructor; it only stores the component.
   */
  public static EditSectionsFlowFactory create(AppComponent component) {
    return new EditSectionsFlowFactory(component);
  }

  public static EditSectionsFlow provideEditSectionsFlow(AppComponent component) {
    return Preconditions.checkNotNull(component.createEditSectionsFlow());
  }
}
