/*
 * Shows one ViewPager page per balance, each a TransactionsFragment built from the balance list
 * stored in the arguments by newInstance. When there is more than one balance, a horizontal row of
 * buttons, one per balance, sits above the pages. Button clicks and page changes are passed to the
 * presenter. The BalanceView overrides recolor the buttons, scroll the row and switch pages. The
 * presenter holds this view only between onStart and onStop. onPanelScroll slides the button panel
 * out or back once vertical scroll in one direction passes a threshold.
 */
package com.zenberel.delivery.ui.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenberel.delivery.ViewIds
import com.zenberel.delivery.model.balance.local.Balance
import com.zenberel.delivery.ui.ActivityBar
import ru.mibetec.base.ui.base.BaseFragment
import com.zenberel.delivery.ui.transactions.TransactionsFragment
import `in`.wefast.R
import java.util.ArrayList
import javax.inject.Inject
import kotlin.math.abs

/**
 * Фрагмент с вкладками баланса
 */
class BalanceFragment : BaseFragment(), BalanceView {

    private var pagerAdapter: BalancePagerAdapter? = null

    /**
     * List order sets both page index and button order; requires arguments set by newInstance,
     * otherwise the !! throws on first access.
     */
    val balances: List<Balance> by lazy {
        arguments!!.getSerializable(ARG_BALANCES) as List<Balance>
    }

    private var balanceTypeButtons: List<Button>? = null
    /**
     * Pixel distance the accumulated scroll must exceed before the panel is toggled.
     */
    private val showHideLimit by lazy { resources.getDimensionPixelSize(R.dimen.space_huge) }
    /**
     * Signed sum of dy since the last change of direction; it is not reset after a toggle, and
     * panelState keeps further scroll in the same direction from re-triggering the animation.
     */
    private var scrollAccumulator: Int = 0
    /**
     * Tracks whether the panel is currently translated out, so each animation runs once per
     * direction.
     */
    private var panelState = ButtonsPanelState.EXPANDED

