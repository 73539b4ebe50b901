/*
 * Forwards exceptions and messages to Firebase Crashlytics. Exceptions are recorded only in
 * non-debug builds, while messages are logged in every build.
 */
package ru.mibetec.base.logging;

import buildinfo.AppBuildInfo;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class LogUtils {
   public static void logException(Throwable exception) {
      if (!AppBuildInfo.INSTANCE.isDebug()) {
         FirebaseCrashlytics.getInstance().recordException(exception);
      }

   }

   public static void logMessage(String message) {
      FirebaseCrashlytics.getInstance().log(message);
   }
}
