/*
 * Shows the tag legend for one day. The presenter sets the button label and fills a recycler with
 * items, and the button asks the presenter to leave the screen. The day is stored as a
 * serializable argument by newInstance and read back through getDay when the presenter is built.
 */
package com.zenberel.delivery.ui.timeslots.taginfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TimeslotsTagInfoFragmentBinding
import moxy.ktx.moxyPresenter
import org.joda.time.LocalDate
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.putSerializableArgument
import ru.mibetec.base.utils.viewBinding

class TagInfoFragment : BaseMoxyFragment<TagInfoPresenter>(), TagInfoView {

    /**
     * The presenter comes from the injected provider, and moxyPresenter keeps it alive across
     * configuration changes.
     */
    override val presenter by moxyPresenter { presenterProvider.get() }

    private val adapter = TagInfoAdapter()

    private val binding by viewBinding(TimeslotsTagInfoFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.button.setOnClickListener(::onBackClicked)
        binding.recycler.adapter = adapter
        binding.recycler.setOnScrollListener(ScrollListener(binding))
    }

    override fun showButtonText(text: String) {
        binding.button.text = text
    }

    override fun showItems(items: List<AdapterItem>) {
        adapter.setItems(items)
    }

    private fun onBackClicked(view: View) {
        presenter.close()
    }

    /**
     * Throws if the fragment was not created by newInstance, because the arguments or the day
     * would be missing.
     */
    fun getDay(): LocalDate = requireArguments().getSerializable(ARG_DAY) as LocalDate

    companion object {
        private const val ARG_DAY = "args.day"

        fun newInstance(day: LocalDate) = TagInfoFragment().putSerializableArgument(ARG_DAY, day)
    }

    private class ScrollListener(
        private val binding: TimeslotsTagInfoFragmentBinding
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // nothing to do
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The wrapper is selected while the list can still scroll down (positive direction).
            // The selection is cleared once the last row is fully in view.
            binding.wrapper.isSelected = binding.recycler.canScrollVertically(1)
        }
    }
}
