/*
 * Shows a list of vehicle models to pick from. The list is read from the vehicle repository,
 * preferring cached data, and is optionally narrowed to one parent type id passed in the
 * arguments. onStart loads only while no models are held, and onDestroyView clears them, so a
 * recreated view loads again. Loading flattens the type tree into models, filters them and hands
 * them to an inner adapter. A click on an item opens either the confirmation screen or the number
 * screen, depending on client config. vehicleProvider and appConfigProvider are lateinit and must
 * be assigned before onStart runs.
 */
package com.zenberel.delivery.ui.profile.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.ui.base.BaseScreenFragment
import ru.mibetec.base.ui.views.ErrorView
import ru.mibetec.base.ui.views.ProgressView
import ru.mibetec.base.utils.setVisible
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.SelectVehicleModelScreen
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.vehicle.VehicleRepository
import ru.mibetec.model.vehicle.local.VehicleModel
import ru.mibetec.model.vehicle.local.VehicleType

class SelectVehicleModelFragment : BaseScreenFragment() {

    /**
     * A Bundle int cannot hold null, so newInstance leaves the key out when there is no parent. A
     * missing key (or missing arguments) therefore means "no filter".
     */
    private val parentTypeId by lazy {
        if (arguments != null && arguments!!.containsKey(ARGUMENT_PARENT_VEHICLE_TYPE_ID)) {
            requireArguments().getInt(ARGUMENT_PARENT_VEHICLE_TYPE_ID)
        } else {
            null
        }
    }

    private val vehicleTypeDescription by lazy {
        // requireArguments throws if arguments were never set; newInstance always sets them. The
        // description itself may be null, because putString stores null as given.
        requireArguments().getString(ARGUMENT_VEHICLE_TYPE_DESCRIPTION)
    }


    /**
     * Holds the loaded models and also acts as the "already loaded" flag: null means the next
     * onStart loads them.
     */
    private var vehicleModels: List<VehicleModel>? = null

    lateinit var vehicleProvider: VehicleRepository
    lateinit var appConfigProvider: AppConfigRepository

    companion object {
        private const val ARGUMENT_PARENT_VEHICLE_TYPE_ID = "ARGUMENT_PARENT_VEHICLE_TYPE_ID"
        private const val ARGUMENT_VEHICLE_TYPE_DESCRIPTION = "ARGUMENT_VEHICLE_TYPE_DESCRIPTION"

        /**
         * The parent id is put only when it is non-null, which is what lets parentTypeId read back
         * null.
         */
        fun newInstance(parentTypeId: Int?, typeDescription: String?): SelectVehicleModelFragment {
            val instance = SelectVehicleModelFragment()

            val args = Bundle()
            if (parentTypeId != null) {
                args.putInt(ARGUMENT_PARENT_VEHICLE_TYPE_ID, parentTypeId)
            }
            args.putString(ARGUMENT_VEHICLE_TYPE_DESCRIPTION, typeDescription)
            instance.arguments = args

            return instance
        }
    }

