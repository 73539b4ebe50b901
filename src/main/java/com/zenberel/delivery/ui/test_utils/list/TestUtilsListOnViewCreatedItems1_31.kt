/*
 * Requests the current location and reports the result, or the error, as a snackbar. The request
 * is subscribed on the I/O scheduler, and results are delivered on the main scheduler so that the
 * snackbar is shown on the UI thread.
 */
package com.zenberel.delivery.ui.test_utils.list

import org.joda.time.Duration

import ru.mibetec.base.logging.Log2
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.verifyDisposable

import app.context.AppSchedulers

class TestUtilsListOnViewCreatedItems1_31(val fragment: TestUtilsListFragment) : () -> Unit {
  override fun invoke() {
    // The subscription's Disposable goes straight to verifyDisposable and is not kept here. The
    // call passes 100L, 500L and a one-minute Duration to acquireCurrentLocation.
    verifyDisposable(
        fragment.locationTrackingProvider.acquireCurrentLocation(100L, 500L, Duration.standardMinutes(1L))
            .subscribeOn(AppSchedulers.ioBackgroundScheduler)
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe(
                { location ->
                  fragment.showSnackbarOnFragment("Location received: $location", SnackbarPlus.Style.SUCCESS)
                },
                { error ->
                  Log2.logError(error) { "Cannot acquire location" }
                  // The error is logged before the snackbar, so the 'See logcat' text refers to an
                  // entry that has already been written.
                  fragment.showSnackbarOnFragment("Location error! See logcat", SnackbarPlus.Style.ERROR)
                }
            )
    )
  }
}
