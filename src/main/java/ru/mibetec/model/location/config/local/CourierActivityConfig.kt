package ru.mibetec.model.location.config.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import sellavik.CourierActivityConfigDto

@Entity(tableName = "SellaVikConfigs")
data class CourierActivityConfig(
    @PrimaryKey(autoGenerate = true)
    val localId: Long? = null,

    val paramsVersion: Long = 0,

    /**
     * Максимальная точность для точки, в метрах
     */
    val maxAllowedLocationAccuracyMeters: Long = 250,

    /**
     * Максимальная актуальность данных локации
     */
    val maxAllowedLocationAgeSeconds: Long = 180,

    /**
     * Интервал получения геолокации курьером, в секундах
     */
    val locationTrackingIntervalSeconds: Long = 30,

    /**
     * Минимально допустимый интервал получения геолокации, в секундах
     */
    val minLocationTrackingIntervalSeconds: Long = 20,

    /**
     * Интервал отправки активности курьера на сервер, в секундах
     */
    @ColumnInfo(name = "sendSellaVikIntervalSeconds")
    val sendCourierActivityIntervalSeconds: Long = 30,
) {
    /**
     * Each field the server leaves null falls back to the same default as the primary constructor;
     * for example, a missing accuracy gives 250 metres. paramsVersion stays 0 and localId stays
     * null, so Room assigns a new id on insert.
     */
    constructor(dto: CourierActivityConfigDto) : this(
        maxAllowedLocationAccuracyMeters = dto.maxAllowedLocationAccuracyMeters ?: 250,
        maxAllowedLocationAgeSeconds = dto.maxAllowedLocationAgeSeconds ?: 180,
        locationTrackingIntervalSeconds = dto.locationTrackingIntervalSeconds ?: 30,
        minLocationTrackingIntervalSeconds = dto.minLocationTrackingIntervalSeconds ?: 20,
        sendCourierActivityIntervalSeconds = dto.sendCourierActivityIntervalSeconds ?: 30,
    )

    private companion object
}
