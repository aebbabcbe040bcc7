/*
 * Screen for choosing a check-in type for an order address, with a paid-waiting switch and a
 * waiting-time seek bar. newInstance parcels the order id, the address id and an optional location
 * into the arguments, which are read lazily through parameters. onViewCreated wires the switch and
 * the type list to the presenter. The presenter then drives the screen back through the
 * CheckInTypeView methods, all of which need the view to exist. hideContent and showConfirmation
 * open and close one shared progress dialog, and close hands control back to the host activity.
 */
package com.zenberel.delivery.ui.order_checkin

import android.location.Location
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import checkin.CheckInType
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.utils.fragmentDpToPx
import decoration.DividerItemDecoration

class CheckInTypeFragment : BaseMvpScreenFragment<CheckInTypeView, CheckInTypePresenter>(), CheckInTypeView {
    companion object {
        @JvmStatic
        fun newInstance(orderId: String, addressId: String, courierLocation: Location?): CheckInTypeFragment {
            return CheckInTypeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("parameters", Parameters(orderId, addressId, courierLocation))
                }
            }
        }
    }

    /**
     * The class is parcelled by hand, so writeToParcel and createFromParcel must keep the same
     * field order: orderId, addressId, courierLocation. Changing one without the other misreads
     * the parcel.
     */
    data class Parameters(
        val orderId: String,
        val addressId: String,
        val courierLocation: Location?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Parameters> = ParametersCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, i: Int) {
            out.writeString(orderId)
            out.writeString(addressId)
            out.writeParcelable(courierLocation, i)
        }

        class ParametersCreator : Parcelable.Creator<Parameters> {
            /**
             * Both strings are written from non-null values, so the !! holds for parcels made by
             * writeToParcel. The location is read with this class's class loader and may be null.
             */
            override fun createFromParcel(parcel: Parcel): Parameters = Parameters(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(Parameters::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<Parameters?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun showError(methodDescription: String) {
        requireView().findViewById<TextView>(R.id.methodDescription).apply {
            visibility = View.VISIBLE
            text = methodDescription
        }
    }

    /**
     * The value is read on first access and then cached. The arguments must come from newInstance,
     * or the !! throws.
     */
    val parameters: Parameters by lazy { requireArguments().getParcelable<Parameters>("parameters")!! }
    private var adapter: CheckInTypeAdapter? = null
    private var progressDialog: DProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.checkin_type_dialog_fragment, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Because the adapter is dropped here, showTypes, which uses adapter!!, may only run while
        // the view exists.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout stays hidden until the presenter supplies options through showCheckInOptions.
        requireView().findViewById<LinearLayout>(R.id.waitingTimeLayout).visibility = View.GONE
        // This listener fires on user toggles. It also fires when showPaidWaitingEnabled or
        // showCheckInSuccess sets isChecked, if the state actually changes.
        requireView().findViewById<Switch>(R.id.paidWaitingSwitch).setOnCheckedChangeListener { _, z ->
            presenter.setPaidWaitingEnabled(z)
        }
        adapter = CheckInTypeAdapter { type ->
            presenter.onCheckInTypeButtonClicked(type)
        }
        requireView().findViewById<RecyclerView>(R.id.checkInTypesList).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.checkInTypesList).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.checkInTypesList).addItemDecoration(DividerItemDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.divider_checkin_types)!!))
    }

    override fun showCheckInOptions(
        timesMinutes: List<Int>,
        minFormattedTime: String,
        maxFormattedTime: String,
        selectedMinutes: Int
    ) {
        requireView().findViewById<TextView>(R.id.minWaitingTime).text = minFormattedTime
        requireView().findViewById<TextView>(R.id.maxWaitingTime).text = maxFormattedTime
        requireView().findViewById<LinearLayout>(R.id.waitingTimeLayout).visibility = View.VISIBLE
        requireView().findViewById<AppCompatSeekBar>(R.id.waitingTimeSeekBar).apply {
            // Each seek bar step is an index into timesMinutes. For example, with [5, 10, 15] max
            // is 2, and a selectedMinutes of 10 puts the thumb on step 1.
            max = timesMinutes.size - 1
            progress = timesMinutes.indexOf(selectedMinutes)
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onStartTrackingTouch(bar: SeekBar) {}
                override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only moves made by the user are reported, so setting progress above does not
                    // call back into the presenter.
                    if (fromUser) {
                        presenter.setSelectedMinutes(timesMinutes[progress])
                    }
                }

                override fun onStopTrackingTouch(bar: SeekBar) {}
            })
        }
    }

    override fun showTypes(types: List<CheckInType>) {
        adapter!!.setItems(types)
    }

    override fun hideContent() {
        // This throws IllegalStateException if a progress dialog is already open. showConfirmation
        // clears the field so the next call can show one again.
        check(progressDialog == null) { "trying to show already shown dialog" }
        progressDialog = DProgressDialog.show(requireContext())
    }

    override fun showPaidWaitingEnabled() {
        requireView().findViewById<Switch>(R.id.paidWaitingSwitch).isChecked = true
        requireView().findViewById<AppCompatSeekBar>(R.id.waitingTimeSeekBar).isEnabled = true
    }

    override fun showCheckInSuccess() {
        requireView().findViewById<Switch>(R.id.paidWaitingSwitch).isChecked = false
        requireView().findViewById<AppCompatSeekBar>(R.id.waitingTimeSeekBar).isEnabled = false
    }

    override fun showWarning(message: String) {
        DAlertDialog(
            requireContext(),
            AlertDialogBuilder()
                .setTitleRes(R.string.error)
                .setMessage(message)
                .setPrimaryButtonRes(R.string.ok, null)
                .create()
        ).show()
    }

    override fun showBuyoutAmount(progress: Float, formattedTime: String) {
        requireView().findViewById<TextView>(R.id.selectedWaitingTime).text = formattedTime
        // minDistanceRatio is 10 dp divided by half the seek bar's width. The label is pinned to
        // an edge whenever the thumb's progress (0 to 1) is closer to that edge than this ratio.
        val minDistanceDp = 10f
        val minDistancePx = fragmentDpToPx(minDistanceDp)
        val maxChunkRatioSafety = 2f
        val minDistanceRatio = minDistancePx / (requireView().findViewById<AppCompatSeekBar>(R.id.waitingTimeSeekBar).width / maxChunkRatioSafety)
        // Horizontal bias of the time label, pinned to the edges when the thumb is close to them
        val bias =
            when {
                // Example: if 10 dp is 30 px and the bar is 600 px wide, the ratio is 0.1.
                // Progress 0.05 gives 0, progress 0.3 gives (0.3 - 0.1) / 0.4 * 0.5 = 0.25,
                // progress 0.5 gives 0.5, progress 0.7 gives 1 - (0.2 / 0.4) * 0.5 = 0.75, and
                // progress 0.95 gives 1.
                progress <= 0.5f ->
                    if (progress < minDistanceRatio) 0f
                    else (progress - minDistanceRatio) / (0.5f - minDistanceRatio) * 0.5f
                1.0f - progress < minDistanceRatio -> 1f
                else -> 1f - ((1f - progress - minDistanceRatio) / (0.5f - minDistanceRatio)) * 0.5f
            }
        // The container's constraints are copied, only the label's bias is changed, and the result
        // is applied back to the same layout.
        ConstraintSet().apply {
            clone(requireView().findViewById<ConstraintLayout>(R.id.waitingTimeContainer))
            setHorizontalBias(requireView().findViewById<TextView>(R.id.selectedWaitingTime).id, bias)
            applyTo(requireView().findViewById<ConstraintLayout>(R.id.waitingTimeContainer))
        }
    }

    override fun showEmptyState() {
        requireView().findViewById<TextView>(R.id.methodDescription).visibility = View.GONE
    }

    /**
     * This assumes the host is OrderDetailsActivity; any other host makes the cast throw
     * ClassCastException.
     */
    override fun close() {
        (activity as OrderDetailsActivity).closeCheckInTypeFragment()
    }

    /**
     * Asks the user to confirm paid waiting. Confirming calls enablePaidWaiting, while the cancel
     * button or cancelling the dialog calls refresh.
     */
    override fun showLoading() {
        DAlertDialog(
            requireContext(),
            AlertDialogBuilder()
                .setTitleRes(R.string.paid_waiting_confirmation_title)
                .setMessageRes(R.string.paid_waiting_confirmation_message)
                .setPrimaryButtonRes(R.string.paid_waiting_confirmation_confirm) { _, _ -> presenter.enablePaidWaiting() }
                .setFlatButtonRes(R.string.cancel) { _, _ -> presenter.refresh() }
                .setOnCancelListener { presenter.refresh() }
                .create()
        ).show()
    }

    override fun showConfirmation() {
        // This does nothing if no progress dialog is open, and clearing the field lets hideContent
        // show a new one.
        progressDialog?.dismiss()
        progressDialog = null
    }
}
