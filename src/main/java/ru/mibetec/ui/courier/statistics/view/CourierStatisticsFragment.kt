/*
 * Hosts the courier statistics screen as a Compose view driven by store and turns store effects
 * into snackbars. Callers build it through newInstance, which puts the starting period in the
 * arguments bundle; initialPeriod reads it back lazily the first time it is used.
 */
package ru.mibetec.ui.courier.statistics.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.accompanist.pager.ExperimentalPagerApi
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showFragmentSnackbar
import ru.mibetec.model.courier.statistics.local.CourierStatistics
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore

class CourierStatisticsFragment: BaseTeaFragment<CourierStatisticsStore, CourierStatisticsStore.Message2>() {

    /**
     * Read this only after arguments are set, because requireArguments throws otherwise; the cast
     * fails if the key holds anything other than a Period.
     */
    val initialPeriod: CourierStatistics.Period by lazy {
        requireArguments().getSerializable("period") as CourierStatistics.Period
    }

    @OptIn(ExperimentalPagerApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = createComposeView {
        CourierStatisticsLayout(store)
    }

    override fun handleEffect(eff: CourierStatisticsStore.Message2) {
        when(eff){
            is CourierStatisticsStore.Message2.ShowError -> {
                // Each ShowError effect shows its message as an error-style snackbar.
                showFragmentSnackbar(this, eff.message, SnackbarPlus.Style.ERROR)
            }
        }
    }

    companion object {

        fun newInstance(initialPeriod: CourierStatistics.Period = CourierStatistics.Period.DAY): CourierStatisticsFragment {
            return CourierStatisticsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("period", initialPeriod)
                }
            }
        }
    }

}
