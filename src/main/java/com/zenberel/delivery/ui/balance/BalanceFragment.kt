/*
 * Shows one transactions page per balance in a ViewPager, with a bottom row of buttons for
 * switching balances when there are two or more. Button clicks and page changes go to
 * BalancePresenter, which calls back showTitle, showTotalBalance, scrollToBalance and
 * highlightBalance to keep the title, total, page and highlighted button in step. onPanelScrolled
 * slides the button panel away on positive scroll deltas and back on negative ones. View
 * references are dropped in onDestroyView and rebuilt in onViewCreated.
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
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.delivery.korea.R
import com.zenberel.delivery.model.balance.local.Balance
import com.zenberel.delivery.ui.ActivityBar
import com.zenberel.delivery.ui.transactions.TransactionsFragment
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.model.analytics.screens.BalanceScreen
import ru.mibetec.model.analytics.screens.Screen
import kotlin.math.abs

class BalanceFragment : BaseMvpScreenFragment<BalanceView, BalancePresenter>(), BalanceView {

    /**
     * Read lazily from the arguments set by newInstance. BalancePresenterFactory also reads this
     * property to build the presenter.
     */
    val balances: List<Balance> by lazy {
        requireArguments().getSerializable("balances") as List<Balance>
    }

    /**
     * The number of pixels of scrolling in one direction that must add up before the panel hides
     * or shows.
     */
    private val showHideLimit: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.space_huge)
    }

    private var pagerAdapter: BalancePagerAdapter? = null
    private var balanceButtons: List<Button>? = null
    /**
     * Running total of scroll deltas in the current direction, compared against showHideLimit.
     */
    private var scrollOffset = 0
    /**
     * Tracks whether the panel is up, so each hide or show animation starts only once per
     * direction change.
     */
    private var panelState = ButtonsPanelState.EXPANDED

    enum class ButtonsPanelState {
        COLLAPSED,
        EXPANDED
    }

    override fun getScreen(): Screen = BalanceScreen

    /**
     * Each button's tag holds its Balance, so highlightBalance can find the button for a given
     * balance by equality.
     */
    private fun addBalanceButtons() {
        val inflater = LayoutInflater.from(context)
        val buttonsContainer = requireView().findViewById<LinearLayout>(R.id.balanceTypesContainer)

        val buttons = arrayListOf<Button>()
        balances.forEachIndexed { index, balance ->
            val button = inflater.inflate(R.layout.balance_type_button, buttonsContainer, false) as Button
            button.tag = balance
            button.text = balance.name
            button.setOnClickListener { view -> onBalanceButtonClick(balance, view) }

            val layoutParams = button.layoutParams as LinearLayout.LayoutParams
            // Only the first button gets a left margin, and every button gets a right margin, so
            // neighbouring buttons are separated by one margin.
            if (index == 0) {
                layoutParams.leftMargin = resources.getDimensionPixelSize(R.dimen.screen_margin)
            }
            layoutParams.rightMargin = resources.getDimensionPixelSize(R.dimen.screen_margin)

            buttonsContainer.addView(button)
            buttons.add(button)
        }
        balanceButtons = buttons
    }

    private fun onBalanceButtonClick(balance: Balance, view: View) {
        presenter.onBalanceClicked(balance)
    }

    private fun hidePanel() {
        val panel = requireView().findViewById<FrameLayout>(R.id.buttonsPanel)

        // Translating by the panel's own height moves it fully below its resting position.
        panel.animate()
            .setDuration(300)
            .translationY(panel.height.toFloat())
            .start()

    }

    private fun showPanel() {
        requireView().findViewById<FrameLayout>(R.id.buttonsPanel).animate()
            .setDuration(300)
            .translationY(0f)
            .start()
    }

    /**
     * Показ и скрытие нижней панели с кнопками в зависимости от скроллинга таблицы вниз или вверх
     */
    fun onPanelScrolled(scrollDiff: Int) {
        // Если текущих балансов меньше двух, то панель не нужна
        if (balances.size == 1) return

        // A sign change means the direction reversed, so the total restarts from zero. For
        // example, an offset of 30 followed by a delta of -10 resets to 0 and then becomes -10.
        if (scrollOffset * scrollDiff < 0) {
            scrollOffset = 0
        }

        scrollOffset += scrollDiff

        // With a limit of 40, deltas of +25 and +25 reach 50, which hides an expanded panel. Later
        // negative deltas adding up past -40 show it again.
        if (abs(scrollOffset) > showHideLimit) {
            if (scrollOffset > 0 && panelState == ButtonsPanelState.EXPANDED) {
                hidePanel()
                panelState = ButtonsPanelState.COLLAPSED
            }
            if (scrollOffset < 0 && panelState == ButtonsPanelState.COLLAPSED) {
                showPanel()
                panelState = ButtonsPanelState.EXPANDED
            }
        }
    }

    override fun showTitle(title: String) {
        requireView().findViewById<ActivityBar>(R.id.activityBar).setTitle(title)
    }

    override fun scrollToBalance(balance: Balance) {
        // indexOf matches by equals, the same comparison the presenter uses when choosing the
        // selected balance.
        requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(balances.indexOf(balance), true)
    }

    override fun highlightBalance(balance: Balance) {
        // Если текущих балансов меньше двух, то панель не нужна
        if (balances.size == 1) return

        var selectedButton: Button? = null
        // balanceButtons is set only in addBalanceButtons, so this needs a live view with more
        // than one balance, which the return above ensures.
        for (button in balanceButtons!!) {
            if (button.tag == balance) {
                button.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_inverse))
                button.setBackgroundResource(R.drawable.bg_gray_button)
                selectedButton = button
            } else {
                button.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
                button.setBackgroundResource(R.drawable.bg_inactive_button)
            }
        }

        // For example, with a margin of 64, a button at left 500 and width 100, and a scroll view
        // 300 wide, the visible range is 436 on the left and 364 on the right. A scrollX of 450
        // scrolls back to 436, and a scrollX of 300 scrolls forward to 364.
        val margin = resources.getDimensionPixelSize(R.dimen.screen_margin) * 4
        val scrollView = requireView().findViewById<HorizontalScrollView>(R.id.balanceTypesScrollView)
        val currentX = scrollView.scrollX
        val visibleLeftX = selectedButton!!.left - margin
        val visibleRightX = (selectedButton.left + selectedButton.width + margin) - scrollView.width

        if (currentX > visibleLeftX) {
            scrollView.smoothScrollTo(visibleLeftX, 0)
        } else if (currentX < visibleRightX) {
            scrollView.smoothScrollTo(visibleRightX, 0)
        }
    }

    override fun showTotalBalance(totalBalanceString: String) {
        requireView().findViewById<TextView>(R.id.totalBalanceText).text = totalBalanceString
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.balance_fragment, container, false)
    }

    override fun onDestroyView() {
        // Both hold objects tied to the destroyed view. onViewCreated builds new ones.
        pagerAdapter = null
        balanceButtons = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ActivityBar>(R.id.activityBar).setTitle(R.string.balance_activity_title)

        pagerAdapter = BalancePagerAdapter(childFragmentManager)
        // A limit of 5 keeps up to five pages on each side alive, so switching between nearby
        // balances does not recreate their transactions fragments.
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 5
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter

        // Если текущих балансов больше одного, то добавляем кнопки для перехода между ними
        if (balances.size > 1) {
            addBalanceButtons()
        } else {
            requireView().findViewById<FrameLayout>(R.id.buttonsPanel).visibility = View.GONE
        }
    }

    private inner class BalancePagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, 1) {

        override fun getCount() = balances.size

        override fun getItem(position: Int): Fragment {
            return TransactionsFragment.createForBalance(balances[position])
        }

        override fun setPrimaryItem(
            container: ViewGroup,
            position: Int,
            obj: Any
        ) {
            // ViewPager calls this repeatedly, including for a page that is already current. The
            // presenter ignores a balance that is already selected, which also stops
            // scrollToBalance from echoing back here in a loop.
            val selectedBalance = (obj as TransactionsFragment).balance!!
            presenter.onPageSelected(selectedBalance)

            super.setPrimaryItem(container, position, obj)
        }
    }

    companion object {

        fun newInstance(balances: List<Balance>): BalanceFragment {
            val fragment = BalanceFragment()

            val args = Bundle()
            // The balances are copied into an ArrayList so they can be stored as a Serializable
            // argument.
            args.putSerializable("balances", ArrayList(balances))

            fragment.arguments = args
            return fragment
        }
    }
}
