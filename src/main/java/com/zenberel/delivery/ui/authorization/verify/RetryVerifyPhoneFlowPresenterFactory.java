/*
 * Dagger factory that builds the presenter for the retry phone verification flow by handing a
 * fragment and a VerificationSessionFactory to a module method. The static create and provide
 * methods let generated component code build either the factory or the presenter directly. get()
 * ties them together by pulling both dependencies from the providers on each call.
 */
package com.zenberel.delivery.ui.authorization.verify;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RetryVerifyPhoneFlowPresenterFactory implements Factory {
   private final RetryVerifyPhoneFlowPresenterProvider module;
   private final Provider fragmentProvider;
   private final Provider sessionFactoryProvider;

   public RetryVerifyPhoneFlowPresenterFactory(RetryVerifyPhoneFlowPresenterProvider module, Provider fragmentProvider, Provider sessionFactoryProvider) {
      this.module = module;
      this.fragmentProvider = fragmentProvider;
      this.sessionFactoryProvider = sessionFactoryProvider;
   }

   public static RetryVerifyPhoneFlowPresenter provide(RetryVerifyPhoneFlowPresenterProvider module, RetryVerifyPhoneFlowFragment fragment, VerificationSessionFactory sessionFactory) {
      // Preconditions.checkNotNull throws when the module method returns null, so get() never
      // hands back a null presenter.
      return Preconditions.checkNotNull(module.createPresenter(fragment, sessionFactory));
   }

   public static RetryVerifyPhoneFlowPresenterFactory create(RetryVerifyPhoneFlowPresenterProvider module, Provider fragmentProvider, Provider sessionFactoryProvider) {
      return new RetryVerifyPhoneFlowPresenterFactory(module, fragmentProvider, sessionFactoryProvider);
   }

   @Override
   public RetryVerifyPhoneFlowPresenter get() {
      // The raw Provider results are cast here; a provider yielding another type fails with
      // ClassCastException on this line.
      return provide(this.module, (RetryVerifyPhoneFlowFragment)this.fragmentProvider.get(), (VerificationSessionFactory)this.sessionFactoryProvider.get());
   }
}
