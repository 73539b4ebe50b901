/*
 * Runs a card payment at check-in by handing the payment payload to an external SoftPOS app
 * through an activity intent, then turning its replies into presenter calls. newInstance packs the
 * payment into the arguments Bundle, and the lazy payment property reads it back. The presenter
 * drives the screen through the CardCheckInView methods: content, buttons, progress, alerts,
 * starting the payment and closing. Results come back on two channels. onActivityResult handles
 * only cancellation, while FINISHED or ERROR arrive as a broadcast to a receiver that lives from
 * onCreate to onDestroy. State is restored from the saved Bundle before super.onCreate and saved
 * from the presenter in onSaveInstanceState.
 */
package com.zenberel.delivery.ui.checkin.card

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zenberel.delivery.databinding.FragmentCheckInDelayedCardBinding
import com.zenberel.delivery.model.cod.CodPayment
import com.zenberel.delivery.ui.checkin.card.CardCheckInView.Button
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale
import res.ResourceIds
import ru.mibetec.base.logging.Log
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.showAlert
import ru.mibetec.base.ui.base.TrackedPresenterActivity
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding

/**
 * An Int.MIN_VALUE value under this key means there are no waiting minutes; newInstance writes it
 * and paidWaitingMinutes decodes it.
 */
private const val KEY_PAID_WAITING_MINUTES = "args.paid-waiting-minutes"
private const val KEY_PAYMENT_ID = "args.payment.id"
private const val KEY_PAYMENT_PAYLOAD = "args.payment.payload"
private const val KEY_PAYMENT_ORDER = "args.payment.order.id"
private const val KEY_PAYMENT_ADDRESS = "args.payment.address.id"
private const val KEY_STATE_CARD_CHECK_IN_STATE = "state.card-check-in-state"

/**
 * Broadcast action on which the terminal app reports the final payment status; paymentReceiver
 * filters on it.
 */
private const val TAP2GO_PAYMENT_NOTIFICATION_ACTION = "com.tap2go.softpos.payment.NOTIFICATION"
private const val TAP2GO_PAYMENT_ACTIVITY_ACTION = "com.tap2go.softpos.acceptpayment"
private const val TAP2GO_PAYMENT_RESULT_FINISHED = "FINISHED"
private const val TAP2GO_PAYMENT_RESULT_ERROR = "ERROR"
/**
 * Request code that onActivityResult matches to recognise the terminal activity's result.
 */
private const val REQUEST_CODE_TAP2GO = 2

