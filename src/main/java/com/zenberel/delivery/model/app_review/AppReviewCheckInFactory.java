/*
 * Dagger factory that builds an AppReviewManager by handing a CheckInProvider, the Application and
 * a Clock to AppReviewModule.createReviewProvider. Each call to get() pulls every dependency from
 * its Provider again and passes them to the static proxyProvide. proxyProvide throws
 * NullPointerException if the module returns null.
 */
package com.zenberel.delivery.model.app_review;

import android.app.Application;

import app.clock.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.checkin.CheckInProvider;

public final class AppReviewCheckInFactory implements Factory {
   private final AppReviewModule module;
   private final Provider checkInProvider;
   private final Provider applicationProvider;
   /**
    * Cast to Clock in get(), where it becomes the third argument to the module.
    */
   private final Provider helperProvider;

   public AppReviewCheckInFactory(AppReviewModule module, Provider checkInProvider, Provider applicationProvider, Provider helperProvider) {
      this.module = module;
      this.checkInProvider = checkInProvider;
      this.applicationProvider = applicationProvider;
      this.helperProvider = helperProvider;
   }

   public AppReviewManager get() {
      return proxyProvide(this.module, (CheckInProvider)this.checkInProvider.get(), (Application)this.applicationProvider.get(), (Clock)this.helperProvider.get());
   }

   public static AppReviewManager proxyProvide(AppReviewModule module, CheckInProvider checkInProvider, Application application, Clock clock) {
      return Preconditions.checkNotNull(module.createReviewProvider(checkInProvider, application, clock));
   }

   /**
    * Static constructor; it only stores the module and providers, so nothing is resolved until
    * get() is called.
    */
   public static AppReviewCheckInFactory create(AppReviewModule module, Provider checkInProvider, Provider applicationProvider, Provider helperProvider) {
      return new AppReviewCheckInFactory(module, checkInProvider, applicationProvider, helperProvider);
   }
}
