package com.zenberel.delivery.ui.main.store

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx2.await
import org.joda.time.Duration
import ru.mibetec.base.logging.Log2

// Waits for the given delay, then loads the partner invitations and dispatches them; failures are only logged.
internal suspend fun fetchPartnerRequest(
    duration: Duration,
    store: MainStore
) {
    // Any failure during the delay or the fetch, other than cancellation, is logged here and never
    // rethrown.
    try {
        delay(duration.millis)
        val request = store.partnerRequestProvider
            .fetchPartnerRequest()
            .await()
        store.dispatch(MainStore.Event.PartnerRequestLoaded(request))
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Throwable) {
        Log2.error(throwable, "MainStore") { "unable to fetch invitation" }
    }
}
