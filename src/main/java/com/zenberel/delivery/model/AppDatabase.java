/*
 * Keeps one shared Room database for the app and gives asynchronous access to its two DAOs.
 * Location records go through RxJava types that do nothing until subscribed, so the subscriber
 * picks the thread. Goods packages are handed to AsyncTask.execute, and loaded lists come back
 * through PackagesCallback on that background thread. Callers obtain the database through
 * getInstance so that all of them share the same instance.
 */
package com.zenberel.delivery.model;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zenberel.delivery.model.goods.GoodsPackage;
import com.zenberel.delivery.model.goods.GoodsPackageDao;
import com.zenberel.delivery.model.location.LocationRecord;
import com.zenberel.delivery.model.location.UserLocationDao;

import java.util.List;

public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the long-lived singleton does not keep an
            // Activity alive.
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(),
                    AppDatabase.class, "mibetec_database");
            // When the schema version changes with no matching migration, Room drops and recreates
            // the tables, so stored locations and packages are lost instead of the open failing.
            builder.fallbackToDestructiveMigration();
            instance = builder.build();
        }
        return instance;
    }

    public interface PackagesCallback {

        void onPackagesLoaded(List<GoodsPackage> packages);
    }
    public abstract UserLocationDao getUserLocationDao();

    public io.reactivex.Single<List<LocationRecord>> getAllUserLocations() {
        return getUserLocationDao().getAll();
    }

    public io.reactivex.Completable insertUserLocation(final LocationRecord userLocation) {
        // The insert runs only on subscription, on the subscriber's scheduler; Room rejects
        // main-thread queries unless told otherwise, and this builder does not allow them.
        return io.reactivex.Completable.fromRunnable(new Runnable() {
            @Override
            public void run() {
                getUserLocationDao().insert(userLocation);
            }
        });
    }

    public io.reactivex.Completable removeAll(final List<LocationRecord> userLocations) {
        return io.reactivex.Completable.fromRunnable(new Runnable() {
            @Override
            public void run() {
                getUserLocationDao().delete(userLocations);
            }
        });
    }

    public abstract GoodsPackageDao getGoodsPackageDao();

    public synchronized void getAllPackages(final PackagesCallback callback) {
        // The lock covers only handing the task to AsyncTask; the query and callback run later on
        // a background thread, so a callback that touches views must switch threads itself.
        AsyncTask.execute(() -> {
            List<GoodsPackage> goodsPackages = getGoodsPackageDao().getAll();
            if (callback != null) {
                callback.onPackagesLoaded(goodsPackages);
            }
        });
    }

    public synchronized void insertGoodsPackage(GoodsPackage insertGoodPackage) {
        AsyncTask.execute(() -> getGoodsPackageDao().insert(insertGoodPackage));
    }

    public synchronized void removeAllPackages(List<GoodsPackage> insertGoodPackage) {
        AsyncTask.execute(() -> getGoodsPackageDao().delete(insertGoodPackage));
    }
}
