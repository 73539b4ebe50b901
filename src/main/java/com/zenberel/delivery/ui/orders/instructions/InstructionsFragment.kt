/*
 * Shows an order's instructions as one HTML page in a WebView inside an order details tab.
 * buildInstructionsHtml joins a padded body, an optional tap-to-go video block and each
 * instruction's HTML with rules between them. loadInstructions hands that page to the WebView on
 * every start and on every order reload. The WebViewClient sends link clicks to external apps,
 * tracking the tap-to-go link first, and the WebView's pause and resume follow the fragment's.
 */
package com.zenberel.delivery.ui.orders.instructions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.res.StringResourceIds
import app.ui.binding.InstructionsFragmentBinding
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.model.onboarding.OnboardingProvider2
import com.zenberel.delivery.ui.orders.OrderDetailsTab
import com.zenberel.delivery.ui.orders.OrderDetailsTabFragment
import javax.inject.Inject
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.events.CardCheckInEvents.Name
import ru.mibetec.model.analytics.screens.OrderDetailsInstruction
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.order.local.Order
import com.zenberel.delivery.model.OrderInstruction

class InstructionsFragment : OrderDetailsTabFragment() {

    companion object {
        fun create() = InstructionsFragment()
    }

    private val binding by viewBinding(InstructionsFragmentBinding::inflate)

    @Inject
    lateinit var onboardingProvider: OnboardingProvider2
    @Inject
    lateinit var authorizationProvider: AuthorizationProvider
    @Inject
    lateinit var codPaymentProvider: CodPaymentProvider

    /**
     * Example with tap-to-go not shown and instructions A and B: "<body style='padding:
     * 12px;'>A<br><hr><br>B</body>". An empty list yields a body holding only the optional
     * tap-to-go block.
     */
    private fun buildInstructionsHtml(instructions: List<OrderInstruction>): String {
        var html = StringBuilder()

        val head = "<body style='padding: 12px;'>"
        html.append(head)

        val paymentInstructionsUrl = order.tapToGoPaymentInstructionUrl
        // The block is added only when the provider reports tap-to-go and the order carries a URL.
        // The href holds exactly that URL, so a click on it matches the equality check in
        // shouldOverrideUrlLoading.
        if (codPaymentProvider.isTapToGoAvailable() && paymentInstructionsUrl != null) {
            val tapToGoInstructionHtml = """
                <p><strong>${resources.getString(StringResourceIds.tap_to_go_instructions_header)}</strong></p>
                <p>
                    <img style="vertical-align: middle" src="file:///android_asset/ic_tap_to_go_video_instruction.png">
                    <a style="padding-left: 16px; font-weight: 900; text-decoration: none; color: #53BB01" href="$paymentInstructionsUrl">${resources.getString(StringResourceIds.tap_to_go_instructions_watch_video)}</a>
                </p>
            """.trimIndent()
            html.append(tapToGoInstructionHtml)
            // This separator is appended even when no instruction follows it.
            html.append("<br><br><hr><br>")
        }

        for (i in 0 until instructions.size) {
            html.append(instructions[i].contentHtml)
            //если инструкция одна или пришла последней
            if (instructions.size != 1 && i != instructions.size - 1) {
                html.append("<br><hr><br>")
            }
        }

        html.append("</body>")

        return html.toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // A click on the tap-to-go link is tracked and opened in an external app. Returning
                // true keeps the WebView from loading it.
                val isTapToGoInstructionUrl = url == order.tapToGoPaymentInstructionUrl
                if (isTapToGoInstructionUrl) {
                    trackPaymentInstructionsOpened(paymentUrl = url)
                    view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                }
                // Any other http or https link also leaves the WebView and goes to whatever app
                // handles ACTION_VIEW, without tracking.
                return if (url.startsWith("http://") || url.startsWith("https://")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    view.context.startActivity(intent)
                    true
                } else {
                    // not an http(s) url, let the WebView handle it
                    false
                }
            }
        }
        // This is set before any page is loaded, since the first load happens in onStart, after
        // onViewCreated.
        binding.webView.settings.javaScriptEnabled = true
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, so coming back from an external app rebuilds the page from the
        // current order.
        loadInstructions(order)
    }

    override fun onResume() {
        super.onResume()
        // The WebView is told of the fragment's resume and pause so its own processing follows the
        // fragment lifecycle.
        binding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    /**
     * The page is rebuilt from the new order; oldOrder is not used.
     */
    override fun onOrderLoaded(
        order: Order,
        oldOrder: Order?
    ) {
        loadInstructions(order)
    }

    private fun loadInstructions(order: Order) {
        binding.webView.loadDataWithBaseURL("", buildInstructionsHtml(order.instructions), "text/html", "UTF-8", "")
    }

    /**
     * Records a PAYMENT_DETAILS card check-in through the hosting order activity, passing the
     * clicked URL.
     */
    fun trackPaymentInstructionsOpened(paymentUrl: String) {
        orderActivity.trackCardCheckIn(Name.PAYMENT_DETAILS, paymentUrl)
    }

    override fun getScreen(): Screen = OrderDetailsInstruction(order.id)

    /**
     * True while the WebView can still scroll up (direction -1), meaning it is not at the top of
     * its content.
     */
    override val isEnabled get() = binding.webView.canScrollVertically(-1)

    override val key: OrderDetailsTab.Key
        get() = OrderDetailsTab.Key.INSTRUCTIONS
}
