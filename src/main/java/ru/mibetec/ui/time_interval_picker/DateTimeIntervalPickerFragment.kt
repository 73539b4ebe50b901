/*
 * Shows three linked scrolling wheels for date, start time and end time, and hands every user
 * action to a Moxy presenter that decides what the wheels show. When a wheel settles on an item,
 * its position goes to the matching select method. When an item is tapped, its value goes to the
 * matching scrollTo method. The presenter answers through the show and scrollTo methods below, and
 * the select button calls confirm. newInstance stores the default bounds in the arguments and
 * passes the callback to put.
 */
package ru.mibetec.ui.time_interval_picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.ktx.moxyPresenter
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.InstanceCacheOwner
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.ui.time_interval_picker.databinding.DateTimeIntervalPickerFragmentBinding
import ru.mibetec.ui.time_interval_picker.sticky_recycler_view.AdapterItem
import ru.mibetec.ui.time_interval_picker.sticky_recycler_view.ClickableItemDelegate
import ru.mibetec.ui.time_interval_picker.sticky_recycler_view.StickyRecyclerView
import java.util.Date

class DateTimeIntervalPickerFragment :
    BaseMoxyFragment<DateTimeIntervalPickerPresenter>(),
    DateTimeIntervalPickerView,
    InstanceCacheOwner {

    /**
     * Read lazily from the arguments, so requireArguments throws if no bundle was set, as when
     * newInstance was not used. A missing or non-Date entry gives null because of the safe cast.
     */
    val defaultStart by lazy { requireArguments().getSerializable(ARG_DEFAULT_START) as? Date }
    val defaultEnd by lazy { requireArguments().getSerializable(ARG_DEFAULT_END) as? Date }

    private val datesAdapter = ClickableItemDelegate {
        presenter.scrollToDate((it as AdapterItem).value as LocalDate)
    }
    /**
     * Start-time values are cast as nullable, so the start list may hold a null item. The non-null
     * cast used for end times would throw on such an item.
     */
    private val startTimeAdapter = ClickableItemDelegate {
        presenter.scrollToStartTime((it as AdapterItem).value as LocalDateTime?)
    }
    private val endTimeAdapter = ClickableItemDelegate {
        presenter.scrollToEndTime((it as AdapterItem).value as LocalDateTime)
    }
    private val binding by viewBinding(DateTimeIntervalPickerFragmentBinding::inflate)

    override val presenter: DateTimeIntervalPickerPresenter by moxyPresenter { presenterProvider.get() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Centering reports an adapter position, while a tap (above) reports the item's value, so
        // the presenter receives both forms.
        binding.date.onItemCenteredListener = object : StickyRecyclerView.OnItemCenteredListener {
            override fun onItemCentered(position: Int) {
                presenter.selectDate(position)
            }
        }

        binding.startTime.onItemCenteredListener = object : StickyRecyclerView.OnItemCenteredListener {
            override fun onItemCentered(position: Int) {
                presenter.selectStartTime(position)
            }
        }

        binding.endTime.onItemCenteredListener = object : StickyRecyclerView.OnItemCenteredListener {
            override fun onItemCentered(position: Int) {
                presenter.selectEndTime(position)
            }
        }

        binding.date.adapter = datesAdapter
        binding.startTime.adapter = startTimeAdapter
        binding.endTime.adapter = endTimeAdapter

        binding.select.setOnClickListener { presenter.confirm() }
    }

    override fun showDates(dates: List<*>) {
        // The generic cast is unchecked at runtime, so the list must really hold Pair<LocalDate,
        // CharSequence>. A wrong element type fails only inside map, when the element is read as a
        // Pair.
        datesAdapter.updateItems((dates as List<Pair<LocalDate, CharSequence>>).map { AdapterItem(it.first, it.second) })
    }

    override fun showStartTimes(times: List<*>) {
        // Pairs with a null first value are kept, matching the nullable cast in the start-time tap
        // handler.
        startTimeAdapter.updateItems((times as List<Pair<LocalDateTime?, CharSequence>>).map { AdapterItem(it.first, it.second) })
    }

    override fun showEndTimes(times: List<*>) {
        endTimeAdapter.updateItems((times as List<Pair<LocalDateTime, CharSequence>>).map { AdapterItem(it.first, it.second) })
    }

    /**
     * The animated flag chooses between a smooth scroll and an immediate jump to the position, and
     * both wheel-scroll methods below follow the same rule.
     */
    override fun scrollToDate(position: Int, animated: Boolean) {
        if (animated) {
            binding.date.smoothScrollToPosition(position)
        } else {
            binding.date.scrollToPosition(position)
        }
    }

    override fun scrollToStartTime(position: Int, animated: Boolean) {
        if (animated) {
            binding.startTime.smoothScrollToPosition(position)
        } else {
            binding.startTime.scrollToPosition(position)
        }
    }

    override fun scrollToEndTime(position: Int, animated: Boolean) {
        if (animated) {
            binding.endTime.smoothScrollToPosition(position)
        } else {
            binding.endTime.scrollToPosition(position)
        }
    }

    override fun setSelectButtonTitle(title: CharSequence) {
        binding.select.text = title
    }

    companion object {
        private const val ARG_DEFAULT_START = "default_start"
        private const val ARG_DEFAULT_END = "default_end"

        /**
         * Either date may be null and is stored as a Serializable. defaultStart and defaultEnd
         * read it back, and the callback receives the final pair of Dates.
         */
        fun newInstance(
            defaultStart: Date?,
            defaultEnd: Date?,
            callback: (Date, Date) -> Unit
        ) = DateTimeIntervalPickerFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_DEFAULT_START, defaultStart)
                putSerializable(ARG_DEFAULT_END, defaultEnd)
            }
            put(callback)
        }
    }
}
