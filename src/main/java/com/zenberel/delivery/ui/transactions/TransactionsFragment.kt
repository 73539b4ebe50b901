/*
 * Shows one order's transactions in a RecyclerView and switches between the list, an empty-data
 * title, an error view and a progress view as the presenter calls the TransactionsView methods.
 * The order id travels as a fragment argument, so it survives recreation. A nested decoration
 * draws dividers between neighbouring items of the same kind.
 */
package com.zenberel.delivery.ui.transactions

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.databinding.TransactionsFragmentBinding
import items.TransactionListItem
import kotlin.reflect.KClass
import moxy.ktx.moxyPresenter
import app.res.ColorIds
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.SpaceItemDecorator
import ru.mibetec.base.utils.dpToPx
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.viewBinding

class TransactionsFragment : BaseMoxyFragment<TransactionsPresenter>(), TransactionsView {
    companion object {
        private const val orderIdKey = "order_id"

        fun newInstance(orderId: Long) = TransactionsFragment().apply {
            arguments = Bundle().apply {
                putLong(orderIdKey, orderId)
            }
        }
    }

    private val binding by viewBinding(TransactionsFragmentBinding::inflate)
    /**
     * Read lazily from the arguments. If the fragment was not built through newInstance,
     * requireArguments throws, and Bundle.getLong gives 0 when the key is absent.
     */
    val orderId by lazy { requireArguments().getLong(orderIdKey) }
    private var spaceItemDecorator: SpaceItemDecorator? = null
    private val transactionsAdapter = TransactionsAdapter()

    override val presenter: TransactionsPresenter by moxyPresenter { presenterProvider.get() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = transactionsAdapter

        // Items are looked up through the adapter, and only TransactionListItem entries qualify
        // for a divider. The inset is 16dp converted to pixels.
        binding.recyclerView.addItemDecoration(
            ItemDividerDecoration(
                dpToPx(16f),
                ColorIds.divider,
                transactionsAdapter::getItemAt,
                TransactionListItem::class
            )
        )
    }

    override fun showTransactions(items: List<ListItem>) {
        // Each show method sets all four views, so exactly one of them is visible afterwards.
        binding.recyclerView.isVisible = true
        binding.titleText.isVisible = false
        binding.errorView.isVisible = false
        binding.progressView.isVisible = false

        transactionsAdapter.updateItems(items)
        spaceItemDecorator?.setSkippedPositions(setOf(items.lastIndex))
    }

    override fun showLoadingProgress() {
        binding.recyclerView.isVisible = false
        binding.titleText.isVisible = false
        binding.errorView.isVisible = false
        binding.progressView.isVisible = true
    }

    override fun showLoadingError(error: Throwable) {
        binding.recyclerView.isVisible = false
        binding.titleText.isVisible = false
        binding.errorView.isVisible = true
        binding.progressView.isVisible = false
        binding.errorView.showError(error)
        // The handler is replaced on every error, and retrying always goes back through
        // presenter.reload.
        binding.errorView.onRetryAction = {
            presenter.reload()
        }
    }

    override fun showEmptyDataMessage() {
        binding.recyclerView.isVisible = false
        binding.titleText.isVisible = true
        binding.errorView.isVisible = false
        binding.progressView.isVisible = false
    }

    // Draws a divider above each item whose predecessor has the same view type and one of the given item classes.
    inner class ItemDividerDecoration(
        private val dividerInset: Float,
        private val dividerColor: Int,
        private val getViewItem: (Int) -> Any?,
        private vararg val types: KClass<*>
    ) : RecyclerView.ItemDecoration() {
        private val dividerPaint = Paint()

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // The colour and the 1dp stroke are set again on every draw, from the RecyclerView's
            // current context.
            dividerPaint.color = parent.context.getColorCompat(dividerColor)
            dividerPaint.strokeWidth = parent.dpToPx(1f)

            // The loop starts at 1 because each child is compared with the child laid out before
            // it. With fewer than two children, nothing is drawn.
            for (childIndex in 1 until parent.childCount) {
                val previousViewHolder =
                    parent.getChildViewHolder(parent.getChildAt(childIndex - 1))
                val viewHolder = parent.getChildViewHolder(parent.getChildAt(childIndex))
                val viewItem =
                    getViewItem(parent.getChildAdapterPosition(previousViewHolder.itemView))
                if (viewItem != null &&
                    previousViewHolder.itemViewType == viewHolder.itemViewType &&
                    types.contains(viewItem::class)
                ) {
                    // The line runs from the fixed inset to the item's right edge at its top, so
                    // it ignores the item's own left position.
                    c.drawLine(
                        dividerInset,
                        viewHolder.itemView.top.toFloat(),
                        viewHolder.itemView.right.toFloat(),
                        viewHolder.itemView.top.toFloat(),
                        dividerPaint
                    )
                }
            }
        }
    }
}
