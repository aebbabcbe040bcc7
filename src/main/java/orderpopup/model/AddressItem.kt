/*
 * Builds the display data for one order address row. The second constructor takes most fields from
 * the address's point when server-side address components are enabled and a point exists, and
 * otherwise from the address's own name, subway data and train station type. The name follows only
 * the config flag, and distance text needs an order.
 */
package orderpopup.model

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter
import ru.mibetec.base.formatter.templates.DetailIconMapper
import com.delivery.korea.R
import com.zenberel.delivery.ui.orders.detail.getTrainStationIcon
import com.zenberel.delivery.ui.orders.formatDistance
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.model.appconfig.client.local.AppConfig
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order

/**
 * View item for addresses
 */
data class AddressItem(
    val id: String,
    val index: Int,
    val addressName: String?,

    val hasSubwayInformation: Boolean,
    val isSubwayStationColorHighlightEnabled: Boolean,
    val subwayStationName: String?,
    @ColorInt val subwayStationColor: Int,
    @DrawableRes val subwayIcon: Int,

    val distanceString: CharSequence?
    ) : AdapterItem() {

    /**
     * The shown index is one-based, so a passed index of 0 becomes 1.
     */
    constructor(
        index: Int,
        order: Order?,
        address: Address,
        config: AppConfig,
        strings: StringResources,
        formatter: ApiTemplateFormatter
        ) : this(
        index = index + 1,
        id = address.id,
        addressName = if (config.isAddressesServerSideComponentsEnabled) {
            // With server-side components on, a missing point gives the unknown-address string
            // even when address.name is set.
            address.point?.address ?: strings.getString(R.string.unknown_address)
        } else {
            if (address.name.isBlank()) {
                strings.getString(R.string.unknown_address)
            } else {
                address.name
            }
        },

        hasSubwayInformation = (config.isAddressesServerSideComponentsEnabled && address.point != null) ||
            address.hasSubwayInformation(),
        isSubwayStationColorHighlightEnabled = if (config.isAddressesServerSideComponentsEnabled && address.point != null) {
            // In point mode, highlighting depends only on the point having a color; otherwise the
            // config flag must be on and the station must be a subway.
            address.point?.color != null
        } else {
            config.isSubwayStationColorHighlightEnabled && address.trainStationType == Address.TrainStationType.SUBWAY
        },
        subwayStationName = if (config.isAddressesServerSideComponentsEnabled && address.point != null) {
            // The !! relies on the point != null check in the same condition.
            address.point!!.text
        } else {
            address.subwayStationName
        },
        subwayStationColor = if (config.isAddressesServerSideComponentsEnabled && address.point != null) {
            // A point without a color falls back to the fixed parsed color.
            address.point?.color ?: Color.parseColor("#2D2928")
        } else {
            address.subwayStationColor
        },
        subwayIcon = if (config.isAddressesServerSideComponentsEnabled && address.point != null) {
            // 0 is used when the point has no icon.
            address.point?.icon?.let { DetailIconMapper.getIconRes(it) } ?: 0
        } else {
            address.trainStationType.getTrainStationIcon()
        },
        distanceString = order?.let {
            if (config.isAddressesServerSideComponentsEnabled && address.point != null) {
                address.point?.description?.let { description -> formatter.format(description) }
            } else {
                address.formatDistance(order.isAutoOrder())
            }
        }
    )

    @IdRes
    override fun getViewType() = R.id.address_view_item
}
