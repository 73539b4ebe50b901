/*
 * Shows a cancellable alert with a title and message supplied by the caller, plus one option that
 * closes the alert and opens the main screen at the timeslots root. Callers create it through
 * newInstance, which stores both texts in the fragment arguments so they outlive fragment
 * recreation, and then call showDialog. onCreateDialog reads the texts back and wraps them in an
 * AlertMessage shown by a DAlertDialog. Cancelling and dismissing both end in dismiss().
 */
package com.zenberel.delivery.ui.contract_availability

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.timeslots.TimeslotsPath
import dialogs.BaseDialogFragment
import javax.inject.Inject
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.DAlertDialog

class ContractAvailabilityDialogFragment : BaseDialogFragment() {
    
    companion object {
        
        fun newInstance(title: String, message: String): ContractAvailabilityDialogFragment {
            val fragment = ContractAvailabilityDialogFragment()
            fragment.arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
            }
            return fragment
        }
    }
    
    fun showDialog(manager: FragmentManager) {
        show(manager, "ContractAvailability")
    }
    
    /**
     * Reads the argument on every access, and the !! throws if the fragment was built without the
     * title key, for example without going through newInstance.
     */
    private val title: String
        get() = requireArguments().getString("title")!!
    
    private val message: String
        get() = requireArguments().getString("message")!!
    
    /**
     * Must be injected before onCreateDialog runs, because that method reads the label of the
     * positive option from it.
     */
    @Inject lateinit var strings: Strings
    
    private fun onDialogDismiss(di: DialogInterface) {
        dismiss()
    }

    private fun onDialogCancel(di: DialogInterface) {
        dismiss()
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val d = AlertMessage(
            title = title, 
            message = message,
            positiveOption = AlertOption(
                title = strings.getString(com.zenberel.delivery.R.string.f_search_couriers_open_timeslots),
                style = AlertOption.OptionStyle.PlainOptionStyle,
                action = { 
                    dismiss()
                    MainActivity.launchWithPath(requireContext(), MainPath.Timeslots(TimeslotsPath.Root)) 
                }
            ),
            onCancelListener = ::onDialogCancel,
            onDismissListener = ::onDialogDismiss
        )
        
        return DAlertDialog(context, d)
    }
}
