/*
 * Hands out the LogSource returned by the shared Log instance's getAntilog().
 */
package ru.mibetec.base.logging;

public final class LogSourceModule {
   public final LogSource provideLogSource() {
      return Log.INSTANCE.getAntilog();
   }
}
