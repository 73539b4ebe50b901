/*
 * Shows an order's editable addresses in a list and passes the user's actions to
 * EditOrderPresenter, keyed by each address item's draftId. The presenter calls back through the
 * EditOrderView methods here to fill the list, toggle progress and open dialogs. The adapter
 * exists only between onViewCreated and onDestroyView, so displayViewItems depends on being called
 * while the view is alive. Dialog buttons report confirmations back to the presenter: payment
 * changes, leaving a modified order, deleting an address, and closing after a successful save.
 */
package ru.mibetec.ui.edit_order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import moxy.ktx.moxyPresenter
import ru.mibetec.base.formatter.phone.local.PhoneFormat
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.hideKeyboard
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OrderDetailsEditing as OrderDetailsEditingScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.ui.edit_order.databinding.EditOrderFragmentBinding

class EditOrderFragment : BaseMoxyFragment<EditOrderPresenter>(), EditOrderView {

    companion object {
        /**
         * The id is stored as a Serializable under "order_id", the same key and type that orderId
         * reads back.
         */
        fun newInstance(orderId: String) = EditOrderFragment().apply {
            arguments =
                Bundle().apply {
                    putSerializable("order_id", orderId)
                }
        }
    }

    @Inject
    lateinit var phoneFormatUtils: PhoneFormat

    override val presenter: EditOrderPresenter by moxyPresenter {
        presenterProvider.get()
    }

    /**
     * Builds the analytics screen from orderId, which reads the fragment arguments, so the
     * fragment must have been created through newInstance.
     */
    override fun getScreen(): Screen = OrderDetailsEditingScreen(orderId)

    val orderId: String by lazy {
        arguments?.getSerializable("order_id") as String
    }

    /**
     * Created in onViewCreated and set to null in onDestroyView, so the adapter and its callbacks
     * are not kept once the view is gone.
     */
    private var adapter: EditOrderAdapter? = null

    private val binding: EditOrderFragmentBinding by viewBinding(
        EditOrderFragmentBinding::inflate
    )

    /**
     * Back presses go to the presenter, just like the toolbar's navigation button. Returning true
     * marks the press as handled here.
     */
    override fun onBackPressed(): Boolean {
        presenter.onCloseClicked()
        return true
    }

    override fun showSubmitProgress() {
        binding.apply {
            // INVISIBLE keeps the button's space in the layout, so showing the loader does not
            // shift the other views.
            saveButton.visibility = View.INVISIBLE
            loader.visibility = View.VISIBLE
            recycler.isClickable = false
        }
    }

    override fun hideSubmitProgress() {
        binding.apply {
            saveButton.visibility = View.VISIBLE
            loader.visibility = View.INVISIBLE
            recycler.isClickable = true
        }
    }

    override fun showEditErrorDialog(errors: Set<ApiErrorCode>) {
        // A network error takes priority over any other code in the set. Every other set,
        // including an empty one, gets the generic edit error.
        if (ApiErrorCode.NETWORK_ERROR in errors) {
            DAlertDialog(
                requireContext(),
                AlertDialogBuilder(requireContext())
                    .setTitleRes(EditOrderStrings.networkErrorTitle)
                    .setMessageRes(EditOrderStrings.networkErrorMessage)
                    .setPositiveButton(EditOrderStrings.errorDialogOk, null)
                    .build()
            ).show()
        } else {
            DAlertDialog(
                requireContext(),
                AlertDialogBuilder(requireContext())
                    .setTitleRes(EditOrderStrings.editErrorTitle)
                    .setMessageRes(EditOrderStrings.editErrorMessage)
                    .setPositiveButton(EditOrderStrings.errorDialogOk, null)
                    .build()
            ).show()
        }
    }

    override fun setScreenTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun displayViewItems(viewItems: List<ListItem>) {
        // The !! requires the view to exist, because between onDestroyView and the next
        // onViewCreated the adapter is null.
        adapter!!.updateItems(viewItems)
    }

