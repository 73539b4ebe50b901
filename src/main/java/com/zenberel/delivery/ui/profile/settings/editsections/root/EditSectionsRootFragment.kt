/*
 * Displays one editable profile-settings section, taken from a serializable argument, by filling a
 * container with one child fragment per section block. On save, it collects requisites from those
 * child block fragments and hands the list to the presenter. The presenter then drives the screen
 * back through the view methods that toggle the action button, show alerts, show the full-screen
 * progress and hide the keyboard.
 */
package com.zenberel.delivery.ui.profile.settings.editsections.root

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.ProfileSettingsSectionEditFragmentBinding
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBlockFactory
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBlockFragment
import com.zenberel.delivery.ui.profile.settings.editsections.EditableSection
import com.zenberel.utils.hideKeyboard
import javax.inject.Inject
import moxy.ktx.moxyPresenter
import app.res.ResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.showAlertMessage
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.setPaddings
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withSerializableArgument
import ru.mibetec.model.courier.CourierProvider

class EditSectionsRootFragment : BaseMoxyFragment<EditSectionsRootPresenter>(), EditSectionsRootView {
    @Inject @JvmField
    var courierProvider: CourierProvider? = null

    @Inject @JvmField
    var profileSettingsProvider: ProfileSettingsProvider? = null

    private val binding: ProfileSettingsSectionEditFragmentBinding by viewBinding(ProfileSettingsSectionEditFragmentBinding::inflate)

    @Inject @JvmField
    var strings: Strings? = null

    /**
     * Read lazily from the arguments, so it throws if the fragment was not built through
     * newInstance; the presentation module also reads it while building the presenter.
     */
    val section: EditableSection by lazy {
        requireArguments().getSerializable(ARG_SECTION) as EditableSection
    }

    override val presenter: EditSectionsRootPresenter by moxyPresenter {
        presenterProvider.get()
    }

    /**
     * The block's tag serves as both the fragment tag and the back-stack entry name, so each block
     * gets its own entry in the child back stack.
     */
    private fun addBlockFragment(block: ProfileSettingsBlock) {
        val fragment = ProfileSettingsBlockFactory.create(ResourceIds.blocksContainer, block)
        childFragmentManager.beginTransaction()
            .add(fragment.containerId, fragment, block.tag)
            .addToBackStack(block.tag)
            .commit()
    }

    private fun saveChanges() {
        // Throws IllegalArgumentException for sections that hide the save button; the click
        // listener is attached in every case, but the button is gone then.
        require(section.isSaveButtonVisible) { "should not be accessed with disabled 'save' button" }
        // Only children that are ProfileSettingsBlockFragment take part, and blocks whose
        // collectRequisites returns null are dropped, so the presenter may receive an empty list.
        val requisitesToSave = childFragmentManager.fragments
            .filterIsInstance<ProfileSettingsBlockFragment<*>>()
            .mapNotNull { it.collectRequisites() }

        presenter.onSavePressed(requisitesToSave)
    }

    override fun setActionEnabled(enabled: Boolean) {
        binding.action.isEnabled = enabled
    }

    override fun showAlertMessage(message: AlertMessage) {
        requireContext().showAlertMessage(message)
    }

    override fun setFullScreenProgressVisible(visible: Boolean) {
        binding.progress.setVisibleOrGone(visible)
    }

    override fun hideKeyBoard() {
        hideKeyboard()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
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
            saveChanges()
        }
        // The empty listener consumes taps so that the views under the progress overlay stay
        // unreachable while it is shown.
        binding.progress.setOnClickListener {
            // to prevent clicks under progress
        }

        // A non-full-screen section gets a 40 dp bottom padding, converted and rounded to pixels;
        // a full-screen one gets 0.
        binding.scroller.setPaddings(bottom = if (section.isFullScreen) 0 else dpToPxRounded(40))

        // On recreation the child fragment manager restores the block fragments itself, so adding
        // them again would duplicate every block.
        if (childFragmentManager.fragments.isEmpty()) {
            section.blocks.forEach { addBlockFragment(it) }
        }
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }


    companion object {
        private const val ARG_SECTION = "args.section"

        fun newInstance(section: EditableSection): EditSectionsRootFragment {
            // The result is cast back because withSerializableArgument is used as returning a more
            // general type.
            return EditSectionsRootFragment().withSerializableArgument(
                ARG_SECTION,
                section
            ) as EditSectionsRootFragment
        }

    }


    class SaveRequisitesException(cause: Throwable) : RuntimeException(cause)
}
