/*
 * Shows the tag legend for one day as a scrolling list with a single button. The day comes from
 * the fragment's arguments and is read by the module when it builds the presenter. The presenter
 * pushes the button title and the list items through the view interface. A click on the button
 * goes back to the presenter, which closes the screen.
 */
package com.zenberel.delivery.ui.timeslots.taginfo

import ru.mibetec.base.ui.adapter.ListItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.databinding.TimeslotsTagInfoFragmentBinding
import moxy.ktx.moxyPresenter
import org.joda.time.LocalDate
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withSerializableArgument

class TimeslotsTagInfoFragment : BaseMoxyFragment<TimeslotsTagInfoPresenter>(), TimeslotsTagInfoView {

    override fun showButtonTitle(text: String) {
        binding.retryButton.text = text
    }

    private val adapter = TagInfoAdapter()

    private val binding by viewBinding(TimeslotsTagInfoFragmentBinding::inflate)

    /**
     * Throws when the fragment has no arguments; create() stores the day under this same key, so
     * the fragment must be built through it.
     */
    val day: LocalDate
        get() = requireArguments().getSerializable("args.day") as LocalDate

    override val presenter: TimeslotsTagInfoPresenter by moxyPresenter {
        presenterProvider.get()
    }

    /**
     * The list is cast without a check, so every element the presenter sends must be a ListItem
     * for the adapter to accept it.
     */
    override fun showItems(items: List<*>) {
        adapter.setItems(items as List<ListItem>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        // Closing is left to the presenter, which leaves the screen through the router.
        binding.retryButton.setOnClickListener { presenter.onCloseClicked() }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setOnScrollListener(ScrollListener(binding))
    }

    companion object {
        fun create(day: LocalDate) = TimeslotsTagInfoFragment().withSerializableArgument("args.day", day)
    }

    // Marks the bottom view as selected while the list can still scroll down.
    private class ScrollListener(private val binding: TimeslotsTagInfoFragmentBinding) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            binding.emptyContainer.isSelected = binding.recyclerView.canScrollVertically(1)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
    }
}