class CardCheckInFragment : TrackedPresenterActivity<CardCheckInView, CardCheckInPresenter>(),
    CardCheckInView {

    private val binding by viewBinding(FragmentCheckInDelayedCardBinding::inflate)

    /**
     * Non-null only while a dialog is shown: showProgress requires it to be null and hideProgress
     * resets it.
     */
    private var progressDialog: DProgressDialog? = null

    // Локальное состояние и его обработка
    var state: CardCheckInState = CardCheckInState.Undefined // сериализуемое состояние
        /**
         * Only onCreate assigns it, from the saved Bundle; otherwise it stays Undefined.
         */
        private set

    // Данные о платеже

    val payment: CodPayment.Card by lazy {
        // Reads back the values newInstance stored. A missing payload, order or address makes !!
        // throw, and malformed payload JSON makes JSONObject throw.
        val id = requireArguments().getInt(KEY_PAYMENT_ID)
        val payloadJson = requireArguments().getString(KEY_PAYMENT_PAYLOAD)
        val payload = JSONObject(payloadJson!!)
        val order = requireArguments().getString(KEY_PAYMENT_ORDER)
        val address = requireArguments().getString(KEY_PAYMENT_ADDRESS)
        CodPayment.Card(id, payload, order!!, address!!)
    }

    val paidWaitingMinutes: Int?
        get() {
            // A missing key also falls back to the sentinel. For example, newInstance(p, null)
            // stores Int.MIN_VALUE, which returns null here, while newInstance(p, 15) returns 15.
            val key = requireArguments().getInt(KEY_PAID_WAITING_MINUTES, Int.MIN_VALUE)
            return if (key == Int.MIN_VALUE) {
                null
            } else {
                key
            }
        }

    // Работе с активити Tap2go

    private val paymentReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == TAP2GO_PAYMENT_NOTIFICATION_ACTION) {
                logIntentExtras(intent)
                // The "Notification" extra holds the status string that handlePaymentStatus
                // compares.
                handlePaymentStatus(intent.getStringExtra("Notification"), intent)
            }
        }
    }

    private fun logIntentExtras(intent: Intent?) {
        val extras = intent?.extras
        // Joins with the default ", " separator, giving for example "Notification = ERROR, Data =
        // x"; with no extras the result is "nothing".
        val extrasAsString = extras?.keySet()?.joinToString {
            "$it = ${intent?.extras?.get(it)}"
        } ?: "nothing"
        log(extrasAsString)
    }

    private fun log(msg: String) {
        Log.logWarningTagged("TAP2GO", msg)
    }

    /**
     * FINISHED and ERROR go to the presenter, and ERROR also passes the "Data" extra. Any other
     * status, including null, is only logged.
     */
    private fun handlePaymentStatus(paymentResult: String?, intent: Intent) {
        if (paymentResult == TAP2GO_PAYMENT_RESULT_FINISHED) {
            presenter.onPaymentFinished()
        } else if (paymentResult == TAP2GO_PAYMENT_RESULT_ERROR) {
            presenter.onPaymentError(intent.getStringExtra("Data"))
        } else {
            log("payment result received: $paymentResult")
        }
    }

    // Отображение

    override fun hideProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun showAlert(message: String) {
        showAlert(
            message = message,
        )
    }

    override fun showContent(
        icon: Int,
        title: String,
        body: String,
        buttons: List<Button>
    ) {
        binding.icon.setImageResource(icon)
        // An icon id of 0 means no icon, so the view is hidden instead of left empty.
        binding.icon.setVisibleOrGone(icon != 0)
        binding.title.text = title
        binding.body.text = body
        // Clears earlier buttons so that each showContent call replaces the set rather than
        // appending to it.
        binding.buttons.removeAllViews()
        for (button in buttons) {
            // The view is inflated unattached and added explicitly below. The layout's root must
            // be a TextView, or the cast throws.
            val text = layoutInflater.inflate(
                ResourceIds.checkInActionButton,
                binding.buttons,
                false,
            ) as TextView
            text.text = button.text
            text.setOnClickListener { presenter.onActionClicked(button.action) }
            binding.buttons.addView(text)
        }
    }

    /**
     * Copies every top-level payload field into intent extras. Int values stay Int, and Strings
     * stay String, except "Amount", which becomes a Double ("150.50" becomes 150.5). A non-numeric
     * Amount throws NumberFormatException. Any other value type throws IllegalArgumentException,
     * which the catch below does not wrap.
     */
    override fun startPayment(payload: JSONObject) {
        val activityIntent = Intent(TAP2GO_PAYMENT_ACTIVITY_ACTION)
        for (key in payload.keys()) {
            try {
                val value = payload[key]
                when (value) {
                    is Int -> {
                        activityIntent.putExtra(key, value)
                    }

                    is String -> {
                        if (key == "Amount") {
                            activityIntent.putExtra(
                                key,
                                value.toDouble(),
                            )
                        } else {
                            activityIntent.putExtra(key, value)
                        }
                    }

                    else -> {
                        throw IllegalArgumentException("Unexpected ${value}for '$key' in Tap2Go payload")
                    }
                }
            } catch (e: JSONException) {
                // Wraps a JSONException from reading the key together with the key and payment id,
                // for diagnosis.
                throw TapToGoPayloadException(key, payment.id, e)
            }
        }

        startActivityForResult(activityIntent, REQUEST_CODE_TAP2GO)
    }

    /**
     * Only cancellation is acted on here; a successful outcome is awaited from paymentReceiver.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_TAP2GO -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // Завершилось нормально, но ждать терминала будем из ресивера
                }

                Activity.RESULT_CANCELED -> {
                    logIntentExtras(data)
                    // The user left the terminal app without paying, so the presenter decides what
                    // to show next.
                    presenter.onPaymentCancelled()
                }

                else -> {
                    // Other result codes for this request fall through to the base handling.
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Жизненный цикл

    override fun onBackPressed(): Boolean {
        // The presenter's result decides whether the back press is consumed.
        return presenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate, so state already holds the saved value during that call.
        // An absent or foreign value leaves Undefined.
        val defaultCode = savedInstanceState?.getSerializable(KEY_STATE_CARD_CHECK_IN_STATE)
        if (defaultCode is CardCheckInState) {
            state = defaultCode
        }

        super.onCreate(savedInstanceState)

        // Exported so that broadcasts from the separate terminal app reach it; onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(
            requireContext(),
            paymentReceiver,
            IntentFilter(
                TAP2GO_PAYMENT_NOTIFICATION_ACTION,
            ),
            ContextCompat.RECEIVER_EXPORTED,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroy() {
        requireContext().unregisterReceiver(paymentReceiver)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saves the presenter's current state, not the state field, which only holds the value
        // restored at creation.
        outState.putSerializable(KEY_STATE_CARD_CHECK_IN_STATE, presenter.stateToSave())
    }

    override fun showProgress() {
        // Throws IllegalStateException if a dialog is already shown, so each showProgress must be
        // balanced by hideProgress.
        check(progressDialog == null) { "trying to show already shown dialog" }
        progressDialog = DProgressDialog.showEmpty(requireContext())
    }

    override fun closeScreen() {
        requireActivity().onBackPressed()
    }

    /**
     * For key "Amount" and payment 42 the message is "Can't handle 'Amount' in #42". Locale.US
     * keeps the number formatting fixed.
     */
    class TapToGoPayloadException(
        key: String,
        paymentId: Int,
        cause: Throwable
    ) : RuntimeException(
        String.format(Locale.US, "Can't handle '%s' in #%d", key, paymentId),
        cause,
    )

    companion object {
        /**
         * Serialises payment.data to a JSON string so that the payment property can parse it back.
         * A null paidWaitingMinutes is stored as Int.MIN_VALUE.
         */
        fun newInstance(payment: CodPayment.Card, paidWaitingMinutes: Int?): Fragment {
            val fragment = CardCheckInFragment()
            val arguments = Bundle()
            arguments.putInt(KEY_PAID_WAITING_MINUTES, paidWaitingMinutes ?: Int.MIN_VALUE)
            arguments.putInt(KEY_PAYMENT_ID, payment.id)
            arguments.putString(KEY_PAYMENT_PAYLOAD, payment.data.toString())
            arguments.putString(KEY_PAYMENT_ORDER, payment.orderId)
            arguments.putString(KEY_PAYMENT_ADDRESS, payment.addressId)
            fragment.arguments = arguments
            return fragment
        }
    }
}
