/*
 * Shows the vehicles a user can pick from, drawn from the vehicle repository, as one level of a
 * type tree. Types are filtered to truck-like ones whose parent id equals the id passed to create,
 * and each becomes a tappable row. Loading starts in onStart only while no list is held, and
 * onDestroyView clears it so a recreated view loads again. A row leads either to another instance
 * of this fragment for that type or to model selection. On failure, the error view shows the error
 * and offers a retry that reruns the load.
 */
package com.zenberel.delivery.ui.profile.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.delivery.korea.R
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.ui.base.BaseScreenFragment
import ru.mibetec.base.ui.views.ErrorView
import ru.mibetec.base.ui.views.ProgressView
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.SelectVehicleTypeScreen
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.vehicle.VehicleRepository
import ru.mibetec.model.vehicle.local.VehicleType

class SelectVehicleTypeFragment : BaseScreenFragment() {

    companion object Factory {
        /**
         * A null id leaves the key out, which parentTypeId reads as the top level, while an id of
         * 0 is stored and kept distinct from null.
         */
        fun create(parentTypeId: Int?): SelectVehicleTypeFragment {
            val fragment = SelectVehicleTypeFragment()
            val bundle = Bundle()
            if (parentTypeId != null) {
                bundle.putInt("parent_type_id", parentTypeId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getScreen(): Screen = SelectVehicleTypeScreen
    lateinit var vehicleProvider: VehicleRepository
    lateinit var appConfigProvider: AppConfigRepository
    private var vehicleTypes: List<VehicleType>? = null

    /**
     * Key presence is checked first because getInt returns 0 for a missing key, which would match
     * types with parent 0 instead of those with no parent.
     */
    private val parentTypeId by lazy {
        if (arguments?.containsKey("parent_type_id") != true) return@lazy null
        requireArguments().getInt("parent_type_id")
    }

    /**
     * Inflated without attaching, so callers add the row with their own layout params.
     */
    private fun createTypeItemView(parent: ViewGroup, title: String, icon: Int): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.vehicle_type_item, parent, false)
        view.findViewById<TextView>(R.id.nameView).text = title
        view.findViewById<ImageView>(R.id.imageView).setImageResource(icon)
        return view
    }

    private fun renderTypes(list: List<VehicleType>) {
        list.forEach { type ->
            val drawableId = resources.getIdentifier("transport_group_${type.id}", "drawable", requireActivity().packageName)
            val typeView = createTypeItemView(requireView().findViewById(R.id.layout), type.description ?: type.name, drawableId)
            requireView().findViewById<LinearLayout>(R.id.layout).addView(typeView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            typeView.setOnClickListener {
                // Types with children open a nested list keyed by that type's id, and the rest go
                // to model selection with the description formatted into the tonnage text.
                if (type.childTypes.isNotEmpty()) {
                    router.replaceFragmentStack(create(type.id))
                } else {
                    router.replaceFragmentStack(SelectVehicleModelFragment.newInstance(type.id, getString(R.string.tonnage_description, type.description)))
                }
            }
        }

        // Added only on the top level and when the client config enables unknown models, and it
        // skips type and model choice by passing two nulls.
        if (parentTypeId == null && appConfigProvider.clientConfig.isVehicleUnknownModelEnabled) {
            val otherTypeItemView = createTypeItemView(requireView().findViewById(R.id.layout), getString(R.string.another_model_name), R.drawable.transport_group_0)
            requireView().findViewById<LinearLayout>(R.id.layout).addView(otherTypeItemView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            otherTypeItemView.setOnClickListener {
                router.replaceFragmentStack(SelectVehicleConfirmFragment.newInstance(null, null))
            }
        }
    }

    private fun loadVehicleTypes() {
        // Hiding both the list and the error first means a retry shows only progress until a
        // result arrives.
        requireView().findViewById<LinearLayout>(R.id.layout).visibility = View.GONE
        requireView().findViewById<ErrorView>(R.id.emptyView).visibility = View.GONE

        vehicleProvider.getVehicleTypeResource()
                .retrieveCurrentData(NetworkResource.Source.PREFER_CACHE)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    requireView().findViewById<ProgressView>(R.id.progressView).visibility = View.VISIBLE
                }
                .doFinally {
                    requireView().findViewById<ProgressView>(R.id.progressView).visibility = View.GONE
                }
                .subscribe({ allTypes ->
                    val truckLikeTypes = allTypes.filter { it.truckLike }
                    requireView().findViewById<LinearLayout>(R.id.layout).visibility = View.VISIBLE
                    // Kept in a field so onStart does not reload while this view lives.
                    vehicleTypes = truckLikeTypes.filter { it.parentTypeId == parentTypeId }
                    // A single type that has subtypes is replaced by its subtypes
                    if (vehicleTypes!!.size == 1) {
                        if (vehicleTypes!![0].childTypes.isNotEmpty()) {
                            vehicleTypes = vehicleTypes!![0].childTypes
                        }
                    }
                    renderTypes(vehicleTypes!!)
                }, { error ->
                    requireView().findViewById<ErrorView>(R.id.emptyView).visibility = View.VISIBLE
                    // Retry calls the same load, which hides this view again first.
                    val errorView = requireView().findViewById<ErrorView>(R.id.emptyView)
                    errorView.showError(error)
                    errorView.onRetryAction = {
                        loadVehicleTypes()
                    }
                })
                .disposeBeforeStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.select_vehicle_type_fragment, container, false)
    }

    /**
     * Rows exist only in the destroyed view, so clearing the list forces onStart to load and
     * render them into the next one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        vehicleTypes = null
    }

    override fun onStart() {
        super.onStart()
        // Runs after each return to the started state, but only loads while no list is held.
        if (vehicleTypes == null) {
            loadVehicleTypes()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back arrow calls the activity's back handling.
        requireView().findViewById<ImageView>(R.id.backView).setOnClickListener { requireActivity().onBackPressed() }
    }
}
