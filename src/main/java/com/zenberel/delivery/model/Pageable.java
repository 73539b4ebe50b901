package com.zenberel.delivery.model;

import android.os.Looper;

import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.model.network.error.ApiErrorCode;

/**
 * Adds on-demand loading of further pages to Updatable; update and paging run their data work
 * under one shared lock, so the two never overlap.
 */
public abstract class Pageable<T> extends Updatable {

    private static final long serialVersionUID = 1L;
    protected transient ApiErrorCode lastPagingErrorCode;
    protected transient boolean pagingInProgress;
    protected transient ListenerList pagingObserver;
    /**
     * Transient and rebuilt in initializeTransientFields, so deserialized instances get a fresh
     * lock and listener list.
     */
    private transient ReentrantLock upDownLock;

    public void addOnPagingListener(PagingListener listener) {
        pagingObserver.addWeak(listener);
    }

    public abstract boolean canLoadMore();

    public ApiErrorCode getLastPagingErrorCode() {
        return lastPagingErrorCode;
    }

    public abstract List<T> getItems();

    /**
     * Runs from the Updatable constructor and after deserialization; superclass fields are set up
     * first.
     */
    @Override
    protected void initializeTransientFields() {
        super.initializeTransientFields();
        upDownLock = new ReentrantLock();
        pagingObserver = new ListenerList();
    }

    public boolean isPagingInProgress() {
        return pagingInProgress;
    }

    /**
     * Meant for the main thread: pagingInProgress is read and written here and in the posted
     * callback without a lock. Calls made while a page is loading return without effect.
     */
    public void loadMore() {
        if (pagingInProgress) {
            return;
        }
        pagingInProgress = true;
        // execute onPagingStartedListeners
        for (PagingListener listener : (List<PagingListener>) pagingObserver.getListeners()) {
            listener.onPagingStarted(this);
        }
        // execute work in background thread
        executor.execute(() -> {
            // performPaging runs on the shared executor; its result goes back through the handler,
            // so the paging state and listeners are touched only on the main thread.
            try {
                // lock to prevent simultaneous update and paging tasks from working at the same time
                upDownLock.lock();
                // call preparing data method
                final ApiErrorCode errorCode;
                try {
                    errorCode = performPaging();
                } finally {
                    // release lock
                    upDownLock.unlock();
                }
                // switch to UI thread to execute UI-related listeners
                handler.post(() -> {
                    // Cleared before the listeners run, so a listener can call loadMore again
                    // right away.
                    pagingInProgress = false;
                    lastPagingErrorCode = errorCode;
                    // execute listeners
                    if (errorCode == null) {
                        // A null error code means the page loaded successfully.
                        Log.logVerbose("Additional page loaded " + getClass().getSimpleName());
                        for (PagingListener listener : (List<PagingListener>) pagingObserver.getListeners()) {
                            listener.onPagingComplete(this);
                        }
                    } else {
                        Log.logWarning("Cannot load additional page " + getClass().getSimpleName());
                        for (final PagingListener listener : (List<PagingListener>) pagingObserver.getListeners()) {
                            listener.onPagingError(this, errorCode);
                        }
                    }
                });
            } catch (final Exception ex) {
                // in case execution failed for some reason, rethrow on the UI thread
                handler.post(() -> {
                    // Wrapping lets a checked exception be thrown from the Runnable; it surfaces
                    // on the main looper instead of dying silently on a worker thread.
                    throw new RuntimeException(ex);
                });
            }
        });
    }

    protected abstract ApiErrorCode performPaging();

    public void removeOnPagingListener(PagingListener listener) {
        pagingObserver.remove(listener);
    }

    /**
     * Same flow as Updatable.update, but performUpdate holds upDownLock, so an update waits for a
     * running page load and vice versa. notifyUpdateComplete is not used, so onUpdateComplete is
     * not called here.
     */
    @Override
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
        // Recorded when the attempt starts, so needsUpdate spaces out retries even when the
        // attempt fails.
        lastUpdateAttemptDate = new Date().getTime();
        for (Updatable.UpdateListener listener : (List<Updatable.UpdateListener>) updateObserver.getListeners()) {
            listener.onUpdateStarted(this);
        }
        // execute work in background thread
        executor.execute(() -> {
            try {
                // lock to prevent simultaneous update and paging tasks from working at the same time
                upDownLock.lock();
                // call preparing data method
                final ApiErrorCode errorCode;
                try {
                    errorCode = performUpdate();
                } finally {
                    // release lock
                    upDownLock.unlock();
                }
                // switch to UI thread to execute UI-related listeners
                handler.post(() -> {
                    updateInProgress = false;
                    lastUpdateErrorCode = errorCode;
                    // execute listeners
                    if (errorCode == null) {
                        // Only a successful update advances lastUpdateDate, which hasCache and
                        // needsUpdate read.
                        lastUpdateDate = new Date().getTime();
                        Log.logVerbose("Update complete " + getClass().getSimpleName());
                        for (Updatable.UpdateListener listener : (List<Updatable.UpdateListener>) updateObserver.getListeners()) {
                            listener.onUpdated(this);
                        }
                    } else {
                        Log.logWarning("Cannot update " + getClass().getSimpleName());
                        for (final Updatable.UpdateListener listener : (List<Updatable.UpdateListener>) updateObserver.getListeners()) {
                            listener.onUpdateError(this, errorCode);
                        }
                    }
                });
            } catch (final Exception ex) {
                // in case execution failed for some reason, rethrow on the UI thread
                handler.post(() -> {
                    throw new RuntimeException(ex);
                });
            }
        });
    }

    /**
     * Complete and error callbacks arrive on the main thread; onPagingStarted runs synchronously
     * on the thread that called loadMore.
     */
    public interface PagingListener {
        void onPagingComplete(Pageable target);

        void onPagingError(Pageable target, ApiErrorCode error);

        void onPagingStarted(Pageable target);
    }
}
