/*
 * Static helper that writes a DateFormatter into a LatenessDialogFragment's dateTimeFormatter
 * field, with no null check.
 */
package com.zenberel.delivery.ui.lateness;

import ru.mibetec.base.formatter.datetime.DateFormatter;

public abstract class LatenessDialogInjector {

	/**
	 * Инъекция
	 */
    public static void injectDateFormatter(LatenessDialogFragment destination, DateFormatter dateFormatter) {
		destination.dateTimeFormatter = dateFormatter;
	}
}
