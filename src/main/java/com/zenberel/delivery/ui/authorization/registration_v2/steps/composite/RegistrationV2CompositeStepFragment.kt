/*
 * Shows one composite registration step as a column of child block fragments, one for each form
 * element the presenter supplies. It also relays toolbar, action and tutorial button taps, plus
 * system back, to the presenter. initBlocks builds the blocks once in a single transaction, and
 * each block carries its step and block index as arguments. Later, showBlock and hideBlock find a
 * block by that index among the child fragments and toggle its visibility instead of adding it
 * again. The remaining view methods write titles, button text and the progress/button swap
 * straight to the view binding.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.RegistrationV2CompositeStepFragmentBinding
import com.zenberel.delivery.model.registration.form.items.decor.HeaderDecor
import com.zenberel.delivery.model.registration.form.items.fields.BankAccountField
import com.zenberel.delivery.model.registration.form.items.fields.BankAccountTypeField
import com.zenberel.delivery.model.registration.form.items.fields.BankIdField
import com.zenberel.delivery.model.registration.form.items.fields.GstComplianceAcknowledgementField
import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentTypeField
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import com.zenberel.delivery.model.registration.form.items.fields.TransportTypeField
import com.zenberel.delivery.model.registration.form.structure.FormElement
import com.zenberel.delivery.model.registration.form.structure.RegistrationTextField
import com.zenberel.delivery.model.registration.form.structure.RegistrationVirtualField
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationV2StepFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_account.RegistrationV2BankAccountFieldFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_account_type.BankAccountTypeFieldFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_selector.BankSelectorFieldFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type.RegistrationV2EmploymentTypeFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.field_description.RegistrationV2FieldDescriptionFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.gst_compliance.RegistrationV2GstComplianceFieldFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.header.RegistrationV2HeaderFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.promo_code.RegistrationV2PromoCodeFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.space.RegistrationV2SpaceFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text.RegistrationV2TextFieldFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type.RegistrationV2TransportTypeFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.virtual.RegistrationV2VirtualFragment
import com.zenberel.delivery.model.registration.form.items.decor.FieldDescriptionDecor as FormInfoHintItem
import com.zenberel.delivery.model.registration.form.items.decor.SpaceDecor as FormSpaceItem
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding

class RegistrationV2CompositeStepFragment :
        RegistrationV2StepFragment<RegistrationV2CompositeStepPresenter>(),
        RegistrationV2CompositeStepView {

    companion object {
        /**
         * Stores the index under the same "stepIndex" key that the base class reads lazily, so
         * instances should be created through this function.
         */
        operator fun invoke(stepIndex: Int): RegistrationV2CompositeStepFragment {
            return RegistrationV2CompositeStepFragment().apply {
                arguments = Bundle().apply { putInt("stepIndex", stepIndex) }
            }
        }
    }

    /**
     * The presenter is obtained from presenterProvider through moxyPresenter, which hands
     * ownership of the instance to Moxy.
     */
    override val presenter: RegistrationV2CompositeStepPresenter by moxyPresenter {
        presenterProvider.get()
    }

    private val binding by viewBinding(RegistrationV2CompositeStepFragmentBinding::inflate)

    /**
     * The fragment's view is the binding's root. The inflater and container parameters are not
     * used here.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.innerBinding) {
            // A tap on the toolbar back button goes to the same presenter call that onBackPressed
            // uses.
            toolbarBack.setOnClickListener {
                presenter.onHelpClicked()
            }
        }
        binding.actionButton.setOnClickListener {
            presenter.onInfoClicked()
        }
        binding.videoTutorialButton.setOnClickListener {
            presenter.onSkipStep()
        }
    }

    /**
     * Tells the presenter, then returns true so the system back press is consumed here and not
     * handled further.
     */
    override fun onBackPressed() = true.also { presenter.onHelpClicked() }

    /**
     * Blocks arrive as an untyped list. Each element must be a FormElement, or the cast below
     * throws ClassCastException.
     */
    override fun initBlocks(blocks: List<*>) {
        //  Если блоки уже были добавлены, ничего не делаем
        if (getBlockFragments().isNotEmpty()) return
        // All blocks are added to R.id.rootContainer in list order within one transaction. The
        // guard above keeps a second call from stacking duplicates while blocks from an earlier
        // call or a restored state are still present.
        childFragmentManager.beginTransaction().apply {
            blocks.forEachIndexed { blockIndex, block ->
                val fragment = createBlockFragment(stepIndex, blockIndex, block as FormElement)
                // The tag is "block" followed by the block's position; for example, the third
                // element is tagged "block2".
                add(R.id.rootContainer, fragment, "block$blockIndex")
                //  Сразу скрываем невидимый блок
                if (!block.isVisible) {
                    // Hidden blocks stay added, so showBlock can reveal them later without
                    // recreating them or losing their state.
                    hide(fragment)
                }
            }
            commit()
        }
    }

    /**
     * Finds the block by the blockIndex stored in its arguments, not by tag. first throws
     * NoSuchElementException when no block matches, so this should be called only after initBlocks
     * has added the blocks.
     */
    override fun showBlock(blockIndex: Int) {
        childFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            getBlockFragments().first { it.blockIndex == blockIndex }?.let {
                show(it)
            }
            commit()
        }
    }

    /**
     * Works like showBlock in reverse: the block stays in the fragment manager and only its view
     * is hidden.
     */
    override fun hideBlock(blockIndex: Int) {
        childFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            getBlockFragments().first { it.blockIndex == blockIndex }?.let {
                hide(it)
            }
            commit()
        }
    }

    /**
     * Uses INVISIBLE rather than GONE for the button, so it keeps its space and the layout does
     * not shift while the spinner shows.
     */
    override fun showActionButtonProgress() {
        binding.progressBar.visibility = View.VISIBLE
        binding.actionButton.visibility = View.INVISIBLE
    }

    /**
     * Reverses the swap in showActionButtonProgress.
     */
    override fun hideActionButtonProgress() {
        binding.progressBar.visibility = View.INVISIBLE
        binding.actionButton.visibility = View.VISIBLE
    }

    override fun setVideoTutorialButtonTitle(title: String) {
        binding.videoTutorialButton.text = title
    }

    override fun setActionButtonTitle(title: String) {
        binding.actionButton.text = title
    }

    override fun setVideoTutorialButtonVisible(visible: Boolean) {
        binding.videoTutorialButton.setVisibleOrGone(visible)
    }

    /**
     * The step title goes to the toolbar, while the screen title goes to the separate titleText
     * view.
     */
    override fun setStepTitle(title: String) {
        binding.innerBinding.toolbarTitle.text = title
    }

    override fun setScreenTitle(title: String) {
        binding.innerBinding.titleText.text = title
    }

    /**
     * Maps each form element type to its block fragment. If an element matches more than one
     * branch, the first branch listed wins. An element of any other type throws
     * IllegalStateException, which aborts initBlocks before its transaction commits.
     */
    private fun createBlockFragment(
            stepIndex: Int,
            blockIndex: Int,
            formItem: FormElement,
    ): RegistrationV2CompositeBlockFragment<*> {
        val fragment = when (formItem) {
            is HeaderDecor -> RegistrationV2HeaderFragment()
            is FormSpaceItem -> RegistrationV2SpaceFragment()
            is FormInfoHintItem -> RegistrationV2FieldDescriptionFragment()
            is RegistrationTextField -> RegistrationV2TextFieldFragment()
            is PromoCodeField -> RegistrationV2PromoCodeFragment()
            is PreferredEmploymentTypeField -> RegistrationV2EmploymentTypeFragment()
            is TransportTypeField -> RegistrationV2TransportTypeFragment()
            is GstComplianceAcknowledgementField -> RegistrationV2GstComplianceFieldFragment()
            is RegistrationVirtualField -> RegistrationV2VirtualFragment()
            is BankAccountField -> RegistrationV2BankAccountFieldFragment()
            is BankIdField -> BankSelectorFieldFragment()
            is BankAccountTypeField -> BankAccountTypeFieldFragment()
            else -> error("Unknown block: ${formItem::class.java.simpleName}")
        }
        // The block's blockIndex comes from these arguments, and showBlock and hideBlock match
        // against it.
        fragment.arguments = RegistrationV2CompositeBlockFragment.newArguments(stepIndex, blockIndex)
        return fragment
    }

    /**
     * Returns every block fragment held by the child fragment manager, hidden ones included. Any
     * other child fragments are filtered out.
     */
    private fun getBlockFragments(): List<RegistrationV2CompositeBlockFragment<*>> {
        return childFragmentManager.fragments.filterIsInstance<RegistrationV2CompositeBlockFragment<*>>()
    }
}
