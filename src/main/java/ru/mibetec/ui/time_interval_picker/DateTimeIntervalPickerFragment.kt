/*
 * Shows three snapping lists, one each for dates, start times and end times, and passes taps,
 * centring and submit to a presenter. The presenter sends back item lists, scroll positions and
 * the button title through the view methods below. The default interval travels in the arguments
 * bundle, and the result callback is handed over separately through setCallback.
 */
package ru.mibetec.ui.time_interval_picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.delivery.korea.R
import java.util.Date
import moxy.ktx.MoxyKtxDelegate
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.Retainable
import ru.mibetec.ui.time_interval_picker.sticky_recycler_view.StickyItem
import ru.mibetec.ui.time_interval_picker.sticky_recycler_view.StickyItemsAdapter
import ru.mibetec.ui.time_interval_picker.sticky_recycler_view.StickyRecyclerView

internal class DateTimeIntervalPickerFragment : BaseMoxyFragment<DateTimeIntervalPickerPresenter>(),
    DateTimeIntervalPickerView, Retainable<(Date, Date) -> Unit> {
    internal companion object {
        /**
         * Both defaults may be null; they are stored as Serializable in the arguments so they come
         * back after the fragment is recreated, while the callback lambda is not put in the
         * bundle.
         */
        fun newInstance(
            defaultStart: Date?,
            defaultEnd: Date?,
            callback: (Date, Date) -> Unit
        ): DateTimeIntervalPickerFragment {
            val fragment = DateTimeIntervalPickerFragment()
            val bundle = Bundle()

            bundle.putSerializable("default_start", defaultStart)
            bundle.putSerializable("default_end", defaultEnd)

            fragment.arguments = bundle
            fragment.setCallback(callback)

            return fragment
        }
    }

    /**
     * Moxy stores the presenter under the class name plus ".presenter", and the lambda asks
     * presenterProvider for a new one only when none is stored under that tag.
     */
    override val presenter: DateTimeIntervalPickerPresenter by MoxyKtxDelegate(
        mvpDelegate,
        DateTimeIntervalPickerPresenter::class.java.name + ".presenter"
    ) {
        presenterProvider.get()
    }

    /**
     * Read on first access; `as? Date` yields null when the key is missing or null was stored, and
     * requireArguments throws if the fragment has no arguments.
     */
    val defaultStart: Date? by lazy {
        requireArguments().getSerializable("default_start") as? Date
    }

    val defaultEnd: Date? by lazy {
        requireArguments().getSerializable("default_end") as? Date
    }

    /**
     * The adapters are fields, so they outlive each view; they start empty and are filled by the
     * show methods, and a tap hands the item's value to the presenter.
     */
    private val datesAdapter = StickyItemsAdapter<LocalDate>(listOf()) {
        presenter.onDateClicked(it.value)
    }

    private val startTimeAdapter = StickyItemsAdapter<LocalDateTime>(listOf()) {
        presenter.onStartTimeClicked(it.value)
    }

    private val endTimeAdapter = StickyItemsAdapter<LocalDateTime>(listOf()) {
        presenter.onEndTimeClicked(it.value)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.date_time_interval_picker_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener reports only an adapter position, so the presenter must read it against the
        // same list it last sent to showDates.
        requireView().findViewById<StickyRecyclerView>(R.id.recycler_dates).setOnItemCenteredListener(
            object : StickyRecyclerView.OnItemCenteredListener {
                override fun onItemCentered(position: Int) {
                    presenter.onDateCentered(position)
                }
            })

        requireView().findViewById<StickyRecyclerView>(R.id.recycler_start_time).setOnItemCenteredListener(
            object : StickyRecyclerView.OnItemCenteredListener {
                override fun onItemCentered(position: Int) {
                    presenter.onStartTimeCentered(position)
                }
            })

        requireView().findViewById<StickyRecyclerView>(R.id.recycler_end_time).setOnItemCenteredListener(
            object : StickyRecyclerView.OnItemCenteredListener {
                override fun onItemCentered(position: Int) {
                    presenter.onEndTimeCentered(position)
                }
            })

        // The existing adapter instances are attached to each newly created view, so items already
        // pushed stay visible after the view is recreated.
        requireView().findViewById<StickyRecyclerView>(R.id.recycler_dates).setAdapter(datesAdapter)
        requireView().findViewById<StickyRecyclerView>(R.id.recycler_start_time).setAdapter(startTimeAdapter)
        requireView().findViewById<StickyRecyclerView>(R.id.recycler_end_time).setAdapter(endTimeAdapter)
        requireView().findViewById<Button>(R.id.button_submit).setOnClickListener(this::onSubmitClick)
    }

    /**
     * The unused parameter only makes the signature fit View.OnClickListener for the method
     * reference.
     */
    private fun onSubmitClick(ignoredView: View) {
        presenter.onSubmitClicked()
    }

    // region DateTimeIntervalPickerView
    override fun showDates(dates: List<Pair<LocalDate, CharSequence>>) {
        // Each pair becomes a StickyItem holding the date as its value and the text as its label,
        // and the whole list is replaced.
        datesAdapter.updateItems(dates.map { StickyItem(it.first, it.second) })
    }

    /**
     * The position indexes the list last passed to showDates; smooth animates the scroll,
     * otherwise the list jumps there at once.
     */
    override fun scrollDateTo(position: Int, smooth: Boolean) {
        with(requireView().findViewById<StickyRecyclerView>(R.id.recycler_dates)) {
            if (smooth) {
                smoothScrollToPosition(position)
            } else {
                scrollToPosition(position)
            }
        }
    }

    override fun showStartTimes(times: List<Pair<LocalDateTime, CharSequence>>) {
        // Same mapping as showDates, with the full date-time kept as the value that
        // onStartTimeClicked receives.
        startTimeAdapter.updateItems(times.map { StickyItem(it.first, it.second) })
    }

    /**
     * The position indexes the list last passed to showStartTimes.
     */
    override fun scrollStartTimeTo(position: Int, smooth: Boolean) {
        with(requireView().findViewById<StickyRecyclerView>(R.id.recycler_start_time)) {
            if (smooth) {
                smoothScrollToPosition(position)
            } else {
                scrollToPosition(position)
            }
        }
    }

    override fun showEndTimes(times: List<Pair<LocalDateTime, CharSequence>>) {
        // The end-time list is replaced whole, with each date-time kept as the value that
        // onEndTimeClicked receives.
        endTimeAdapter.updateItems(times.map { StickyItem(it.first, it.second) })
    }

    /**
     * The position indexes the list last passed to showEndTimes.
     */
    override fun scrollEndTimeTo(position: Int, smooth: Boolean) {
        with(requireView().findViewById<StickyRecyclerView>(R.id.recycler_end_time)) {
            if (smooth) {
                smoothScrollToPosition(position)
            } else {
                scrollToPosition(position)
            }
        }
    }

    override fun setButtonTitle(title: CharSequence) {
        // requireView throws if the presenter calls this while no view exists.
        requireView().findViewById<Button>(R.id.button_submit).text = title
    }
    // endregion
}
