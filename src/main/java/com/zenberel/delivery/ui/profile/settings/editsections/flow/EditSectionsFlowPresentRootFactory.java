package com.zenberel.delivery.ui.profile.settings.editsections.flow;

import dagger.internal.d_2;
import dagger.internal.f_2;

import qi.a_2;

public final class EditSectionsFlowPresentRootFactory implements d_2 {
  private final EditSectionsFlowModule module;

  private final a_2 flow;

  private final a_2 fragment;

  public EditSectionsFlowPresentRootFactory(EditSectionsFlowModule module, a_2 flow, a_2 fragment) {
    this.module = module;
    this.flow = flow;
    this.fragment = fragment;
  }

  public static EditSectionsFlowPresentRootFactory create(EditSectionsFlowModule module, a_2 flow, a_2 fragment) {
    return new EditSectionsFlowPresentRootFactory(module, flow, fragment);
  }

  /**
   * Delegates to the module's providePresenter. A result that is not an
   * EditSectionsFlowPresentRoot throws ClassCastException.
   */
  public static EditSectionsFlowPresentRoot providePresentRoot(EditSectionsFlowModule module, EditSectionsFlow flow, EditSectionsFlowFragment fragment) {
    return (EditSectionsFlowPresentRoot) f_2.e(module.providePresenter(flow, fragment));
  }

  @Override
  public EditSectionsFlowPresentRoot get() {
    // flow and fragment are read again on every call, so each get() may yield a different root.
    return providePresentRoot(module, (EditSectionsFlow) flow.get(), (EditSectionsFlowFragment) fragment.get());
  }
}
