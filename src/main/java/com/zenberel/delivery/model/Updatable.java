/*
 * Base for data objects that refresh themselves: update runs performUpdate on a shared worker pool
 * and reports start, success and failure to listeners on the main thread. needsUpdate decides from
 * two timestamps whether a refresh is due. Only lastUpdateDate is serialized. The listener list
 * and progress state are transient and rebuilt by initializeTransientFields, from the constructor
 * and again from readObject.
 */
package com.zenberel.delivery.model;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.model.network.error.ApiErrorCode;

public abstract class Updatable implements Serializable {

    private static final long MIN_TIME_BETWEEN_UPDATED_MS = 15 * 1000;
    /**
     * Static, so all instances share these three threads and at most three performUpdate calls run
     * at once.
     */
    protected static Executor executor = Executors.newFixedThreadPool(3);
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    protected static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Transient, so after deserialization it is zero and the minimum-interval check in needsUpdate
     * passes at once.
     */
    protected transient long lastUpdateAttemptDate;
    /**
     * Update date, or zero, if not updated
     */
    protected long lastUpdateDate;
    protected transient ApiErrorCode lastUpdateErrorCode;
    protected transient boolean updateInProgress;
    protected transient ListenerList updateObserver;
    private static final long serialVersionUID = 1L;

    protected Updatable() {
        initializeTransientFields();
    }

    /**
     * Default deserialization leaves transient fields unset, so the listener list must be
     * recreated here or later calls would hit a null updateObserver.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        ois.defaultReadObject();
        initializeTransientFields();
    }

    public void addOnUpdateListener(UpdateListener listener) {
        updateObserver.addWeak(listener);
    }

    public void addStrongOnUpdateListener(UpdateListener listener) {
        updateObserver.addStrong(listener);
    }

    public ApiErrorCode getLastError() {
        return lastUpdateErrorCode;
    }

    public long getLastUpdateDate() {
        return lastUpdateDate;
    }

    protected abstract long getTimeBetweenUpdates();

    public ListenerList getUpdateObserver() {
        return updateObserver;
    }

    public boolean hasCache() {
        return lastUpdateDate != 0;
    }

    protected void initializeTransientFields() {
        updateObserver = new ListenerList();
    }

    public boolean isReceivingUpdates(UpdateListener listener) {
        return updateObserver.getListeners().contains(listener);
    }

    public boolean isUpdateInProgress() {
        return updateInProgress;
    }

    /**
     * Example with getTimeBetweenUpdates returning 60000: an attempt 10 s ago gives 10000 < 15000,
     * so false. An attempt 20 s ago with the last success 70 s ago gives 70000 > 60000, so true.
     * An object never updated has lastUpdateDate zero, so the second check passes.
     */
    public boolean needsUpdate() {
        if (updateInProgress) {
            return false;
        }
        long currentDate = new Date().getTime();
        // check elapsed time from the last update attempt
        if (currentDate - lastUpdateAttemptDate < getMinTimeBetweenUpdates()) {
            return false;
        }
        return (currentDate - lastUpdateDate) > getTimeBetweenUpdates();
    }

    protected void onUpdateComplete() {
    }

    /**
     * Always posts, so even from the main thread onUpdateComplete and the onUpdated callbacks run
     * in a later message, not inline.
     */
    protected final void notifyUpdateComplete() {
        handler.post(() -> {
            onUpdateComplete();
            for (final Updatable.UpdateListener listener : (List<Updatable.UpdateListener>) updateObserver.getListeners()) {
                listener.onUpdated(this);
            }
        });
    }

    protected abstract ApiErrorCode performUpdate();

    public void removeOnUpdateListener(UpdateListener listener) {
        updateObserver.remove(listener);
    }

    public void update() {
        // force to execute in UI thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::update);
            return;
        }
        // interrupt if already working
        if (updateInProgress) {
            return;
        }
        // mark updating state and notify observers
        updateInProgress = true;
        lastUpdateAttemptDate = new Date().getTime();
        for (UpdateListener listener : (List<UpdateListener>) updateObserver.getListeners()) {
            listener.onUpdateStarted(this);
        }
        // execute work in background thread
        executor.execute(() -> {
            try {
                // call preparing data method
                final ApiErrorCode errorCode = performUpdate();
                // switch to UI thread to execute UI-related listeners
                handler.post(() -> {
                    // Cleared before listeners are notified, so a callback may start another
                    // update.
                    updateInProgress = false;
                    lastUpdateErrorCode = errorCode;
                    // execute listeners
                    if (errorCode == null) {
                        lastUpdateDate = new Date().getTime();
                        Log.logVerbose("Update complete " + getClass().getSimpleName());
                        notifyUpdateComplete();
                    } else {
                        Log.logWarning("Cannot update " + getClass().getSimpleName() + " " +
                                lastUpdateErrorCode);
                        for (final UpdateListener listener : (List<UpdateListener>) updateObserver.getListeners()) {
                            listener.onUpdateError(this, errorCode);
                        }
                    }
                });
            } catch (final Exception ex) {
                // in case execution failed for some reason, rethrow on the UI thread
                handler.post(() -> {
                    // Throwing inside a posted message makes a failure of performUpdate surface on
                    // the main thread instead of vanishing in the pool thread.
                    throw new RuntimeException(ex);
                });
            }
        });
    }

    public long getMinTimeBetweenUpdates() {
        return MIN_TIME_BETWEEN_UPDATED_MS;
    }

    public interface UpdateListener {
        void onUpdated(Updatable target);

        void onUpdateStarted(Updatable target);

        void onUpdateError(Updatable target, ApiErrorCode errorCode);
    }
}
