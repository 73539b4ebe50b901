/*
 * Shows a dialog that lists address actions under a title and reports the address the user taps.
 * `newInstance` stores the title and the action list in the fragment arguments, and `onCreateView`
 * reads them back to build a vertical RecyclerView. Each row is an `AddressViewHolder` that calls
 * the outer fragment's `listener` with the row's address id and then dismisses the dialog. The
 * `actions` property reads the list from the arguments through `ArgumentDelegate` on every access,
 * so the arguments must be set before the view is created.
 */
package com.zenberel.delivery.ui.order_bottom_button.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.delegates.PropertyDelegate
import com.zenberel.delivery.databinding.AddressActionSelectDialogBinding
import app.ui.binding.RelativeTextBinding
import com.zenberel.delivery.ui.order_bottom_button.AddressAction
import ru.mibetec.base.utils.viewBinding
import java.io.Serializable
import kotlin.reflect.KProperty

class AddressActionSelectDialogFragment : AppCompatDialogFragment() {

    private val binding by viewBinding(AddressActionSelectDialogBinding::inflate)

    /**
     * Reads the Bundle each time the property is accessed and casts without a check;
     * `requireArguments` throws if the fragment was not built with arguments.
     */
    private val actions: java.util.ArrayList<AddressAction> by ArgumentDelegate(
        ADDRESS_ACTIONS_EXTRA
    )

    /**
     * When this is null, tapping a row still dismisses the dialog but reports nothing.
     */
    var listener: OrderBottomButtonView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.run {
            // A transparent window background lets the layout's own shape show, and the no-title
            // feature is requested before this view is returned for the dialog's content.
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                requestFeature(Window.FEATURE_NO_TITLE)
            }
        }

        // Null if `TITLE_EXTRA` is absent, which leaves the title text empty.
        val title = requireArguments().getString(TITLE_EXTRA)
        binding.run {
            titleText.text = title

            // A new adapter is built on each view creation over the list read from the arguments
            // at that moment.
            recyclerView.adapter =
                AddressAdapter(requireContext(),
                    actions)
            recyclerView.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
        }

        return binding.root
    }

    /**
     * Inner, so the view holders it creates can reach the outer `listener` and `dismiss`.
     */
    inner class AddressAdapter(
        private var context: Context,
        private var addressActions: List<AddressAction>
    ) : RecyclerView.Adapter<AddressViewHolder>() {

        override fun getItemCount(): Int {
            return addressActions.size
        }

        override fun onBindViewHolder(
            holder: AddressViewHolder,
            position: Int
        ) {
            val action = addressActions[position]
            holder.bind(
                action.addressPosition,
                action.timeOnAddress,
                action.addressName,
                action.addressId
            )
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AddressViewHolder {
            val layoutInflater = LayoutInflater.from(context)

            // The row binding is inflated without a parent, so the root's XML layout params are
            // not resolved against the RecyclerView.
            return AddressViewHolder(
                RelativeTextBinding.inflate(
                    layoutInflater
                )
            )
        }

    }

    inner class AddressViewHolder(private val binding: RelativeTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            addressNumber: String,
            time: String,
            address: String,
            addressId: String
        ) {
            binding.run {
                // The tag is built from the displayed position string; for example, position "2"
                // gives the tag "address2".
                root.tag = "address$addressNumber"
                titleText.text = addressNumber
                detailText.text = time
                subtitleText.text = address

                // The listener gets the address id, not the displayed position, and the dialog
                // closes after the callback returns.
                root.setOnClickListener {
                    listener?.setText(addressId)
                    dismiss()
                }
            }

        }
    }

    /**
     * Serves both accessors through the Fragment's arguments; a `thisRef` that is not a Fragment
     * fails the cast.
     */
    private class ArgumentDelegate(private val key: String) : PropertyDelegate<Any?, Any?> {
        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>
        ): java.util.ArrayList<AddressAction> {
            return (thisRef as Fragment).requireArguments().getSerializable(key) as java.util.ArrayList<AddressAction>
        }

        override fun setValue(
            thisRef: Any?,
            property: KProperty<*>,
            value: Any?
        ) {
            thisRef as Fragment
            // Writes back into the same arguments Bundle, so a later get returns this value.
            thisRef.requireArguments().putSerializable(key, value as Serializable?)
        }
    }

    /**
     * Arguments are used instead of constructor parameters because a fragment's arguments survive
     * its recreation.
     */
    companion object AddressActionFactory {

        private const val ADDRESS_ACTIONS_EXTRA = "ADDRESS_ACTIONS_EXTRA"
        private const val TITLE_EXTRA = "TITLE_EXTRA"

        fun newInstance(
            title: String,
            addressActions: java.util.ArrayList<AddressAction>
        ): AddressActionSelectDialogFragment {
            val dialog = AddressActionSelectDialogFragment()

            val args = Bundle().apply {
                putSerializable(
                    ADDRESS_ACTIONS_EXTRA,
                    addressActions
                )
                putString(
                    TITLE_EXTRA,
                    title
                )
            }

            dialog.arguments = args

            return dialog
        }
    }
}
