/*
 * Translates each DetailIcon into the id of the drawable that shows it. The when is used as an
 * expression and has no else branch, so the code compiles only while every DetailIcon value has a
 * branch here.
 */
package ru.mibetec.base.formatter.templates

import androidx.annotation.DrawableRes
import com.delivery.korea.R
import ru.mibetec.base.model.templates.local.DetailIcon

/** The drawable shown for each server detail icon. */
object DetailIconMapper {

    /**
     * The result is marked as a drawable id, so lint can flag it when it is passed where another
     * resource type is expected.
     */
    @DrawableRes
    fun getIconRes(icon: DetailIcon): Int = when (icon) {
        // Each drawable name is ic_detail_icon_ plus the constant in lower case; for example,
        // TRANSFER_TO_CARD maps to ic_detail_icon_transfer_to_card. All 42 branches follow this
        // rule.
        DetailIcon.CASH -> R.drawable.ic_detail_icon_cash
        DetailIcon.CARD -> R.drawable.ic_detail_icon_card
        DetailIcon.WALLET -> R.drawable.ic_detail_icon_wallet
        DetailIcon.TRANSFER_TO_CARD -> R.drawable.ic_detail_icon_transfer_to_card
        DetailIcon.QIWI -> R.drawable.ic_detail_icon_qiwi
        DetailIcon.POINTS -> R.drawable.ic_detail_icon_points
        DetailIcon.QUESTION_MARK_CIRCLE -> R.drawable.ic_detail_icon_question_mark_circle
        DetailIcon.SHARE -> R.drawable.ic_detail_icon_share
        DetailIcon.INFO_CIRCLE -> R.drawable.ic_detail_icon_info_circle
        DetailIcon.CHECKMARK_CIRCLE -> R.drawable.ic_detail_icon_checkmark_circle
        DetailIcon.CLOSE_CIRCLE -> R.drawable.ic_detail_icon_close_circle
        DetailIcon.CALENDAR -> R.drawable.ic_detail_icon_calendar
        DetailIcon.RUNNING_MAN -> R.drawable.ic_detail_icon_running_man
        DetailIcon.PARCEL -> R.drawable.ic_detail_icon_parcel
        DetailIcon.CHAT -> R.drawable.ic_detail_icon_chat
        DetailIcon.PHONE -> R.drawable.ic_detail_icon_phone
        DetailIcon.FLASH -> R.drawable.ic_detail_icon_flash
        DetailIcon.FUNNEL -> R.drawable.ic_detail_icon_funnel
        DetailIcon.LOCATION -> R.drawable.ic_detail_icon_location
        DetailIcon.HOME -> R.drawable.ic_detail_icon_home
        DetailIcon.CART -> R.drawable.ic_detail_icon_cart
        DetailIcon.BICYCLE -> R.drawable.ic_detail_icon_bicycle
        DetailIcon.SUBWAY_STATION -> R.drawable.ic_detail_icon_subway_station
        DetailIcon.TRUCK -> R.drawable.ic_detail_icon_truck
        DetailIcon.MOTOBOX -> R.drawable.ic_detail_icon_motobox
        DetailIcon.CAR -> R.drawable.ic_detail_icon_car
        DetailIcon.COD -> R.drawable.ic_detail_icon_cod
        DetailIcon.PEOPLE -> R.drawable.ic_detail_icon_people
        DetailIcon.SAMEDAY -> R.drawable.ic_detail_icon_sameday
        DetailIcon.MOPED -> R.drawable.ic_detail_icon_moped
        DetailIcon.PERSON -> R.drawable.ic_detail_icon_person
        DetailIcon.FILE -> R.drawable.ic_detail_icon_file
        DetailIcon.VAN -> R.drawable.ic_detail_icon_van
        DetailIcon.COURIER -> R.drawable.ic_detail_icon_courier
        DetailIcon.SHIELD -> R.drawable.ic_detail_icon_shield
        DetailIcon.STAR -> R.drawable.ic_detail_icon_star
        DetailIcon.FIRE -> R.drawable.ic_detail_icon_fire
        DetailIcon.CLOCK -> R.drawable.ic_detail_icon_clock
        DetailIcon.MAP -> R.drawable.ic_detail_icon_map
        DetailIcon.WEIGHT -> R.drawable.ic_detail_icon_weight
        DetailIcon.CAR_FRONT -> R.drawable.ic_detail_icon_car_front
        // Any branch added below must name a drawable that exists, or the reference to R will not
        // compile.
        DetailIcon.DOOR -> R.drawable.ic_detail_icon_door
    }
}
