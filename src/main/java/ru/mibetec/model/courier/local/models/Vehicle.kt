/*
 * Describes one vehicle of a courier: its type, size, colour, region and registration plate, and
 * whether a registration file has been uploaded. It is Serializable, so instances can be passed
 * whole between components.
 */
package ru.mibetec.model.courier.local.models

import java.io.Serializable
import org.json.JSONObject
import ru.mibetec.base.utils.getStringOrNull

data class Vehicle(
    val id: String,
    val typeId: String?,
    val name: String,
    val color: String?,
    val tonnage: String,
    val volume: String,
    val region: String?,
    val cid: Int,
    val registrationPlate: String,
    val isRegistrationFileUploaded: Boolean
): Serializable {
    /**
     * cid is supplied by the caller and is not read from JSON. The other fields come from fixed
     * keys; getString and getBoolean throw JSONException when their keys are missing, while type,
     * colour and region come through getStringOrNull. Tonnage and volume are kept as strings.
     */
    constructor(json: JSONObject, cid: Int) : this(
        id = json.getString("id"),
        typeId = json.getStringOrNull("type_id"),
        name = json.getString("name"),
        color = json.getStringOrNull("color"),
        tonnage = json.getString("tonnage_kg"),
        volume = json.getString("volume_m3"),
        region = json.getStringOrNull("region"),
        cid = cid,
        registrationPlate = json.getString("registration_plate"),
        isRegistrationFileUploaded = json.getBoolean("is_registration_file_uploaded")
    )
}
