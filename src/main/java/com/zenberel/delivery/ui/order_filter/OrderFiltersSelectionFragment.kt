/*
 * A bottom-panel dialog for choosing order filters and a buyout amount, which hands every user
 * action to the presenter and exposes view methods that the presenter calls to change visibility
 * and text. Filter list clicks go through the adapter, typed amounts go through
 * CurrencyTextWatcher, and preset amount buttons built by showItems all end in presenter calls.
 * The panel is collapsed without animation in onViewCreated and expanded after a short delay in
 * onStart. Once a collapse animation ends, the presenter may dismiss the dialog. showEmptyState
 * freezes the form into a bitmap before fading in the onboarding overlay.
 */
package com.zenberel.delivery.ui.order_filter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenberel.delivery.databinding.OrderFiltersSelectionFragmentBinding
import com.zenberel.utils.fadeIn
import com.zenberel.utils.isEventInsideView
import app.currencyformat.CurrencyTextWatcher
import io.intercom.android.sdk.utilities.KeyboardUtils
import java.math.BigDecimal
import javax.inject.Inject
import app.orderfilter.OrderFilterAdapter
import res.R
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.PresenterDialogFragment
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.viewBinding

class OrderFiltersSelectionFragment :
    PresenterDialogFragment<OrderFiltersSelectionView, OrderFiltersSelectionPresenter>(),
    OrderFiltersSelectionView {

    @Inject lateinit var currencyFormatter: CurrencyFormatUtils

    companion object {

        /**
         * The flag is stored in the arguments bundle so it is still there when the fragment is
         * recreated.
         */
        fun newInstance(enableWorkingModeOnSuccess: Boolean): OrderFiltersSelectionFragment {
            val fragment = OrderFiltersSelectionFragment()
            val bundle = Bundle()
            bundle.putBoolean(ARGUMENT_ENABLE_WORKING_MODE_ON_SUCCESS, enableWorkingModeOnSuccess)
            fragment.arguments = bundle
            return fragment
        }

        private const val ARGUMENT_ENABLE_WORKING_MODE_ON_SUCCESS =
            "argument_enable_working_mode_on_success"
    }

    /**
     * Read on first access, and requireArguments throws if no arguments were set, so instances
     * must come from newInstance.
     */
    val enableWorkingModeOnSuccess: Boolean by lazy {
        requireArguments().getBoolean(ARGUMENT_ENABLE_WORKING_MODE_ON_SUCCESS)
    }

    /**
     * Built when the fragment is constructed; the lambdas touch presenter only when a click
     * arrives, so the presenter does not need to exist yet.
     */
    private val adapter = OrderFilterAdapter(
        onOrderFilterClicked = { presenter.onFilterSelected(it) },
        onBuyoutInputClicked = { presenter.onBuyoutOptionSelected(it) }
    )
    private val binding by viewBinding(OrderFiltersSelectionFragmentBinding::inflate)

    // region default view flow

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on a later main-thread turn, after the non-animated collapse in onViewCreated. The
        // null check skips the expand if the view was destroyed within the 10 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            if (view == null) return@postDelayed
            binding.bottomPanel.expand(true)
        }, 10)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bottomFrame.setOnClickListener { presenter.onBackClicked() }
        binding.secondaryButton.setOnClickListener { presenter.onDismissClicked() }
        binding.cancelButton.setOnClickListener { presenter.onSaveClicked() }
        // The panel starts collapsed, so the delayed expand from onStart animates it into view.
        binding.bottomPanel.middlePositionEnabled = false
        binding.bottomPanel.collapse(false)
        // Returns true only when the touch is inside the list and the list can still scroll up,
        // that is, when it is not at its top.
        binding.bottomPanel.canChildScrollUpCallback = { _, event ->
            val primaryFormRecyclerView = binding.primaryFormRecyclerView
            isEventInsideView(event, primaryFormRecyclerView) && primaryFormRecyclerView.canScrollVertically(
                -1
            )
        }
        // Any collapse that finishes, including the animated one from showSearchResults, hands
        // control to dismissIfNotOnboarding.
        binding.bottomPanel.onPositionChangeAnimationEndedCallback = { newPosition ->
            if (newPosition == BottomPanel.Position.COLLAPSED) {
                presenter.dismissIfNotOnboarding()
            }
        }
        // footerButton is the button that setDateRange relabels with the retry title.
        binding.footerButton.setOnClickListener { presenter.onStart() }

        binding.primaryFormRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.primaryFormRecyclerView.adapter = adapter
        // With no item animator, updateItems changes appear without item animations.
        binding.primaryFormRecyclerView.itemAnimator = null
        // A clickable container consumes taps inside the form, so they do not fall through to
        // bottomFrame, which sends back.
        binding.filterFormContainer.isClickable = true

        binding.primaryButton.setOnClickListener {
            presenter.onBuyoutConfirmed()
        }
        // Only the key-down of Enter confirms and is consumed; every other key event returns false
        // and passes on.
        binding.inputField.setOnKeyListener { _, keyCode, event ->
            if ((event.action == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                presenter.onBuyoutConfirmed()
                true
            } else {
                false
            }
        }
        // The keyboard's search or done action, or an Enter key-down sent with the action, also
        // confirms.
        binding.inputField.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                event.action == KeyEvent.ACTION_DOWN &&
                event.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                presenter.onBuyoutConfirmed()
                true
            } else {
                false
            }
        }
        // currencyFormatter must be injected before this point; each amount the watcher reports
        // goes to setBuyoutAmount.
        binding.inputField.addTextChangedListener(CurrencyTextWatcher(currencyFormatter) { amount ->
            presenter.setBuyoutAmount(amount)
        })
        binding.actionButton.setOnClickListener {
            presenter.closeView()
        }
    }
    // endregion

    // region interface implementation

    override fun onBackPressed() = true.also { presenter.onBackPressed() }

    /**
     * Shows the error frame with the message and retry label; showContent hides the frame again.
     */
    override fun setDateRange(errorMessage: String, retryButtonTitle: String) {
        binding.contentFrame.visibility = View.VISIBLE
        binding.subtitleText.text = errorMessage
        binding.footerButton.text = retryButtonTitle
    }

    override fun showContent() {
        binding.contentFrame.visibility = View.GONE
    }

    /**
     * Rebuilds the preset buttons from scratch. Only BuyoutOption entries produce buttons, and
     * nulls and other types are dropped, so [option 500, null, "x", option 1000] yields two
     * buttons. The inflated layout must have a BuyoutAmountView as its root, or the cast fails.
     */
    override fun showItems(options: List<Any?>) {
        val parentInflater = LayoutInflater.from(this.context)
        binding.tagsLayout.removeAllViews()
        options.filterIsInstance<BuyoutOption>().forEach {
            val node = parentInflater.inflate(R.layout.address_list_item, binding.tagsLayout, false) as BuyoutAmountView
            node.option = it
            node.setOnClickListener { _ ->
                presenter.onBuyoutAmountInput(it.amount)
            }
            binding.tagsLayout.addView(node)
        }
    }

    /**
     * Kotlin == uses BigDecimal.equals, which also compares scale: 500 matches 500 but not 500.00,
     * and null selects nothing. Every child of tagsLayout must be a BuyoutAmountView, or the cast
     * throws.
     */
    override fun setMinimumPrice(amount: BigDecimal?) {
        val childCount = binding.tagsLayout.childCount
        for (i in 0 until childCount) {
            val view = binding.tagsLayout.getChildAt(i) as BuyoutAmountView
            view.isSelected = view.option.amount == amount
        }
    }

    override fun setQuery(errorMessage: String) {
        showAlertWithAllCallbacks(
            icon = AlertIcon.ErrorIcon,
            message = errorMessage
        )
    }

    override fun setAddressFields(
        title: CharSequence,
        message: CharSequence,
        positiveButton: CharSequence,
        negativeButton: CharSequence
    ) {
        // The positive option enables the filter. The negative option or a dismissal disables it,
        // so closing the alert counts as declining.
        showAlertWithAllCallbacks(
            icon = AlertIcon.WarningIcon,
            title = title,
            message = message,
            positiveOption = AlertOption(positiveButton, AlertOption.OptionStyle.FilledOptionStyle) {
                presenter.enableCurrentFilter()
            },
            negativeOption = AlertOption(negativeButton, AlertOption.OptionStyle.OutlinedOptionStyle) {
                presenter.disableCurrentFilter()
            },
            onDismissed = { presenter.disableCurrentFilter() }
        )
    }

    /**
     * The input gets focus first so the forced soft keyboard targets it.
     */
    fun showKeyboard() {
        binding.inputField.requestFocus()
        val inputMethodManager = binding.inputField.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    override fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(binding.inputField)
    }

    override fun hideBuyoutPanel() {
        binding.container.visibility = View.GONE
    }

    /**
     * Shows the same container that hideBuyoutPanel hides.
     */
    override fun setHint(title: CharSequence) {
        binding.container.visibility = View.VISIBLE
        binding.titleText.text = title
    }

    override fun showLoading() {
        binding.detailText.visibility = View.VISIBLE
    }

    /**
     * Together with showLoading, this toggles the visibility of detailText.
     */
    override fun hideClearButton() {
        binding.detailText.visibility = View.GONE
    }

    override fun setMessage(title: CharSequence) {
        binding.primaryButton.text = title
    }

    override fun showTitle(title: CharSequence) {
        binding.primaryFormTitleText.text = title
    }

    override fun setTitleText(title: CharSequence) {
        binding.actionButton.text = title
    }

    override fun showDatePicker() {
        binding.secondaryButton.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the button's space in the layout, so nearby views do not shift.
     */
    override fun hideProgress() {
        binding.secondaryButton.visibility = View.INVISIBLE
    }

    override fun setSubtitle(title: CharSequence) {
        binding.secondaryButton.text = title
    }

    override fun showEmptyState() {
        // The form snapshot is set into leftIcon before the overlay fades in, so the overlay shows
        // a static copy of the form.
        binding.leftIcon.setImageBitmap(captureFilterFormBitmap())
        val onboardingContainer: View = binding.onboardingContainer
        onboardingContainer.fadeIn()
    }

    // Renders the filter form over a rounded background so it can be shown as a static image
    private fun captureFilterFormBitmap(): Bitmap {
        val filterFormContainer: View = binding.filterFormContainer
        // Bitmap.createBitmap throws when the width or height is 0, so this works only after the
        // form has been laid out.
        val materialBackgroundBitmap = Bitmap.createBitmap(
            filterFormContainer.width,
            filterFormContainer.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(materialBackgroundBitmap)
        val backgroundPaint = Paint().apply {
            color = getResources().getColor(R.color.filter_form_background)
        }
        // The rounded background with 16 dp corners is drawn first and the form is drawn over it;
        // pixels outside the corners stay transparent because a new ARGB_8888 bitmap starts out
        // transparent.
        canvas.drawRoundRect(
            RectF(
                0f,
                0f,
                filterFormContainer.width.toFloat(),
                filterFormContainer.height.toFloat()
            ),
            dpToPxRounded(16).toFloat(),
            dpToPxRounded(16).toFloat(),
            backgroundPaint
        )
        filterFormContainer.draw(canvas)
        return materialBackgroundBitmap
    }

    override fun showNetworkError() {
        binding.filterFormContainer.blockTouches = true
    }

    override fun hideNetworkError() {
        binding.filterFormContainer.blockTouches = false
    }

    override fun showFilters() {
        binding.primaryButton.visibility = View.INVISIBLE
    }

    override fun hideFilters() {
        binding.primaryButton.visibility = View.VISIBLE
    }

    override fun showSearchResults() {
        // Animated collapse; when it ends, the callback set in onViewCreated runs.
        binding.bottomPanel.collapse(true)
    }

    override fun showSorting() {
        binding.cancelButton.visibility = View.GONE
    }

    override fun showClearButton() {
        binding.cancelButton.visibility = View.VISIBLE
    }

    override fun setPriceHint(title: CharSequence) {
        binding.cancelButton.text = title
    }

    /**
     * setText also notifies the currency watcher added in onViewCreated. The cursor moves to the
     * end so typing appends; for empty text, setSelection is skipped.
     */
    override fun setSelectedCity(amount: String) {
        binding.inputField.setText(amount, TextView.BufferType.EDITABLE)
        val len = binding.inputField.text?.length ?: 0
        if (len > 0) {
            binding.inputField.setSelection(len)
        }
    }

    override fun showCities(items: List<Any?>) {
        binding.primaryFormRecyclerView.visibility = View.VISIBLE
        // Only ListItem entries reach the adapter, and others are dropped; resetFilters hides the
        // list again.
        adapter.updateItems(items.filterIsInstance<ListItem>())
    }

    override fun resetFilters() {
        binding.primaryFormRecyclerView.visibility = View.GONE
    }

    /**
     * resetSelection reverses both changes.
     */
    override fun showPriceRange() {
        binding.overlayBar.visibility = View.VISIBLE
        binding.cancelButton.visibility = View.INVISIBLE
    }

    override fun resetSelection() {
        binding.overlayBar.visibility = View.GONE
        binding.cancelButton.visibility = View.VISIBLE
    }

    override fun hideEmptyState() {
        binding.onboardingContainer.visibility = View.GONE
    }

    /**
     * These two are aliases that reuse the existing visibility methods.
     */
    override fun showSaveButton() = showClearButton()

    override fun showNoFilters() = resetFilters()
    // endregion
}