    @Inject
    lateinit var presenter: BalancePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.balance_fragment, container, false)
    }

    /**
     * Drops references tied to the destroyed view; onViewCreated and addBalanceTypeButtons build
     * them again for the next view.
     */
    override fun onDestroyView() {
        pagerAdapter = null
        balanceTypeButtons = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The presenter only has a view to call between onStart and onStop.
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ActivityBar>(ViewIds.activityBar).setTitle(R.string.balance_activity_title)

        // Pages are owned by childFragmentManager so they live inside this fragment;
        // offscreenPageLimit of 5 keeps up to five pages on each side of the current one alive.
        pagerAdapter = BalancePagerAdapter(childFragmentManager).also { adapter ->
            requireView().findViewById<ViewPager>(ViewIds.viewPager).let { viewPager ->
                viewPager.offscreenPageLimit = 5
                viewPager.adapter = adapter
            }
        }


        // Zero or one balance hides the selector entirely, and balanceTypeButtons stays null in
        // that case.
        if (balances.size > 1) {
            addBalanceTypeButtons()
        } else {
            requireView().findViewById<FrameLayout>(ViewIds.balanceTypeSelectorContainer).apply {
                visibility = View.GONE
            }
        }

    }

    /**
     * Example with a limit of 48: dy 20, 20, 20 gives 60 > 48 while EXPANDED, so the panel hides;
     * a following dy of -10 flips the sign, resets to 0 and starts accumulating -10.
     */
    fun onPanelScroll(dx: Int, dy: Int) {
        //Если всего один баланс, то просто ничего не делаем
        if (balances.size == 1) return

        //Если направление скролла меняется, то сбрасываем аккумулятор
        if (scrollAccumulator * dy < 0) {
            // The product is negative only when the signs differ; a zero accumulator never
            // triggers a reset.
            scrollAccumulator = 0
        }

        //Накапливаем прокрутку
        scrollAccumulator += dy

        //Если пробиты наши лимиты для прячи/появления, то делаем это
        if (abs(scrollAccumulator) > showHideLimit) {
            // Positive accumulated scroll hides the panel, and negative accumulated scroll shows
            // it again.
            if (scrollAccumulator > 0 && panelState == ButtonsPanelState.EXPANDED) {
                //Была прокрутка вверх, а панель развернута - сворачиваем ее
                hideTypeSelector()
                panelState = ButtonsPanelState.COLLAPSED
            }

            if (scrollAccumulator < 0 && panelState == ButtonsPanelState.COLLAPSED) {
                //Была прокрутка вниз, а панель свернута - разворачиваем ее
                showTypeSelector()
                panelState = ButtonsPanelState.EXPANDED
            }
        }
    }

    /**
     * Прячет панель типов баланса с анимацией
     */
    private fun hideTypeSelector() {
        //Ищем панельку с селектором, прячем ее вниз
        requireView().findViewById<FrameLayout>(ViewIds.balanceTypeSelectorContainer).let {
            val animation = it.animate()
            animation.duration = 300
            // Moving the panel down by its own height pushes it out of its laid-out place.
            animation.translationY(it.height.toFloat())
            animation.start()
        }
    }

    /**
     * Показывает панель типов баланса с анимацией
     */
    private fun showTypeSelector() {
        //Ищем панельку с селектором, возвращаем ее на место
        val animation = requireView().findViewById<FrameLayout>(ViewIds.balanceTypeSelectorContainer).animate()
        animation.duration = 300
        // Translation 0 returns the panel to its laid-out position.
        animation.translationY(0f)
        animation.start()
    }

    /**
     * Добавляет кнопки-переключатели типов баланса
     */
    private fun addBalanceTypeButtons() {
        val inflater = LayoutInflater.from(context)

        val buttons = arrayListOf<Button>()
        val container = requireView().findViewById<LinearLayout>(ViewIds.balanceTypesContainer)
        // Each button's tag holds its balance, which highlightBalance later compares against.
        balances.forEachIndexed { index, balance ->
            val buttonView: View = inflater.inflate(R.layout.balance_type_button, container, false)

            (buttonView as Button).apply {
                tag = balance
                text = balance.name
                // The click forwards this button's balance to the presenter.
                setOnClickListener(BalanceTypeClickListener(balance, this@BalanceFragment, inflater, buttons))
            }

            (buttonView.layoutParams as LinearLayout.LayoutParams).run {
                // Only the first button gets a left margin, so the row has one margin at each end
                // and one between neighbours.
                if (index == 0) {
                    leftMargin = resources.getDimensionPixelSize(R.dimen.screen_margin)
                }
                rightMargin = resources.getDimensionPixelSize(R.dimen.screen_margin)
            }

            container.addView(buttonView)
            buttons.add(buttonView)
        }

        balanceTypeButtons = buttons
    }

    /**
     * Подсвечивает кнопку активного баланса и прокручивает панель к ней
     */
    override fun highlightBalance(balance: Balance) {
        //Если баланс показывается всего один, то просто ничего не делаем
        if (balances.size == 1) return

        //Помечаем текущий активный баланс
        var button: Button? = null
        for (typeButton in balanceTypeButtons!!) {
            // Tag comparison uses Balance equality, matching the same rule indexOf uses in
            // showBalancePage.
            if (typeButton.tag == balance) {
                typeButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_inverse))
                typeButton.setBackgroundResource(R.drawable.bg_gray_button)
                button = typeButton
            } else {
                typeButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
                typeButton.setBackgroundResource(R.drawable.bg_inactive_button)
            }
        }

        // Four screen margins of slack are kept visible beside the highlighted button.
        val buttonMargin = resources.getDimensionPixelSize(R.dimen.screen_margin) * 4
        requireView().findViewById<HorizontalScrollView>(ViewIds.balanceTypesScrollContainer).apply {

            //Теперь пытаемся проскроллить
            val currentScrollX = scrollX
            // Example: margin 16 gives 64; button left 500, width 100, row width 400 gives min 436
            // and max 264; scrollX 450 scrolls left to 436, scrollX 200 scrolls right to 264, and
            // anything in between stays put.
            val minScrollXValue = button!!.left - buttonMargin
            val maxScrollXValue = button!!.left + button!!.width + buttonMargin - width

            if (currentScrollX > minScrollXValue) {
                //Скроллим влево
                smoothScrollTo(minScrollXValue, 0)
            } else if (currentScrollX < maxScrollXValue) {
                //Скроллим вправо
                smoothScrollTo(maxScrollXValue, 0)
            }
        }
    }

    /**
     * Показывает общий баланс
     */
    override fun showTotalBalance(totalBalanceString: String) {
        requireView().findViewById<TextView>(ViewIds.totalBalance).text = totalBalanceString
    }

    /**
     * Настраивает заголовок
     */
    override fun showTitle(title: String) {
        requireView().findViewById<ActivityBar>(ViewIds.activityBar).setTitle(title)
    }

    /**
     * Переключается на вкладку указанного баланса
     */
    override fun showBalancePage(balance: Balance) {
        requireView().findViewById<ViewPager>(ViewIds.viewPager).apply {
            // Page index equals the position of the balance in balances.
            setCurrentItem(balances.indexOf(balance), true)
        }
    }

    // 1 — в состояние RESUMED переводится только текущая вкладка
    private inner class BalancePagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, 1) {
        override fun getCount(): Int {
            return balances.size
        }

        /**
         * Called only when the pager has no fragment yet for this position; existing pages are
         * reused from childFragmentManager.
         */
        override fun getItem(position: Int): Fragment {
            return TransactionsFragment.newInstance(balances[position])
        }

        /**
         * ViewPager may call this repeatedly for the same page, so the presenter can receive the
         * same balance more than once.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            val balance = (obj as TransactionsFragment).balance!!
            presenter.onBalanceSelected(balance)
            super.setPrimaryItem(container, position, obj)
        }
    }

    /**
     * Whether the balance-type panel is shown or slid out.
     */
    enum class ButtonsPanelState {
        COLLAPSED,
        EXPANDED
    }

    companion object {

        private const val ARG_BALANCES = "balances"

        /**
         * The list is copied into an ArrayList because the argument must be Serializable.
         */
        fun newInstance(balances: List<Balance>): BalanceFragment {
            return BalanceFragment().also {
                it.arguments = Bundle().also {
                    it.putSerializable(ARG_BALANCES, ArrayList(balances))
                }
            }
        }
    }
}
