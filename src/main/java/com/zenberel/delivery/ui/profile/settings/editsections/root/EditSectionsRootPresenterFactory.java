/*
 * Provides the edit-sections root presenter: get() reads the courier provider, fragment, profile
 * settings and strings from four untyped providers and casts each one to its type.
 * providePresenter passes them to the module's presenter method and throws NullPointerException
 * through Preconditions.checkNotNull if that returns null.
 */
package com.zenberel.delivery.ui.profile.settings.editsections.root;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;

public final class EditSectionsRootPresenterFactory implements Factory {
  private final EditSectionsRootPresentationModule module;

  /**
   * Because these providers are untyped, a binding of the wrong type shows up as a
   * ClassCastException only when get() runs.
   */
  private final Provider courierProvider;

  private final Provider fragment;

  private final Provider profileSettingsProvider;

  private final Provider stringResources;

  /**
   * The parameters run courier, fragment, profile settings, strings, the same order used by
   * create, providePresenter and the module call. Swapping two Provider arguments still compiles
   * but breaks the casts in get().
   */
  public EditSectionsRootPresenterFactory(EditSectionsRootPresentationModule module, Provider courierProvider, Provider fragment, Provider profileSettingsProvider, Provider stringResources) {
    this.module = module;
    this.courierProvider = courierProvider;
    this.fragment = fragment;
    this.profileSettingsProvider = profileSettingsProvider;
    this.stringResources = stringResources;
  }

  public static EditSectionsRootPresenterFactory create(EditSectionsRootPresentationModule module, Provider courierProvider, Provider fragment, Provider profileSettingsProvider, Provider stringResources) {
    return new EditSectionsRootPresenterFactory(module, courierProvider, fragment, profileSettingsProvider, stringResources);
  }

  public static EditSectionsRootPresenter providePresenter(EditSectionsRootPresentationModule module, CourierProvider courierProvider, EditSectionsRootFragment fragment, ProfileSettingsProvider profileSettingsProvider, Strings stringResources) {
    return Preconditions.checkNotNull(module.presenter(courierProvider, fragment, profileSettingsProvider, stringResources));
  }

  @Override
  public EditSectionsRootPresenter get() {
    return providePresenter(module, (CourierProvider) courierProvider.get(), (EditSectionsRootFragment) fragment.get(), (ProfileSettingsProvider) profileSettingsProvider.get(), (Strings) stringResources.get());
  }
}
