/*
 * Shows one boolean requisite of the resubmit waiting page as a toggle and keeps it in step with
 * waitingPageProvider in both directions. onViewCreated labels the toggle and registers a listener
 * that saves every checked change as a BooleanRequisiteValue. onStart subscribes to the provider's
 * rejected requisites on the main scheduler and pushes the matching entry's filled state back into
 * the toggle until onStop disposes the subscription.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.AppSchedulers
import app.requisite.BooleanRequisiteValue
import com.zenberel.delivery.databinding.WaitingPageBooleanRequisiteFragmentBinding
import com.zenberel.delivery.model.user.requisites.structure.BooleanRequisite
import ru.mibetec.base.utils.setTextRes
import ru.mibetec.base.utils.viewBinding

/**
 * UI для типа ответа `BooleanRequisite`
 */
class WaitingPageBooleanRequisiteFragment : WaitingPageRequisiteFragment<BooleanRequisite>() {

    private val binding: WaitingPageBooleanRequisiteFragmentBinding by viewBinding(WaitingPageBooleanRequisiteFragmentBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        waitingPageProvider
            .observeRejectedRequisites()
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe {
                // Entries are matched by requisite key; when none matches, or the match is not
                // filled, the toggle is cleared.
                val value = it.firstOrNull { it.requisite.key == requisite.key }
                binding.toggle.isChecked = value != null && value.isFilled
            }
            .disposeOnStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view) {
            // Keeps the parent's state saving and restoring from reaching this view, so blocks
            // inflated from the same layout do not restore each other's state through shared view
            // IDs.
            isSaveFromParentEnabled = false
        }
        with(binding) {
            with(toggle) {
                tag = requisite.key
                setOnCheckedChangeListener { _, isChecked ->
                    waitingPageProvider.saveRequisite(
                        BooleanRequisiteValue(
                            requisite,
                            isChecked
                        )
                    )
                }
                setTextRes(requisite.title)
            }
        }
    }

}
