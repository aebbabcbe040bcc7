/*
 * Shows the signed-in courier's wallet as a list and starts withdrawals from it. The courier comes
 * from AuthorizationManager, and WalletAdapter is built in onViewCreated. An update listener,
 * active between onStart and onStop, rebuilds the rows after each successful courier update. The
 * adapter's withdraw callback either points the user to bank details in settings or calls the bank
 * provider and opens the withdrawal flow when that completes. The adapter must exist before
 * onStart refreshes it, and both the adapter and the withdraw subscription are released when the
 * view is destroyed.
 */
package com.zenberel.delivery.ui.profile.wallet

import io.reactivex.disposables.Disposable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.model.banks.BankProviderContract
import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.ui.ActivityBar
import com.zenberel.delivery.ui.profile.ProfileActivity
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.withdrawal.WithdrawFragmentFactory
import javax.inject.Inject
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseScreenFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowFragment
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer
import ru.mibetec.base.utils.ignore
import ru.mibetec.base.utils.observeOnMainCompletable
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.appconfig.AppConfigRepository

class WalletFragment : BaseScreenFragment() {
    companion object {
        fun createFragment(): WalletFragment {
            return WalletFragment()
        }
    }

    @Inject
    lateinit var appConfigProvider: AppConfigRepository

    @Inject
    lateinit var currencyFormatUtils: CurrencyFormatUtils

    @Inject
    lateinit var bankProviderContract: BankProviderContract

    @Inject
    lateinit var dateFormatter: DateFormatterApi

    @Inject
    lateinit var strings: StringResources

    @Inject
    lateinit var country: Country

    override fun getScreen(): Screen =
        AnalyticsScreens.WALLET

    /**
     * Read in onCreate and again in every onStart, so a courier replaced while the screen was
     * stopped is picked up.
     */
    private var courierWrapper: CourierWrapper? = null
    private var adapter: WalletAdapter? = null
    private var withdrawDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        courierWrapper = AuthorizationManager.getInstance().courier
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.wallet_fragment, container, false)
    }

    override fun onDestroyView() {
        // Disposing keeps a pending withdraw from calling back after the view is gone.
        withdrawDisposable?.dispose()
        withdrawDisposable = null
        // A new adapter is built in the next onViewCreated, which runs before onStart refreshes
        // it.
        adapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // onStop removes the listener through this same field, so it comes off the courier it was
        // added to.
        courierWrapper = AuthorizationManager.getInstance().courier
        courierWrapper?.addOnUpdateListener(listener)
        refreshWalletItems()
    }

    override fun onStop() {
        super.onStop()
        courierWrapper?.removeOnUpdateListener(listener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ActivityBar>(R.id.activityBar)
            .setTitle(strings.getString(R.string.profile_sections_wallet))

        val context = requireContext()

        adapter = WalletAdapter(context, appConfigProvider, currencyFormatUtils, strings) {
            onWithdrawButtonPressed()
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)

        // Fills the list at once from the courier read in onCreate. onStart then rebuilds it from
        // a freshly read courier.
        adapter!!.setCourierWrapper(courierWrapper)
    }

    private fun onWithdrawButtonPressed() {
        // Bank details count as missing only for Country.KR, when the phone is null or blank or
        // the rank is null. A null courier also counts as missing, since both checks then see
        // null.
        val isBankInformationRequired = country == Country.KR &&
                (courierWrapper?.model?.phone.isNullOrBlank() || courierWrapper?.model?.rank == null)

        if (isBankInformationRequired) {
            val snackbar = SnackbarPlus.create(
                requireActivity(),
                SnackbarPlus.Style.ERROR,
                strings.getString(R.string.statistics_withdrawal_bank_information_required)
            )
            // The action opens profile settings at the "bank_details" block.
            snackbar.action = (
                SnackbarPlus.Action(getString(R.string.settings)) {
                    ProfileActivity.start(
                        requireContext(),
                        ProfilePath.Settings.Block("bank_details")
                    )
                }
            )
            snackbar.show()
        } else {
            // Both results are dropped once the fragment's state is saved, so no dialog is added
            // after that point.
            withdrawDisposable = bankProviderContract.withdraw()
                .observeOnMainCompletable()
                .compose(DelayedProgressCompletableDialogTransformer(requireContext()))
                .subscribe(
                    { if (!isStateSaved) showWithdrawDialog() },
                    { if (!isStateSaved) showNetworkError() }
                )
        }
    }

    private fun refreshWalletItems() {
        // The non-null assertion holds because onStart and the view-checked listener run only
        // after onViewCreated has set the adapter.
        adapter!!.setCourierWrapper(courierWrapper)
    }

    private fun showNetworkError() {
        showFragmentAlertWithDefaults(
            title = strings.getString(R.string.error),
            message = strings.getString(R.string.generic_network_error)
        )
    }

    private fun showWithdrawDialog() {
        // Opens the withdraw flow, built by WithdrawFragmentFactory, as a child fragment tagged
        // "WithdrawFragment".
        TrivialBottomPanelFlowFragment.newInstance({ WithdrawFragmentFactory() })
            .show(childFragmentManager, "WithdrawFragment")
    }

    /**
     * Only a successful update acts. The view check skips the rebuild when no view, and so no
     * adapter, exists.
     */
    private val listener = object : Updatable.UpdateListener {
        override fun onUpdateStarted(updatable: Updatable) {

        }

        override fun onUpdateSucceeded(updatable: Updatable) {
            if (view != null) {
                refreshWalletItems()
            }
        }

        override fun onUpdateFailed(updatable: Updatable, error: Consts.Errors) {

        }
    }
}
