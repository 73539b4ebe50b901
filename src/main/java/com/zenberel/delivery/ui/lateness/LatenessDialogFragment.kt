/*
 * Shows a small dialog with an address and a time, each label followed by its value in bold
 * highlight, and two rows that dismiss it and open OrderDetailsActivity for the same order.
 * newInstance packs the values into the fragment arguments. onViewCreated reads them back, formats
 * the time and keeps the order id in a field for the click handlers. onStart, when the dialog
 * object exists, hooks up cancellation and sizes the window to its content.
 */
package com.zenberel.delivery.ui.lateness

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zenberel.delivery.databinding.LatenessDialogFragmentBinding
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import dialogs.BaseDialogFragment
import javax.inject.Inject
import app.res.ColorIds
import app.res.StringResourceIds
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.utils.viewBinding

class LatenessDialogFragment : BaseDialogFragment() {

    @Inject lateinit var dateTimeFormatter: DateFormatter

    /**
     * Set from the arguments in onViewCreated and read only when a row is tapped, so the click
     * handlers depend on that step having run.
     */
    private var orderId: String? = null
    private var pointId: String? = null

    private val binding by viewBinding(LatenessDialogFragmentBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Cancelling by back press or outside touch leads to dismiss(). The dialog exists by
        // onStart, so the listener is attached here.
        dialog?.setOnCancelListener { onDialogCancelled(it) }
        setupDialogWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstRow.setOnClickListener { onPreviewClicked(it) }
        binding.secondRow.setOnClickListener { onOpenClicked(it) }

        // Without arguments, the texts stay as laid out and orderId stays null.
        val arguments = arguments
        if (arguments != null) {
            // The address is required and this throws if it is absent. newInstance always stores
            // it.
            val address = arguments.getString(KEY_ADDRESS)!!
            // A missing time reads as 0. The value is in epoch millis and is formatted with the
            // TIME pattern.
            val time = arguments.getLong(KEY_TIME)
            val timeStr = dateTimeFormatter.formatMillis(DateTimeFormat.TIME, time)
            orderId = arguments.getString(KEY_ORDER_ID)
            pointId = arguments.getString(KEY_POINT_ID)

            binding.headerText.text =
                buildSpannedText(getString(StringResourceIds.lateness_address), address)
            binding.footerText.text =
                buildSpannedText(getString(StringResourceIds.lateness_time), timeStr)
        }
    }

    private fun onDialogCancelled(dialog: DialogInterface?) {
        dismiss()
    }

    private fun setupDialogWindow() {
        // Returns without changes when there is no dialog or window, which leaves the default
        // sizing in place.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val layoutParams = window.attributes
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        // The attributes object is assigned back so the new width and height take effect.
        window.attributes = layoutParams
        // A transparent window background lets only the layout's own background show.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    // Appends the second string after a space, highlighted and bold
    private fun buildSpannedText(
        firstString: String,
        secondString: String
    ): Spannable {
        val spannableBuilder = SpannableStringBuilder()
        spannableBuilder.append(firstString)
        // The span starts at the space, not at the second string. For example, "Time" plus "12:30"
        // gives "Time 12:30" with start = 4 and end = 10, so " 12:30" is styled.
        val start = spannableBuilder.length
        spannableBuilder.append(" ")
        spannableBuilder.append(secondString)
        val end = spannableBuilder.length

        // requireContext needs the fragment to be attached, which holds when this is called from
        // onViewCreated.
        spannableBuilder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    ColorIds.text_highlight
                )
            ),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableBuilder
    }

    /**
     * Both rows open the same screen for the same order; only the boolean passed to
     * buildLatenessIntent differs.
     */
    private fun onPreviewClicked(view: View) = openOrderPreview()

    private fun onOpenClicked(view: View) = openOrderDetails()

    private fun openOrderPreview() {
        // Dismisses before starting the activity, so the dialog is gone when the user comes back
        // from the opened screen.
        dismiss()
        startActivity(OrderDetailsActivity.buildLatenessIntent(context, orderId.toString(), false))
    }

    private fun openOrderDetails() {
        dismiss()
        startActivity(OrderDetailsActivity.buildLatenessIntent(context, orderId.toString(), true))
    }

    companion object {

        /**
         * These keys are used only inside this class, so each one just has to match between
         * newInstance and onViewCreated.
         */
        private const val KEY_ADDRESS = "ADDRESS"

        private const val KEY_TIME = "TIME"

        private const val KEY_ORDER_ID = "ORDER_ID "

        private const val KEY_POINT_ID = "POINT_ID"

        fun newInstance(
            address: String,
            time: Long,
            orderId: String,
            pointId: String
        ): LatenessDialogFragment {
            // The values travel in the arguments bundle, which the framework restores with the
            // fragment after recreation, unlike plain fields.
            return LatenessDialogFragment().apply {
                arguments = Bundle()
                    .apply {
                        putString(KEY_ADDRESS, address)
                        putLong(KEY_TIME, time)
                        putString(KEY_ORDER_ID, orderId)
                        putString(KEY_POINT_ID, pointId)
                    }
            }
        }
    }
}