    override fun showPaymentChangeDialog(changeDescription: String) {
        // Only the confirm button reports back, through onPaymentChangesConfirmed. Cancel just
        // closes the dialog without calling the presenter.
        DAlertDialog(
            requireContext(),
            AlertDialogBuilder(requireContext())
                .setTitleRes(EditOrderStrings.paymentChangeTitle)
                .setMessage(changeDescription)
                .setPositiveButton(
                    EditOrderStrings.paymentChangeConfirm, { _, _ -> presenter.onPaymentChangesConfirmed() }
                )
                .setNegativeButton(EditOrderStrings.paymentChangeCancel, null)
                .build()
        ).show()
    }

    override fun showEditSuccessDialog() {
        DAlertDialog(
            requireContext(),
            AlertDialogBuilder(requireContext())
                .setTitleRes(EditOrderStrings.editSuccessTitle)
                .setMessageRes(EditOrderStrings.editSuccessMessage)
                .setPositiveButton(EditOrderStrings.editSuccessOk, null)
                .setOnDismissListener {
                    // Runs when the dialog is dismissed. The OK button has no listener of its own,
                    // so closing the dialog that way still reaches onBackClicked.
                    presenter.onBackClicked()
                }
                .build()
        ).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is released along with the view, and onViewCreated builds a new one if the
        // view is created again.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { presenter.onCloseClicked() }
        // Each address callback hands the item's draftId to the presenter, and most of them hide
        // the keyboard first. The add-address callback scrolls to itemCount - 1, which is the last
        // position of the list as it stands before the presenter adds the new draft.
        adapter =
            EditOrderAdapter(
                onChangeAddressClicked = { item ->
                    view.hideKeyboard()
                    presenter.onChangeAddressClicked(item.draftId)
                },
                onChangeTimeClicked = { item ->
                    view.hideKeyboard()
                    presenter.onChangeTimeClicked(item.draftId)
                },
                onContactPhoneChanged = { item, phone ->
                    presenter.onContactPersonChanged(item.draftId, phone)
                },
                onAddAddressClicked = {
                    binding.recycler.smoothScrollToPosition(adapter!!.itemCount - 1)
                    presenter.addAddressDraft()
                },
                onDeleteAddressClicked = { item ->
                    view.hideKeyboard()
                    presenter.onDeletePointClicked(item.draftId)
                },
                phoneFormatUtils = phoneFormatUtils
            )
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = adapter
        binding.saveButton.setOnClickListener {
            view.hideKeyboard()
            presenter.onSubmitChangesClicked()
        }
    }

    override fun setSaveButtonVisible(visible: Boolean) {
        if (visible) {
            // Only the addressEditShadow view is toggled here. Unlike INVISIBLE, GONE frees its
            // layout space.
            binding.addressEditShadow.visibility = View.VISIBLE
        } else {
            binding.addressEditShadow.visibility = View.GONE
        }
    }

    override fun showOrderModifiedWarning() {
        // Yes goes to onCancelClicked. No only closes the dialog and leaves the user on this
        // screen.
        DAlertDialog(
            requireContext(),
            AlertDialogBuilder(requireContext())
                .setTitleRes(EditOrderStrings.orderModifiedTitle)
                .setMessageRes(EditOrderStrings.orderModifiedMessage)
                .setPositiveButton(EditOrderStrings.confirmYes, { _, _ ->
                    presenter.onCancelClicked()
                })
                .setNegativeButton(EditOrderStrings.confirmNo, null)
                .build()
        ).show()
    }

    /**
     * The Yes callback captures the draft id, so the address is removed only after the user
     * confirms.
     */
    override fun showDeleteConfirmation(addressDraftId: String) {
        DAlertDialog(
            requireContext(),
            AlertDialogBuilder(requireContext())
                .setMessageRes(EditOrderStrings.deleteAddressMessage)
                .setPositiveButton(EditOrderStrings.confirmYes, { _, _ ->
                    presenter.removeAddressDraft(addressDraftId)
                })
                .setNegativeButton(EditOrderStrings.confirmNo, null)
                .build()
        ).show()
    }
}
