/*
 * Shows the goods and services tax form as a RecyclerView list and passes every user action to a
 * Moxy presenter. The presenter drives the screen back through the view methods: title, progress,
 * list items, failure state and dialogs. Adapter callbacks send each field edit to the presenter
 * together with the item it belongs to. Picking a file takes two steps: the selector dialog first
 * records the file descriptor in selectedFile and then opens the picker, and the picked File is
 * later paired with that descriptor. Back presses and toolbar navigation go to the presenter,
 * which can respond with an unsaved-changes warning.
 */
package com.zenberel.delivery.ui.profile.gst.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenberel.delivery.databinding.GoodsAndServicesTaxFormFragmentBinding
import com.zenberel.utils.file_picker.FilePickerCallback
import com.zenberel.utils.file_picker.FilePickerError
import com.zenberel.utils.file_picker.FilePickerUtils
import java.io.File
import javax.inject.Inject
import moxy.ktx.moxyPresenter
import app.res.DrawableIds
import app.res.StringResourceIds
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.ui.adapter.ListItem

class GoodsAndServicesTaxFormFragment :
    BaseMoxyFragment<GoodsAndServicesTaxFormPresenter>(),
    GoodsAndServicesTaxFormView,
    FilePickerCallback {
    companion object {
        /**
         * Bundle key for selectedFile, so a picker result that arrives after the fragment is
         * recreated can still be matched to its descriptor.
         */
        private const val selectedFileArgument = "file_being_selected"
        /**
         * Id of the save item added to the toolbar in onViewCreated; onMenuItemSelected and
         * onDestroyView find the item by this id.
         */
        private const val saveMenuItemId = 123
    }

    @Inject
    lateinit var currencyFormatUtils: CurrencyFormatUtils

    /**
     * Moxy asks presenterProvider for an instance only when it creates a new presenter for this
     * view.
     */
    override val presenter: GoodsAndServicesTaxFormPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Lazy creation delays building the adapter until onViewCreated first reads it, so the
     * injected currencyFormatUtils must already be set by then.
     */
    private val adapter by lazy(::getFormAdapter)
    private val binding by viewBinding(GoodsAndServicesTaxFormFragmentBinding::inflate)
    /**
     * Descriptor of the file the user is choosing. It stays null until the user taps "select file"
     * in the dialog from showFileSelector.
     */
    private var selectedFile: GoodsAndServicesTaxFormFile? = null

    private fun getFormAdapter(): GoodsAndServicesTaxFormAdapter = GoodsAndServicesTaxFormAdapter(
        { item, checked -> presenter.onRegisteredChanged(item, checked) },
        { item, checked -> presenter.onThresholdStatusChanged(item, checked) },
        { item, amount -> presenter.onThresholdAmountChanged(item, amount) },
        { presenter.onRegistrationCertificateClicked(it) },
        { item, value -> presenter.onTextRequisiteChanged(item, value) },
        { presenter.onTaxReturnFileRequested(it) },
        currencyFormatUtils
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.apply {
            // Restores the descriptor saved in onSaveInstanceState, so a picker result delivered
            // after recreation still has its target.
            selectedFile = getParcelable(selectedFileArgument)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onDestroyView() {
        super.onDestroyView()

        // The save item is added to the toolbar menu in onViewCreated, so remove it together with the view.
        binding.toolbar.menu.removeItem(saveMenuItemId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // A null selectedFile is stored as null and restores as null.
        outState.putParcelable(selectedFileArgument, selectedFile)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Toolbar navigation and save menu item.
        binding.toolbar.run {
            setNavigationIcon(DrawableIds.navigation_back)
            setNavigationOnClickListener(::onNavigationClick)

            // The item is added each time a view is created and removed in onDestroyView, which
            // keeps one save item on the toolbar when the view is rebuilt.
            menu.add(0, saveMenuItemId, 0, StringResourceIds.save).run {
                setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }

            setOnMenuItemClickListener(::onMenuItemSelected)
        }

        binding.recycler.run {
            adapter = this@GoodsAndServicesTaxFormFragment.adapter
            layoutManager = LinearLayoutManager(view.context)
            setHasFixedSize(true)
            // With no item animator, replaced form items redraw at once instead of animating.
            itemAnimator = null
        }

        // The action button calls the presenter's retry handler.
        binding.actionButton.setOnClickListener(::onSubmitClick)
    }

    private fun onNavigationClick(view: View) {
        presenter.onBackPressed()
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        saveMenuItemId -> {
            presenter.onSavePressed()

            true
        }
        else -> false
    }

    private fun onSubmitClick(view: View) {
        presenter.onRetryPressed()
    }

    override fun setProgressVisibility(visible: Boolean) {
        binding.progress.setVisibleOrInvisible(
            visible
        )
    }

    override fun setScreenTitle(title: CharSequence) {
        binding.toolbar.title = title
    }

    override fun setListVisibility(visible: Boolean) {
        binding.recycler.setVisibleOrInvisible(visible)
    }

    override fun setFormItems(items: List<Any?>) {
        // The cast is unchecked: a list element that is not a ListItem fails only when the adapter
        // uses it.
        @Suppress("UNCHECKED_CAST")
        adapter.updateItems(items as List<ListItem>)
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()

        // We consume all back presses manually.
        return true
    }

    override fun onFilePickError(error: FilePickerError) {
        // Picker errors are ignored.
    }

    override fun onFilePicked(file: File) {
        // XXX: error processing?
        presenter.onFilePicked(selectedFile!!, file)
    }

    override fun showAlertDialog(message: String) {
        showAlertWithAllCallbacks(message = message)
    }

    /**
     * Shows the descriptor's help text. Only the "select file" option stores the descriptor and
     * opens the picker, limited to its MIME types and maximum size.
     */
    override fun showFileSelector(fileDescriptor: GoodsAndServicesTaxFormFile) {
        showAlertWithAllCallbacks(
            message = fileDescriptor.help,
            positiveOption = AlertOption(
                getString(StringResourceIds.select_file),
                AlertOption.OptionStyle.PlainOptionStyle,
                {
                    selectedFile = fileDescriptor

                    FilePickerUtils.openFilePicker(
                        this,
                        fileDescriptor.supportedMimeTypes,
                        maxSizeBytes = fileDescriptor.maxSizeBytes
                    )
                }
            )
        )
    }

    override fun showUnsavedWarning(message: String) {
        // Save passes to the presenter's save confirmation and Discard closes the screen; neither
        // option returns a result here.
        showAlertWithAllCallbacks(
            icon = AlertIcon.ErrorIcon,
            message = message,
            positiveOption = AlertOption(
                getString(StringResourceIds.save),
                AlertOption.OptionStyle.PlainOptionStyle,
                { presenter.onSaveConfirmed() }
            ),
            negativeOption = AlertOption(
                getString(StringResourceIds.discard),
                AlertOption.OptionStyle.FilledOptionStyle,
                { presenter.closeScreen() }
            )
        )
    }

    override fun showSavedSuccessfullyMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun setFailureVisibility(visible: Boolean) {
        binding.failure.setVisibleOrInvisible(visible)
    }

    override fun setFailureMessage(message: CharSequence) {
        // The failure text is written into titleText, which sits inside the failure view toggled
        // by setFailureVisibility.
        binding.titleText.text = message
    }
}
