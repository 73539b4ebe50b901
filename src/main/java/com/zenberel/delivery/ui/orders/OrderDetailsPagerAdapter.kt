/*
 * Backs a ViewPager of order detail tabs; the list of tab keys sets which tabs exist and in what
 * order. Tab fragments are cached per key in tabsByKey, so getItem returns the same instance for a
 * key. The cache is seeded from fragments the FragmentManager already holds, and missing ones are
 * created lazily. Item ids and positions come from the key, so the pager keeps a fragment when its
 * key moves and drops it when the key is removed. setPrimaryItem records the page being shown as
 * currentTab.
 */
package com.zenberel.delivery.ui.orders

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.R
import com.zenberel.delivery.ui.orders.detail.OrderInformationFragment
import com.zenberel.delivery.ui.orders.instructions.InstructionsFragment
import com.zenberel.delivery.ui.orders.rate.RateClientFragment
import com.zenberel.delivery.ui.orders.transactions.OrderDetailsTransactionsFragment
import java.util.LinkedList
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.shared.OrderId

class OrderDetailsPagerAdapter(
    manager: FragmentManager, oid: String,
    private val strings: Strings
) :
    FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val orderId = OrderId(oid)
    /**
     * Reuses fragments the manager restored, so a recreated adapter does not build a second
     * instance for a key. toMutableMap lets getTab add new entries.
     */
    private val tabsByKey = manager.fragments
        .filterIsInstance<OrderDetailsTab>()
        .associateBy { tab -> tab.key }
        .toMutableMap()

    var keys: LinkedList<OrderDetailsTab.Key> = LinkedList()
        private set

    var currentTab: OrderDetailsTab? = null
        private set

    fun updateKeys(keys: List<OrderDetailsTab.Key>) {
        // List equality compares elements in order, so passing the same keys skips the
        // notifyDataSetChanged call.
        if (this.keys == keys) return
        this.keys = LinkedList(keys)
        notifyDataSetChanged()
    }

    override fun getCount() = keys.size

    private fun createTab(key: OrderDetailsTab.Key): OrderDetailsTab {
        return when (key) {
            OrderDetailsTab.Key.RATE_CLIENT -> RateClientFragment.newInstance(orderId.value)
            OrderDetailsTab.Key.INFORMATION -> OrderInformationFragment.Factory.createInstance()
            OrderDetailsTab.Key.INSTRUCTIONS -> InstructionsFragment.create()
            OrderDetailsTab.Key.TRANSACTIONS -> OrderDetailsTransactionsFragment.newInstance()
        }
    }

    fun getTab(tab: OrderDetailsTab.Key): OrderDetailsTab {
        // getOrPut creates at most one fragment per key for this adapter's lifetime. A removed key
        // keeps its cached fragment, and that fragment is reused if the key comes back.
        return tabsByKey.getOrPut(tab) { createTab(tab) }
    }

    fun indexOfTab(tab: OrderDetailsTab.Key): Int {
        return keys.indexOf(tab)
    }

    override fun getItem(position: Int): Fragment {
        val key = keys[position]
        return getTab(key).tabFragment
    }

    override fun getItemId(position: Int): Long {
        // The enum ordinal serves as the item id, so a tab keeps its id when its position changes.
        // FragmentPagerAdapter uses this id to find the fragment it already added.
        return keys[position].ordinal.toLong()
    }

    override fun getItemPosition(obj: Any): Int {
        // Throws if a page fragment is not an OrderDetailsTab (the rate tab is one, but no OrderDetailsTabFragment).
        val key = (obj as OrderDetailsTab).key
        // After updateKeys this returns the tab's new index, or POSITION_NONE when its key is
        // gone. For example, changing [INFORMATION, INSTRUCTIONS] to [INSTRUCTIONS] gives
        // INSTRUCTIONS 0 and INFORMATION POSITION_NONE.
        val index = keys.indexOf(key)
        return if (index == -1) POSITION_NONE else index
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val key = keys[position]
        return when (key) {
            OrderDetailsTab.Key.RATE_CLIENT -> {
                strings.getString(R.string.order_details_tab_rate_client)
            }
            OrderDetailsTab.Key.INFORMATION -> {
                strings.getString(R.string.order_details_tab_information)
            }
            OrderDetailsTab.Key.INSTRUCTIONS -> {
                strings.getString(R.string.order_details_tab_instructions)
            }
            OrderDetailsTab.Key.TRANSACTIONS -> {
                strings.getString(R.string.order_details_tab_transactions)
            }
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        // currentTab follows whichever page the pager reports as primary. It stays null until the
        // first call.
        currentTab = obj as OrderDetailsTab
        super.setPrimaryItem(container, position, obj)
    }
}
