/*
 * Builds the promo-code presenter for dependency injection. get reads a fragment, a registration
 * form manager, a promo provider and strings from four providers, then passes them to the static
 * createPresenter. That method hands them to the component's createPresenter and rejects a null
 * result. create is a static shorthand for the constructor.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.promo_code;

import com.zenberel.delivery.model.promo.PromoProvider;
import com.zenberel.delivery.model.registration.form.RegistrationFormManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

public final class RegistrationV2PromoCodePresenterFactory implements Factory<RegistrationV2PromoCodePresenter> {
   private final PromoCodePresenterFactory component;
   /**
    * The providers are raw types, so get casts each result. A provider that yields the wrong type
    * fails with a ClassCastException only when get runs, not when this factory is built.
    */
   private final Provider fragmentProvider;
   private final Provider formManagerProvider;
   private final Provider promoCodeProvider;
   private final Provider stringsProvider;

   public RegistrationV2PromoCodePresenterFactory(PromoCodePresenterFactory component, Provider fragmentProvider, Provider formManagerProvider, Provider promoCodeProvider, Provider stringsProvider) {
      this.component = component;
      this.fragmentProvider = fragmentProvider;
      this.formManagerProvider = formManagerProvider;
      this.promoCodeProvider = promoCodeProvider;
      this.stringsProvider = stringsProvider;
   }

   public static RegistrationV2PromoCodePresenterFactory create(PromoCodePresenterFactory component, Provider fragmentProvider, Provider formManagerProvider, Provider promoCodeProvider, Provider stringsProvider) {
      return new RegistrationV2PromoCodePresenterFactory(component, fragmentProvider, formManagerProvider, promoCodeProvider, stringsProvider);
   }

   public static RegistrationV2PromoCodePresenter createPresenter(PromoCodePresenterFactory component, RegistrationV2PromoCodeFragment fragment, RegistrationFormManager formManager, PromoProvider promoProvider, Strings strings) {
      // checkNotNull turns a null presenter from the component into a NullPointerException here,
      // so it does not surface later in the view layer.
      return Preconditions.checkNotNull(component.createPresenter(fragment, formManager, promoProvider, strings));
   }

   @Override
   public RegistrationV2PromoCodePresenter get() {
      // Each call queries every provider again and asks the component for a new presenter. Nothing
      // is cached here, so how long a presenter lives depends on the caller of get.
      return createPresenter(this.component, (RegistrationV2PromoCodeFragment)this.fragmentProvider.get(), (RegistrationFormManager)this.formManagerProvider.get(), (PromoProvider)this.promoCodeProvider.get(), (Strings)this.stringsProvider.get());
   }
}
