/*
 * Logs a courier in on the test server, builds the invoice provider through its two factories with
 * that server's API builder, and downloads two invoices. Order 69990 arrives as a PDF file with
 * the expected name. Order 70010 fails with an API error. The server is started for each test and
 * stopped after it.
 */
package com.zenberel.delivery.model.order.invoices

import android.app.Application
import android.os.Looper
import backend.CourierBackend
import backend.apiBuilder
import backend.awaitOnMainLooper
import backend.logIn
import files.FileContentProvider
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException

// An order's invoice (`invoice`): a completed order's invoice is saved into the app's invoices folder as
// Invoice_<id>.pdf, ready to be shared; an order still in progress has none and the download is refused.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvoiceProviderTest {

    private val backend = CourierBackend().start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun completedOrderInvoiceIsSavedAndActiveOrderHasNone() {
        backend.logIn(app, "919800000001")
        val invoices = InvoiceProviderFactory2.provideInvoiceProvider(
            InvoiceProviderFactory(), backend.apiBuilder(app), app, FileContentProvider()
        )

        val file = invoices.downloadInvoice("69990").awaitOnMainLooper()
        assertEquals("Invoice_69990.pdf", file.name)
        // ISO-8859-1 maps every byte to one character, so the binary PDF body can be searched for
        // its %PDF header and order text without decoding errors.
        val text = file.readText(Charsets.ISO_8859_1)
        assertTrue(text.startsWith("%PDF") && text.contains("order 69990"))

        // test() subscribes a TestObserver. The loop then idles the main looper in 10 ms steps
        // until that observer has terminated.
        val refused = invoices.downloadInvoice("70010").test()
        while (!refused.await(10, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()
        // The error must be an ApiException, otherwise the cast fails, and its code set must be
        // exactly ORDER_NOT_AVAILABLE.
        assertEquals(setOf(ApiErrorCode.ORDER_NOT_AVAILABLE), (refused.errors().single() as ApiException).error.codes)
    }
}