    override fun getScreen(): Screen = SelectVehicleModelScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.select_vehicle_model_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The new view after recreation has a RecyclerView without an adapter. Clearing this makes
        // the next onStart load into that new list.
        vehicleModels = null
    }

    override fun onStart() {
        super.onStart()

        // Skips reloading on every start while the current view still shows a loaded list, for
        // example when the app returns from background.
        if (vehicleModels == null) {
            loadVehicleModels()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener { requireActivity().onBackPressed() }
        requireView().findViewById<TextView>(R.id.titleView).text = vehicleTypeDescription
        requireView().findViewById<TextView>(R.id.titleView).setVisible(!vehicleTypeDescription.isNullOrBlank())

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
    }

    private fun loadVehicleModels() {
        // Hides the list and any earlier error, so that only progress is visible; a retry goes
        // through here as well.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        requireView().findViewById<ErrorView>(R.id.errorView).visibility = View.GONE
        // Results are observed on the main scheduler because the callbacks touch views.
        // doOnSubscribe and doFinally show the progress view on subscription and hide it again
        // after either success or error.
        addStopDisposable(vehicleProvider.getVehicleTypeResource()
                .retrieveCurrentData(NetworkResource.Source.PREFER_CACHE)
                .observeOn(app.base.Schedulers.mainScheduler)
                .doOnSubscribe { requireView().findViewById<ProgressView>(R.id.progressView).visibility = View.VISIBLE }
                .doFinally { requireView().findViewById<ProgressView>(R.id.progressView).visibility = View.GONE }
                .subscribe({ response: List<VehicleType> ->
                    val allModels = mutableListOf<VehicleModel>()
                    for (type in response) {
                        allModels.addAll(flattenModels(type))
                    }
                    // Without a parent type every model is shown
                    val models = mutableListOf<VehicleModel>()
                    for (model in allModels) {
                        // Example: with parentTypeId 3, only models whose typeId is 3 are kept.
                        // Models collected from child types that carry another typeId are dropped
                        // even though they were flattened.
                        if (parentTypeId == null || model.typeId == parentTypeId) {
                            models.add(model)
                        }
                    }
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = VehicleTypeAdapter(models)
                    // Stored only after the adapter is set, so a later onStart skips the load only
                    // when a list was actually shown.
                    vehicleModels = models
                }, { error: Throwable ->
                    requireView().findViewById<ErrorView>(R.id.errorView).visibility = View.VISIBLE
                    requireView().findViewById<ErrorView>(R.id.errorView).showError(error)
                    // A retry reruns the whole load, which hides this error view again.
                    requireView().findViewById<ErrorView>(R.id.errorView).onRetryAction = { loadVehicleModels() }
                }))
    }

    // Collects the models of the type and, recursively, of its child types
    private fun flattenModels(type: VehicleType): List<VehicleModel> {
        val result = mutableListOf<VehicleModel>()
        // A type that is not truckLike contributes nothing, and neither does its whole subtree.
        // Example: a truckLike root with a non-truckLike child yields only the root's models, even
        // if grandchildren are truckLike.
        if (type.truckLike) {
            result.addAll(type.models)
            for (childType in type.childTypes) {
                result.addAll(flattenModels(childType))
            }
        }
        return result
    }

    private inner class VehicleTypeAdapter(private val items: List<VehicleModel>) : RecyclerView.Adapter<VehicleTypeAdapter.ViewHolder>() {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]

            val itemText = StringBuilder(item.name)
            // The drawable is found by name, for example id 5 gives "transport_5". getIdentifier
            // returns 0 when no drawable has that name.
            val transportCode = "transport_" + item.id
            holder.imageView.setImageResource(resources.getIdentifier(transportCode, "drawable", activity!!.packageName))

            // The listener is set on every bind, so a reused holder always routes the item it
            // currently shows.
            holder.itemView.setOnClickListener { v -> onItemClicked(this@SelectVehicleModelFragment, item, v) }
            // When enabled, the text has three lines: the name, then the volume limit with its
            // unit, then the tonnage limit with its unit.
            if (appConfigProvider.clientConfig.isVehicleTonnageAndVolumeEnabled) {
                itemText.append("\n")
                itemText.append(this@SelectVehicleModelFragment.getString(R.string.volume_till))
                        .append(" ").append(item.volume).append(" ").append(this@SelectVehicleModelFragment.getString(R.string.volume_unit))
                        .append("\n").append(this@SelectVehicleModelFragment.getString(R.string.tonnage_till))
                        .append(" ").append(item.tonnage).append(" ").append(this@SelectVehicleModelFragment.getString(R.string.weight_short))
            }

            holder.nameView.text = itemText
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself; the parent is
            // passed only for layout params.
            val v = LayoutInflater.from(activity).inflate(R.layout.vehicle_type_item, parent, false)

            return ViewHolder(v)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val  nameView: TextView = itemView.findViewById(R.id.nameView)

            val imageView: ImageView = itemView.findViewById(R.id.imageView)
        }

        /**
         * Both branches replace the whole fragment stack. Only the confirmation screen also
         * receives the type description.
         */
        private fun onItemClicked(fragment: SelectVehicleModelFragment, item: VehicleModel, v: View) {
            if (fragment.appConfigProvider.clientConfig.isVehicleModelConfirmationEnabled) {
                fragment.router.replaceFragmentStack(SelectVehicleConfirmFragment.newInstance(item, fragment.vehicleTypeDescription))
            } else {
                fragment.router.replaceFragmentStack(SelectVehicleNumberFragment.newInstance(item))
            }
        }
    }
}
