/*
 * Builds the spacer-block presenter for dependency injection. get reads a fragment, a registration
 * form manager and strings from three providers, then passes them with the component to the static
 * createPresenter. That method calls the component's createPresenter and rejects a null result.
 * create is a static shorthand for the constructor.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.space;

import com.zenberel.delivery.model.registration.form.RegistrationFormManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

public final class RegistrationV2SpacePresenterFactory implements Factory<RegistrationV2SpacePresenter> {
   private final SpacePresenterFactory component;
   /**
    * The providers are raw types, so get casts each result. A provider of the wrong type fails
    * with a ClassCastException only when get runs.
    */
   private final Provider fragmentProvider;
   private final Provider formManagerProvider;
   private final Provider stringsProvider;

   public RegistrationV2SpacePresenterFactory(SpacePresenterFactory component, Provider fragmentProvider, Provider formManagerProvider, Provider stringsProvider) {
      this.component = component;
      this.fragmentProvider = fragmentProvider;
      this.formManagerProvider = formManagerProvider;
      this.stringsProvider = stringsProvider;
   }

   public static RegistrationV2SpacePresenterFactory create(SpacePresenterFactory component, Provider fragmentProvider, Provider formManagerProvider, Provider stringsProvider) {
      return new RegistrationV2SpacePresenterFactory(component, fragmentProvider, formManagerProvider, stringsProvider);
   }

   public static RegistrationV2SpacePresenter createPresenter(SpacePresenterFactory component, RegistrationV2SpaceFragment fragment, RegistrationFormManager formManager, Strings strings) {
      // A null presenter from the component becomes a NullPointerException here.
      return Preconditions.checkNotNull(component.createPresenter(fragment, formManager, strings));
   }

   @Override
   public RegistrationV2SpacePresenter get() {
      // Every call queries the providers again and asks for a new presenter; nothing is cached.
      return createPresenter(this.component, (RegistrationV2SpaceFragment)this.fragmentProvider.get(), (RegistrationFormManager)this.formManagerProvider.get(), (Strings)this.stringsProvider.get());
   }
}
