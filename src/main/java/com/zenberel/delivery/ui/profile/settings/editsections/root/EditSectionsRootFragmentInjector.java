/*
 * Static setters that write the courier provider, profile settings provider and strings into the
 * fields of an EditSectionsRootFragment, one field per method. There are no null checks, so
 * whatever value is passed, null included, is stored as it is.
 */
package com.zenberel.delivery.ui.profile.settings.editsections.root;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;

public abstract class EditSectionsRootFragmentInjector {
  public static void injectCourierProvider(EditSectionsRootFragment instance, CourierProvider courierProvider) {
    instance.courierProvider = courierProvider;
  }

  public static void injectProfileSettingsProvider(EditSectionsRootFragment instance, ProfileSettingsProvider profileSettingsProvider) {
    instance.profileSettingsProvider = profileSettingsProvider;
  }

  public static void injectStringResources(EditSectionsRootFragment instance, Strings stringResources) {
    instance.strings = stringResources;
  }
}
