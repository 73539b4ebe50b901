/*
 * Builds the screen for one registration step by turning a list of blocks into views stacked in a
 * vertical container. Decor blocks and the rules and text fields become plain views. The other
 * fields become child fragments placed in generated containers, and the fragments are keyed by
 * tag. Each created view follows its block's visibility through a listener, and every such
 * listener is recorded so onDestroyView can remove it. The presenter is attached only between
 * onStart and onStop, while button and rules clicks are forwarded to it throughout.
 */
package com.zenberel.delivery.ui.registration

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.view.ViewCompat
import com.zenberel.delivery.model.registration.form.items.decor.HeaderDecor
import com.zenberel.delivery.model.registration.form.items.decor.SpaceDecor
import com.zenberel.delivery.model.registration.form.items.decor.TextDecor
import com.zenberel.delivery.model.registration.form.items.fields.BankAccountField
import com.zenberel.delivery.model.registration.form.items.fields.CitizenshipField
import com.zenberel.delivery.model.registration.form.items.fields.PhoneField
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import com.zenberel.delivery.model.registration.form.items.fields.RegistrationBirthdayField
import com.zenberel.delivery.model.registration.form.items.fields.RulesField
import com.zenberel.delivery.model.registration.form.items.fields.TransportTypeField
import com.zenberel.delivery.model.registration.form.structure.RegistrationBlock
import com.zenberel.delivery.model.registration.form.structure.RegistrationBlock.RegistrationBlockListener
import com.zenberel.delivery.model.registration.form.structure.RegistrationCameraField
import com.zenberel.delivery.model.registration.form.structure.RegistrationFileField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationImageField
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import com.zenberel.delivery.model.registration.form.structure.RegistrationStepField
import ru.mibetec.base.ui.base.BaseFragment
import com.zenberel.delivery.ui.authorization.WebViewActivity
import com.zenberel.delivery.ui.registration.blocks.HeaderDecorView
import com.zenberel.delivery.ui.registration.blocks.RegistrationBankAccountFieldFragment
import com.zenberel.delivery.ui.registration.blocks.RegistrationBirthdayFieldFragment
import com.zenberel.delivery.ui.registration.blocks.RegistrationCameraFieldFragment
import com.zenberel.delivery.ui.registration.blocks.RegistrationCitizenshipFieldFragment
import com.zenberel.delivery.ui.registration.blocks.RegistrationFieldFragment
import com.zenberel.delivery.ui.registration.blocks.RegistrationFileFieldFragment
import com.zenberel.delivery.ui.registration.blocks.RegistrationImageFieldFragment
import com.zenberel.delivery.ui.registration.blocks.RegistrationPhoneFieldFragment
import com.zenberel.delivery.ui.registration.blocks.RegistrationPromoCodeFieldFragment
import com.zenberel.delivery.ui.registration.blocks.RegistrationRulesFieldView
import com.zenberel.delivery.ui.registration.blocks.RegistrationTextFieldView
import com.zenberel.delivery.ui.registration.blocks.RegistrationTransportTypeFieldFragment
import com.zenberel.delivery.ui.registration.blocks.TextDecorView
import ru.mibetec.base.utils.toPx
import `in`.wefast.R

class RegistrationStepFragment : BaseFragment(), RegistrationStepView {
    /**
     * Looked up through requireView() on every access, so reading it before onCreateView returns a
     * view, or after the view is destroyed, throws IllegalStateException.
     */
    private val actionButton get() = requireView().findViewById<android.widget.Button>(R.id.actionButton)
    private val itemsContainer get() = requireView().findViewById<LinearLayout>(R.id.itemsContainer)
    lateinit var registrationForm: RegistrationForm

    /**
     * Passed into each field fragment's newInstance. As a lateinit, it must be assigned before
     * displayBlocks has to create a new field fragment.
     */
    lateinit var registrationStep: RegistrationStep

    /**
     * Must be assigned before onViewCreated and onStart run, since both call it.
     */
    lateinit var presenter: RegistrationStepPresenter

