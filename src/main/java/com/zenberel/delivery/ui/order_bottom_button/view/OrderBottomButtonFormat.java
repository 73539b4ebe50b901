/*
 * Formats a Joda Duration for the bottom order button by delegating to the shared DateFormatter
 * instance with the SHORT duration format.
 */
package com.zenberel.delivery.ui.order_bottom_button.view;

import org.joda.time.Duration;

import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.formatter.datetime.DurationFormat;

public abstract class OrderBottomButtonFormat {
  public static final String formatDuration(Duration duration) {
    return formatShortDuration(duration);
  }

  private static final String formatShortDuration(Duration duration) {
    return DateFormatter.Companion.getInstance().formatDuration(DurationFormat.SHORT, duration);
  }
}
