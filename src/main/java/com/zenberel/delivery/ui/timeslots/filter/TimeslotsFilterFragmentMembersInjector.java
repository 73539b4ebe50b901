/*
 * Writes a RegionProvider2 and a DateFormatter straight into fields of a TimeslotsFilterFragment;
 * the direct assignment needs those fields visible within this package and does nothing beyond the
 * store.
 */
package com.zenberel.delivery.ui.timeslots.filter;

import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.model.region.RegionProvider2;

public abstract class TimeslotsFilterFragmentMembersInjector {
    public static void injectRegion(TimeslotsFilterFragment fragment, RegionProvider2 regionProvider) {
        fragment.regionProviderContract = regionProvider;
    }

    public static void injectDateFormatter(TimeslotsFilterFragment fragment, DateFormatter dateFormatter) {
        fragment.dateTimeFormatter = dateFormatter;
    }
}