    /**
     * Holds each block paired with the listener that bindBlock registered on it, so that
     * unbindBlocks removes exactly those listeners and no others.
     */
    private val pendingBindings = ArrayList<Pair<RegistrationBlock, RegistrationBlockListener>>()

    /**
     * Read once, on first use, from the arguments written by newInstance. A fragment created
     * without newInstance has null arguments, and the !! throws.
     */
    internal val stepIndex: Int by lazy { arguments!!.getInt(ARGUMENT_STEP_INDEX) }

    companion object {
        private const val ARGUMENT_STEP_INDEX = "ARGUMENT_STEP_INDEX"

        fun newInstance(step: RegistrationStep): RegistrationStepFragment {
            val fragment = RegistrationStepFragment()
            fragment.arguments = Bundle().apply {
                // Only the index goes into the Bundle, which survives fragment recreation. The
                // step object itself reaches the fragment through registrationStep.
                putInt(ARGUMENT_STEP_INDEX, step.index)
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.registration_step_fragment, container, false)

    override fun onDestroyView() {
        // Listeners are removed while the blocks still reference views of the dying hierarchy.
        // This also keeps a later displayBlocks on a new view from leaving stale listeners
        // alongside the new ones.
        unbindBlocks()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Attaching in onStart and detaching in onStop means the presenter holds this view only
        // while the fragment is started.
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionButton.setOnClickListener { presenter.onActionButtonClicked() }
        // Makes each step's button distinguishable; for example, stepIndex 2 gives the tag
        // complete_step_2_button.
        actionButton.tag = "complete_step_${stepIndex}_button"
        // Runs after the click listener is set, so any click that follows is already routed to the
        // presenter.
        presenter.initView(this)
    }

    private fun bindBlock(block: RegistrationBlock, view: View) {
        val listener = object: RegistrationBlockListener {
            override fun onVisibilityChanged(visible: Boolean) {
                // Reads block.isVisible at notification time, so the view ends up matching the
                // block's current state.
                view.visibility = if (block.isVisible) View.VISIBLE else View.GONE
            }
        }

        block.addListener(listener)
        // Recorded here so that unbindBlocks can later detach this listener from its block.
        pendingBindings.add(Pair(block, listener))
    }

    // Reuses a field fragment restored by the fragment manager, otherwise adds a new one into a fresh container
    private fun addFieldFragment(tag: String, createFragment: (containerId: Int) -> RegistrationFieldFragment<*>): View {
        val existingFragment = childFragmentManager.findFragmentByTag(tag) as? RegistrationFieldFragment<*>
        // A restored fragment is reattached by the fragment manager into the view with its old
        // container id. Reusing that id gives it a container again, which a freshly generated id
        // would not.
        val containerId = existingFragment?.containerId ?: ViewCompat.generateViewId()
        val container = FrameLayout(context!!).apply {
            id = containerId
        }
        // The container joins itemsContainer before the transaction commits, so the fragment
        // manager can resolve containerId when it places the fragment's view.
        addBlockView(container)

        // A new fragment is added only when none exists under this tag, which avoids stacking a
        // second fragment over a restored one.
        if (existingFragment == null) {
            childFragmentManager.beginTransaction()
                .add(containerId, createFragment(containerId), tag)
                .commit()
        }
        // The container, not the fragment's own view, is returned, so the visibility binding shows
        // or hides the whole field.
        return container
    }

    /**
     * The defaults give full width and content height; SpaceDecor passes its own height.
     */
    private fun addBlockView(view: View, width: Int = ViewGroup.LayoutParams.MATCH_PARENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT): View {
        // The params are LinearLayout.LayoutParams because itemsContainer is a LinearLayout.
        view.layoutParams = LinearLayout.LayoutParams(width, height)
        itemsContainer.addView(view)
        return view
    }

    private fun unbindBlocks() {
        pendingBindings.forEach {
            // Removes each listener from the block it was added to, using the pairs stored by
            // bindBlock.
            it.first.removeListener(it.second)
        }
        pendingBindings.clear()
    }

    override fun setActionButtonTitle(title: String) {
        actionButton.text = title
    }

    override fun showActionButton() {
        actionButton.visibility = View.VISIBLE
    }

    override fun hideActionButton() {
        actionButton.visibility = View.GONE
    }

    override fun openDocument(url: String) {
        // Only a url ending in .pdf takes this branch. For example, a url ending in rules.pdf goes
        // to an ACTION_VIEW intent for whatever app handles it, while any other url opens in
        // WebViewActivity.
        if (url.endsWith(".pdf")) {
            val i = Intent("android.intent.action.VIEW")
            i.data = Uri.parse(url)
            context!!.startActivity(i)
        }
        else {
            // The EULA title and load-error text are passed for every url that is not a pdf.
            val title = context!!.getString(R.string.activity_title_eula)
            val errorMessage = context!!.getString(R.string.auth_cannot_load_eula)
            WebViewActivity.start(url, title, errorMessage)
        }
    }

    override fun displayBlocks(blocks: List<RegistrationBlock>) {
        // Views are appended in list order after any existing children, so a second call adds to
        // the screen rather than replacing it. Image, camera and file fields are tagged by their
        // param name; the other fragment fields use fixed tags. Any block type not matched below
        // throws IllegalStateException.
        blocks.forEach { block ->
            val view = when(block) {
                is HeaderDecor -> HeaderDecorView(context!!).also {
                    it.setItem(block)
                    addBlockView(it)
                }

                is SpaceDecor -> Space(context!!).also {
                    // The block's size is converted with toPx before it becomes the Space height;
                    // the width stays MATCH_PARENT.
                    addBlockView(it, height = block.size.toPx)
                }

                is TextDecor -> TextDecorView(context!!).also {
                    it.setItem(block)
                    addBlockView(it)
                }

                is RegistrationStepField -> RegistrationTextFieldView(context!!).also {
                    it.setItem(block)
                    addBlockView(it)
                }

                is RegistrationImageField -> addFieldFragment(block.param.paramName) { containerId ->
                    RegistrationImageFieldFragment.newInstance(containerId, registrationStep, block)
                }

                is RegistrationCameraField -> addFieldFragment(block.param.paramName) { containerId ->
                    RegistrationCameraFieldFragment.newInstance(containerId, registrationStep, block)
                }

                is RegistrationFileField -> addFieldFragment(block.param.paramName) { containerId ->
                    RegistrationFileFieldFragment.newInstance(containerId, registrationStep, block)
                }

                is PhoneField -> addFieldFragment("phone") { containerId ->
                    RegistrationPhoneFieldFragment.newInstance(containerId, registrationStep, block)
                }

                is TransportTypeField -> addFieldFragment("transport_type") { containerId ->
                    RegistrationTransportTypeFieldFragment.newInstance(containerId, registrationStep, block)
                }

                is BankAccountField -> addFieldFragment("bank_account") { containerId ->
                    RegistrationBankAccountFieldFragment.newInstance(containerId, registrationStep, block)
                }

                is RegistrationBirthdayField -> addFieldFragment("birthday") { containerId ->
                    RegistrationBirthdayFieldFragment.newInstance(containerId, registrationStep, block)
                }

                is RulesField -> RegistrationRulesFieldView(context!!).also {
                    it.setItem(block)
                    // Rules clicks are handed to the presenter rather than handled here.
                    it.setOnRulesClicked { presenter.onRulesClicked() }
                    addBlockView(it)
                }

                is PromoCodeField -> addFieldFragment("promo_code") { containerId ->
                    RegistrationPromoCodeFieldFragment.newInstance(containerId, registrationStep, block)
                }

                is CitizenshipField -> addFieldFragment("citizenship") { containerId ->
                    RegistrationCitizenshipFieldFragment.newInstance(containerId, registrationStep, block)
                }

                else -> throw IllegalStateException("Unknown item: ${block.javaClass.simpleName}")
            }

            // Sets the initial state once, since the listener added next only reacts to later
            // changes.
            view.visibility = if (block.isVisible) View.VISIBLE else View.GONE

            // Binds the view that was returned, which for fragment fields is the container
            // FrameLayout.
            bindBlock(block, view)
        }
    }
}
