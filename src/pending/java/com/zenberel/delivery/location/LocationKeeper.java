/*
 * Buffers location records in the local database and uploads them in batches, starting a send at
 * most once per SEND_INTERVAL. queueLocation stores every record for a signed-in user and, once
 * the interval has passed, runs getFilterSingle to drop over-age records before handing the rest
 * to sendLocations. sendLocations posts the batch with the last orders-refresh and foreground
 * times and deletes the sent records only on success, so failed ones wait for the next attempt.
 */
package com.zenberel.delivery.location;

import android.location.Location;

import com.zenberel.delivery.DApplication;
import com.zenberel.delivery.model.AppDatabase;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.location.LocationRecord;
import com.zenberel.delivery.model.server.ServerApi;
import com.zenberel.utils.SharedDateFormatter;
import com.zenberel.utils.TimestampPrefs;

import ru.mibetec.base.logging.Logger;
import infra.app.common.time.convert.DateTimeConverter;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;

import ru.mibetec.base.model.network.Consts;

/**
 * Stores the user's locations locally and sends them to the server not more often than SEND_INTERVAL.
 */
public enum LocationKeeper {
    INSTANCE;

    private static final String TAG = "Location Keeper";

    /**
     * Read once at class initialisation; update() must be called for a changed LocationSettings
     * value to take effect.
     */
    private static long SEND_INTERVAL = LocationSettings.getSendInterval();

    // Time of the latest send attempt
    private long lastAttempt = 0L;

    public static LocationKeeper getInstance() {
        return INSTANCE;
    }

    /**
     * Runs once, when the enum constant is first created, so leftover records are filtered and
     * sent without waiting for a new location; failures are only logged and the records stay
     * stored.
     */
    LocationKeeper() {
        // Performing "initialization": sending stored locations if they exist
        Logger.debug(TAG, "init start");
        getFilterSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMapCompletable(locations -> {
                    Logger.debug(TAG, "after remove locations: " + locations.size() + " locations");
                    return sendLocations(locations, true);
                })
                .subscribe(() -> Logger.debug(TAG, "location sent"),
                        throwable -> {
                            Logger.debug(TAG, "error during init: " + throwable.getMessage());
                        })
                .isDisposed();
    }

    // select locations from db and filter them
    // return all valid locations
    public io.reactivex.Single<List<LocationRecord>> getFilterSingle() {
        // Deletes outdated records and then re-reads the table, so the emitted list reflects the
        // removal; andThen subscribes the second read only after removeAll completes.
        return AppDatabase.getInstance(DApplication.getAppContext())
                .getAllUserLocations()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMapCompletable(locations -> {
                    Logger.debug(TAG, "init, have: " + locations.size() + " locations");
                    List<LocationRecord> outdated = getOutdatedLocations(locations);
                    Logger.debug(TAG, "outdated from them is: " + outdated.size() + " locations");
                    return AppDatabase.getInstance(DApplication.getAppContext()).removeAll(outdated);
                })
                .andThen(AppDatabase.getInstance(DApplication.getAppContext()).getAllUserLocations());
    }

    // return all outdated locations
    private List<LocationRecord> getOutdatedLocations(List<LocationRecord> locations) {
        List<LocationRecord> outdated = new ArrayList<>();
        for (LocationRecord rec : locations) {
            // A record is outdated when its age in milliseconds strictly exceeds the maximum, e.g.
            // with a maximum of 600000 a record 600001 ms old is removed while one exactly 600000
            // ms old is kept.
            if ((DateTimeConverter.getInstance().convert(DateTime.now()).getMillis() - rec.getTimestamp()) > LocationSettings.getMaxLocationAge()) {
                outdated.add(rec);
            }
        }
        return outdated;
    }

    public void queueLocation(Location location) {
        Logger.debug(TAG, "Queuing location to server: " + location.toString());

        // Without a current user the location is neither stored nor sent.
        if (AuthorizationManager.getInstance().getCurrentUser() == null) {
            return;
        }

        final LocationRecord locationRecord = new LocationRecord(location, DeviceStatus.current());
        final long now = new Date().getTime();

        // send only SEND_INTERVAL often, just save locations
        if (now - lastAttempt < SEND_INTERVAL) {
            // Throttled path: the record is only inserted and goes out with the next batch that
            // passes the interval check; since lastAttempt starts at 0, the first call normally
            // takes the send path.
            Logger.debug(TAG, "Skipping locations save, too early:");
            AppDatabase.getInstance(DApplication.getAppContext())
                    .insertUserLocation(locationRecord)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(() -> Logger.debug(TAG, "locations save success"),
                            throwable -> {
                                Logger.debug(TAG, "on error during insert of location: " + throwable.getMessage());
                            })
                    .isDisposed();

            return;
        }

        // Set before the send finishes, so a failed upload still suppresses further sends until
        // the interval elapses again.
        lastAttempt = now;

        // The new record is inserted first so it is part of the filtered batch that is sent.
        AppDatabase.getInstance(DApplication.getAppContext())
                .insertUserLocation(locationRecord)
                .andThen(getFilterSingle())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMapCompletable(locations -> {
                    Logger.debug(TAG, "sending filtered locations: " + locations.size());
                    return sendLocations(locations, true);
                })
                .subscribe(() -> Logger.debug(TAG, "locations sent"),
                        throwable -> {
                            Logger.debug(TAG, "error in send chain: " + throwable.getMessage());
                        })
                .isDisposed();

    }

    // removeLocations - delete locations on success
    io.reactivex.Completable sendLocations(final List<LocationRecord> locations, final boolean removeLocations) {
        // Built lazily and only subscribed when the response is successful and removeLocations is
        // true; it removes the given list rather than the whole table, so records inserted during
        // the upload survive.
        io.reactivex.Completable removal = io.reactivex.Completable.fromAction(
                () -> AppDatabase.getInstance(DApplication.getAppContext())
                        .removeAll(locations)
                        .blockingAwait());

        // An empty list still produces a post, with the locations field set to an empty JSON
        // array.
        return io.reactivex.Single.fromCallable(() -> {
            JSONArray locationsJSON = new JSONArray();
            for (LocationRecord locationRecord : locations) {
                locationsJSON.put(locationRecord.toJson());
            }
            DateTime lastOrdersRefreshTime = TimestampPrefs.getLastOrdersRefreshTime(DApplication.getAppContext());
            DateTime lastApplicationForegroundTime = TimestampPrefs.getLastForegroundTime(DApplication.getAppContext());
            return ServerApi.post(Consts.Methods.SET_COURIER_ACTIVITY,
                    "last_available_orders_refresh_datetime", SharedDateFormatter.toISO8601Format(DateTimeConverter.getInstance().convert(lastOrdersRefreshTime)),
                    "last_application_foreground_datetime", SharedDateFormatter.toISO8601Format(DateTimeConverter.getInstance().convert(lastApplicationForegroundTime)),
                    "locations", locationsJSON.toString());
        })
                .subscribeOn(Schedulers.io())
                .flatMapCompletable(response -> {
                    if (response.isSuccessful()) {
                        if (removeLocations)
                            return removal;
                        return io.reactivex.Completable.complete();
                    } else {
                        // An unsuccessful response becomes an error, which skips removal and
                        // leaves the records in the database.
                        return io.reactivex.Completable.error(new Exception("Server responded with errors: " + response.getErrors()));
                    }
                });
    }

    public void update() {
        // Re-reads the interval from LocationSettings, affecting the throttle check on later
        // queueLocation calls.
        SEND_INTERVAL = LocationSettings.getSendInterval();
    }
}
