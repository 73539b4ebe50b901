/*
 * Renders a profile-settings block for the courier's bank card and handles binding and unbinding
 * it. Each courier update reaches onCourierChanged, which hides the views and then shows one of
 * three states: the integration text, the masked card with an unbind button, or a bind button.
 * Binding fetches a page from the card repository and opens AddBankCardActivity, and a successful
 * result leaves the screen. Unbinding asks for confirmation first, then calls the repository and
 * refreshes the courier. Both network calls show a progress dialog and register their
 * subscriptions with addToDestroyDisposables.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.zenberel.delivery.databinding.ProfileSettingsBankCardFragmentBinding
import com.zenberel.delivery.model.bank_card.BankCardRepository
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankCard
import com.zenberel.delivery.ui.profile.settings.add_bank_card.AddBankCardActivity
import javax.inject.Inject
import app.res.ColorIds
import app.res.StringResourceIds
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer
import ru.mibetec.base.utils.DelayedProgressSingleDialogTransformer
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.base.utils.getColorCompat
import payment.binding.BankCardBindingPage
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.local.models.CourierWithRelations

class ProfileSettingsBankCardFragment : ProfileSettingsBlockFragment<ProfileSettingsBankCard>() {

    @Inject
    lateinit var profileSettingsProvider: ProfileSettingsProvider

    /**
     * Supplies orderBatchFilters, whose HTML entries are matched against the courier's integration
     * codes in onCourierChanged.
     */
    @Inject
    lateinit var appConfigProvider: AppConfigRepository

    @Inject
    lateinit var bankCardProvider: BankCardRepository

    /**
     * onCreateView returns the root of this binding, and the click listeners and onCourierChanged
     * reach every view through it.
     */
    private val binding by viewBinding(ProfileSettingsBankCardFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.primaryButton.setOnClickListener { startCardBinding() }
        binding.secondaryButton.setOnClickListener { startCardUnbinding() }
    }

    private fun startCardBinding() {
        // The binding page arrives on the main thread, and a progress dialog with no delay covers
        // the request.
        bankCardProvider.requestBankCardBindingPage()
            .observeSingleOnMain()
            .compose(DelayedProgressSingleDialogTransformer(requireContext(), delay = 0L))
            .subscribe(
                { data ->
                    val intent =
                        AddBankCardActivity.createIntent(requireContext(), (data as BankCardBindingPage).formUrl, data.successUrl, data.failUrl)
                    // The request code lets onActivityResult recognise this launch and close the
                    // screen on RESULT_OK.
                    startActivityForResult(intent, BANK_CARD_REQUEST_CODE)
                },
                {
                    // Only an ApiException is mapped by code: already-bound and request-limit
                    // errors get their own messages. Every other error, from the API or not, falls
                    // back to the generic binding-failed text.
                    val errorTextId = if (it is ApiException) {
                        when (it.error.code) {
                            ApiErrorCode.CARD_ALREADY_BOUND -> StringResourceIds.bankCardAlreadyBound
                            ApiErrorCode.CARD_BINDING_REQUESTS_LIMIT_EXCEEDED -> StringResourceIds.bankCardBindingLimitExceeded
                            else -> StringResourceIds.bankCardBindingFailed
                        }
                    } else {
                        StringResourceIds.bankCardBindingFailed
                    }
                    showAlertWithAllCallbacks(
                        title = getString(StringResourceIds.errorTitle),
                        icon = AlertIcon.InfoIcon,
                        message = getString(errorTextId),
                        positiveOption = AlertOption(
                            title = getString(StringResourceIds.ok),
                            style = AlertOption.OptionStyle.TextOptionStyle
                        ))
                    // After the alert, updateCourier is fired with onErrorComplete, so a failed
                    // refresh ends silently instead of raising a second error.
                    courierProvider.updateCourier().onErrorComplete().subscribe()
                }
            )
            .also { addToDestroyDisposables(it) }
    }

    private fun startCardUnbinding() {
        // Only the positive option carries a callback, so only it leads to unbindCard.
        showAlertWithAllCallbacks(
            icon = AlertIcon.ErrorIcon,
            message = resources.getString(StringResourceIds.bankCardUnbindConfirmation),
            positiveOption = AlertOption(
                title = getString(StringResourceIds.unbindBankCard),
                style = AlertOption.OptionStyle.FilledOptionStyle
            ) {
                unbindCard()
            },
            negativeOption = AlertOption(
                title = getString(StringResourceIds.cancel),
                style = AlertOption.OptionStyle.OutlinedOptionStyle
            )
        )
    }

    private fun unbindCard() {
        // On success the courier refresh is fired and a success alert is shown. Any error shows
        // the unbind-failed alert instead.
        bankCardProvider.unbindBankCard()
            .compose(DelayedProgressCompletableDialogTransformer(requireContext(), delay = 0L))
            .observeCompletableOnMain()
            .subscribe(
                {
                    courierProvider.updateCourier().onErrorComplete().subscribe()
                    showAlertWithAllCallbacks(
                        icon = AlertIcon.WarningIcon,
                        title = getString(StringResourceIds.successTitle),
                        message = getString(StringResourceIds.bankCardUnbound)
                    )
                },
                {
                    showAlertWithAllCallbacks(
                        icon = AlertIcon.InfoIcon,
                        title = getString(StringResourceIds.errorTitle),
                        message = getString(StringResourceIds.bankCardUnbindFailed)
                    )
                }
            )
            .also { addToDestroyDisposables(it) }
    }

    override fun onCourierChanged(courier: CourierWithRelations) {
        with(binding) {
            // Everything starts hidden so a view shown for an earlier courier state does not
            // linger. footerText is not reset here; each branch below sets it.
            subtitleText.visibility = View.GONE
            titleText.visibility = View.GONE
            primaryButton.visibility = View.GONE
            secondaryButton.visibility = View.GONE

            if (courier.bankCardIntegrationCodes.isNotEmpty()) {
                titleText.visibility = View.VISIBLE
                var contentHtml = ""
                val text = appConfigProvider.serverAppConfigStore.orderBatchFilters
                // For each integration code, the first filter whose code matches ignoring case
                // adds its contentHtml plus "<br>", and codes without a match add nothing. For
                // example, codes [A, B] where only A matches give "A's html<br>". With no matches
                // the title is empty text.
                courier.bankCardIntegrationCodes.forEach { skill ->
                    val content = text.find { it.code.equals(skill, ignoreCase = true) }
                    if (content != null) {
                        contentHtml += content.contentHtml + "<br>"
                    }
                }
                titleText.text = HtmlCompat.fromHtml(contentHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            if (courier.maskedBankCardNumbers.isNotEmpty()) {
                primaryButton.visibility = View.GONE
                secondaryButton.visibility = View.VISIBLE
                subtitleText.visibility = View.VISIBLE

                footerText.setText(StringResourceIds.bankCardBoundFooter)

                // Only the first masked number is displayed, even when the courier has several.
                val badge = courier.maskedBankCardNumbers.first()
                // Groups of four characters separated by spaces
                val text = badge.chunked(4).joinToString(separator = " ")

                // For example, "1234********5678" is chunked to "1234 **** **** 5678". Each
                // character that is neither a digit nor whitespace gets a one-character span in
                // the card-mask colour, while digits and the inserted spaces keep the default
                // colour. The result is copied into an immutable SpannedString.
                subtitleText.text = SpannableStringBuilder().apply {
                    val orangeColor = requireContext().getColorCompat(ColorIds.cardNumberMask)
                    append(text)
                    text.forEachIndexed { index, c ->
                        if (c.isDigit() || c.isWhitespace()) return@forEachIndexed
                        setSpan(
                            ForegroundColorSpan(orangeColor),
                            index,
                            index + 1,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }.let { SpannedString(it) }
            } else if (courier.isBankIntegrationAllowed) {
                // The bind button appears only when no card is bound and integration is allowed.
                // Otherwise the footer is cleared and both buttons stay hidden.
                primaryButton.visibility = View.VISIBLE
                footerText.setText(StringResourceIds.bankCardNotBoundFooter)
            } else {
                footerText.text = ""
            }
        }
    }

    companion object {
        private const val BANK_CARD_REQUEST_CODE = 123
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result code leaves the screen as it is.
        if (requestCode == BANK_CARD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            requireActivity().onBackPressed()
        }
    }
}
