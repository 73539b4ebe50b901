/*
 * Provides the edit-sections flow's present root: get() reads the flow and the fragment from their
 * providers and casts them. providePresentRoot then takes the object from the module's
 * providePresenter and throws NullPointerException through Preconditions.checkNotNull if that
 * result is null.
 */
package com.zenberel.delivery.ui.profile.settings.editsections.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditSectionsFlowPresentRootFactory implements Factory {
  private final EditSectionsFlowModule module;

  private final Provider flow;

  private final Provider fragment;

  public EditSectionsFlowPresentRootFactory(EditSectionsFlowModule module, Provider flow, Provider fragment) {
    this.module = module;
    this.flow = flow;
    this.fragment = fragment;
  }

  public static EditSectionsFlowPresentRootFactory create(EditSectionsFlowModule module, Provider flow, Provider fragment) {
    return new EditSectionsFlowPresentRootFactory(module, flow, fragment);
  }

  public static EditSectionsFlowPresentRoot providePresentRoot(EditSectionsFlowModule module, EditSectionsFlow flow, EditSectionsFlowFragment fragment) {
    return Preconditions.checkNotNull(module.providePresenter(flow, fragment));
  }

  @Override
  public EditSectionsFlowPresentRoot get() {
    // Every get() asks the module for a new object, since nothing is cached here.
    return providePresentRoot(module, (EditSectionsFlow) flow.get(), (EditSectionsFlowFragment) fragment.get());
  }
}
