/*
 * Shows one editable profile settings section: the section comes from the fragment arguments, sets
 * the background, title, Save button visibility and bottom padding, and each of its blocks becomes
 * a child fragment. On save, every child block fragment is asked for its requisite values.
 * Replacing values the courier may not change are dropped, and all "recomm" values are merged into
 * one list. The resulting map goes to the provider. While the request runs, the Save button is
 * disabled and a delayed progress dialog is shown. Success finishes the activity; failure shows an
 * error alert and logs the error.
 */
package com.zenberel.delivery.ui.profile.settings.edit.sections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.ProfileSettingsSectionEditFragmentBinding
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBlockFragment
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBlockFragmentFactory
import com.zenberel.delivery.ui.profile.settings.edit.blocks.ProfileSettingsValidationException
import com.zenberel.delivery.ui.profile.settings.editsections.EditableSection
import com.zenberel.utils.buildErrorMessage
import com.zenberel.utils.hideKeyboard
import javax.inject.Inject
import requisites.RequisiteKey
import app.res.ResourceIds
import app.res.StringResourceIds
import ru.mibetec.base.logging.LogUtils
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.base.utils.setPaddings
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.commitTransaction
import ru.mibetec.model.courier.CourierProvider
import java.util.NoSuchElementException

class ProfileSettingSectionEditFragment: BaseFragment() {
    private val binding by viewBinding(ProfileSettingsSectionEditFragmentBinding::inflate)

    @Inject
    lateinit var courierProvider: CourierProvider
    @Inject
    lateinit var profileSettingsProvider: ProfileSettingsProvider
    @Inject
    lateinit var strings: Strings

    /**
     * Read lazily, first in onViewCreated; the cast throws if the argument is absent or not an
     * EditableSection.
     */
    private val section by lazy {
        requireArguments().getSerializable(
            ARG_SECTION
        ) as EditableSection
    }

    /**
     * Each block fragment is added to the child manager under the block's tag and recorded on the
     * child back stack with that same tag.
     */
    private fun handleProfileSettingsBlock(block: ProfileSettingsBlock) {
        val fragment = ProfileSettingsBlockFragmentFactory.create(ResourceIds.blockContainer, block)
        childFragmentManager.commitTransaction {
            add(fragment.containerId, fragment, block.tag)
            addToBackStack(block.tag)
        }
    }

    /**
     * Validation errors carry their own text. An INVALID_PARAMETERS API error builds its text from
     * the error, with a fallback string. Any other error gets the generic unknown-error text.
     */
    private fun onSaveFailure(e: Throwable) {
        val errorMessage = when (e) {
            is ProfileSettingsValidationException -> e.errorMessage
            is NoSuchElementException -> {
                // missing values are not reported to the user
                return
            }
            is ApiException -> {
                when (e.error.code) {
                    ApiErrorCode.INVALID_PARAMETERS -> {
                        buildErrorMessage(strings, e, StringResourceIds.errorInvalidParameters)
                    }
                    else -> {
                        strings.getString(StringResourceIds.errorUnknown)
                    }
                }
            }
            else -> {
                strings.getString(StringResourceIds.errorUnknown)
            }
        }

        showAlertWithAllCallbacks(
            alertIcon = AlertIcon.ErrorIcon,
            message = strings.getString(StringResourceIds.errorTitle),
            details = errorMessage)

        // Reached only after an alert was shown, so a NoSuchElementException is neither shown nor
        // logged.
        LogUtils.logException(SaveRequisitesException(e))
    }

    private fun onSavePressed() {
        // The button is visible only when isSaveButtonVisible is true (see onViewCreated), so this
        // guards against calls from elsewhere by throwing IllegalArgumentException.
        require(section.isSaveButtonVisible) {
            "should not be accessed with disabled 'save' button"
        }
        // Blocks whose collectRequisites returns null are skipped, and results that are not Values
        // contribute no pairs.
        val requisites = childFragmentManager.fragments
            .filterIsInstance<ProfileSettingsBlockFragment<*>>()
            .mapNotNull { it.collectRequisites() }
        val courier = courierProvider.courier
        val map = requisites
            .flatMap {
                when (it) {
                    is ProfileSettingsBlockFragment.RequisiteValues.Values -> {
                        it.values
                            .filter { (key, _) ->
                                if (it.replace) {
                                    // A replacing value survives only if a courier exists and
                                    // allows changing that key, so with no courier every replacing
                                    // value is dropped; non-replacing values are always kept.
                                    courier?.canChangeRequisite(RequisiteKey(key)) == true
                                } else {
                                    true
                                }
                            }
                    }
                    else -> emptyList()
                }
            }.fold(emptyList<Pair<String, Any?>>()) { acc, pair ->
                if (pair.first == TAG_RECOMM) {
                    // values of "recomm" are collected into a single list
                    val previous = acc.find { it.first == pair.first }
                    // Example: pairs (recomm,a), (name,n), (recomm,b) become (recomm,[a]), then
                    // (name,n) is added, then (recomm,[a]) is removed and (recomm,[a,b]) is
                    // appended at the end.
                    if (previous == null) {
                        acc + Pair(pair.first, listOf(pair.second))
                    } else {
                        acc - previous + Pair(
                            first = pair.first,
                            second = previous.second as List<*> + pair.second
                        )
                    }
                } else {
                    // Other keys are appended as they come; if a key repeats, associate keeps the
                    // last value.
                    acc + pair
                }
            }.associate { it }

        // Disabled before the request and re-enabled in doFinally after either outcome, so
        // repeated taps cannot start overlapping saves.
        binding.action.isEnabled = false
        hideKeyboard(this)

        val completable = profileSettingsProvider.saveRequisites(map)
            .observeCompletableOnMain()
            .compose(DelayedProgressCompletableDialogTransformer(
                context = requireContext(),
                progressMessage = getString(
                    StringResourceIds.savingInProgress)
            ))
            .doFinally { binding.action.isEnabled = true }
            .subscribe(::onSaveSuccess, ::onSaveFailure)

        disposeOnStop(completable)
    }

    private fun onSaveSuccess() {
        // The activity is finished in performBeforeHide, while the success alert is still being
        // dismissed.
        showAlertWithAllCallbacks(
            alertIcon = AlertIcon.WarningIcon,
            details = getString(StringResourceIds.savedSuccessfully),
            performBeforeHide = {
                requireActivity().finish()
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onStop() {
        super.onStop()
        // Also hides the keyboard when the screen stops, not only when Save is pressed.
        hideKeyboard(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundResource(section.bgColorRes)
        binding.label.setText(section.titleResId)
        binding.image.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.action.setVisibleOrGone(section.isSaveButtonVisible)
        binding.action.setOnClickListener {
            onSavePressed()
        }
        binding.scroller.apply {
            setPaddings(
                paddingBottom = if (section.isFullScreen) {
                    0
                } else {
                    dpToPxRounded(40)
                }
            )
        }
        // After recreation the child manager restores its fragments, so blocks are added only when
        // it is empty; otherwise every block would appear twice.
        if (childFragmentManager.fragments.isEmpty()) {
            section.blocks.forEach(::handleProfileSettingsBlock)
        }
    }

    /**
     * Wraps any save failure so that the logged exception identifies the requisites save path.
     */
    class SaveRequisitesException(cause: Throwable): RuntimeException(cause)

    companion object {
        private const val ARG_SECTION = "args.section"
        /**
         * The key whose values are gathered into a single list instead of overwriting each other.
         */
        private const val TAG_RECOMM = "recomm"
    }
}
