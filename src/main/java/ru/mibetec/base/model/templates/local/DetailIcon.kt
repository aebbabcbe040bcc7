/*
 * Lists the icons a detail row can show. A case-insensitive name lookup turns a remote string into
 * one of them, or into null when nothing matches.
 */
package ru.mibetec.base.model.templates.local

enum class DetailIcon {
    CASH,
    CARD,
    WALLET,
    TRANSFER_TO_CARD,
    QIWI,
    POINTS,
    QUESTION_MARK_CIRCLE,
    SHARE,
    INFO_CIRCLE,
    CHECKMARK_CIRCLE,
    CLOSE_CIRCLE,
    CALENDAR,
    RUNNING_MAN,
    PARCEL,
    CHAT,
    PHONE,
    FLASH,
    FUNNEL,
    LOCATION,
    HOME,
    CART,
    BICYCLE,
    SUBWAY_STATION,
    TRUCK,
    MOTOBOX,
    CAR,
    COD,
    PEOPLE,
    SAMEDAY,
    MOPED,
    PERSON,
    FILE,
    VAN,
    COURIER,
    SHIELD,
    STAR,
    FIRE,
    CLOCK,
    MAP,
    WEIGHT,
    CAR_FRONT,
    DOOR;

    companion object {
        /**
         * Matches names ignoring case, so "cash" gives CASH; a null or unknown name returns null
         * instead of throwing as valueOf does.
         */
        fun fromName(name: String?) = DetailIcon.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
