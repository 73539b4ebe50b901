/*
 * Declares an Rx source that emits once, either a list of available DateTime variants or an error.
 */
package ru.mibetec.model.singletapbooking.local;

import io.reactivex.Single;
import java.util.List;
import org.joda.time.DateTime;

public interface SingleTapVariantsSource {
    Single<List<DateTime>> fetchAvailableVariants();
}
