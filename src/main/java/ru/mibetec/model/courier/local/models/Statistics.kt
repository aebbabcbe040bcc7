/*
 * Parses a courier's order and earnings statistics from a server JSON object into all-time counts,
 * per-month entries and earnings over fixed periods. The nested period and month types also write
 * themselves back to JSON strings through their converter classes. The converters turn JSON text
 * into objects and back, so the values can be held as plain strings. A month entry always writes
 * its date as "yyyy.MM", which the reading constructor accepts when no "timestamp" key is present.
 */
package ru.mibetec.model.courier.local.models

import java.math.BigDecimal
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.json.JSONArray
import org.json.JSONObject
import ru.mibetec.base.utils.getIntOrNull
import ru.mibetec.base.utils.getStringOrNull
import ru.mibetec.base.utils.mapJsonArray

data class Statistics(
    val ordersCashlessCount: Int,
    val totalOrdersCount: Int,
    val iBoxOrdersCount: Int,
    val monthlyStatisticsList: List<MonthStatistics>,
    val periodic: PeriodStatistics
) {
    /**
     * getInt and getJSONArray throw JSONException when their keys are missing, so the two order
     * counts and "monthly_statistics" are required. The iBox count falls back to 0. The period
     * earnings are read from this same top-level object.
     */
    constructor(json: JSONObject) : this(
        ordersCashlessCount = json.getInt("orders_count_noncash_all_time"),
        totalOrdersCount = json.getInt("orders_count_all_time"),
        iBoxOrdersCount = json.getIntOrNull("ibox_orders_count_all_time") ?: 0,
        monthlyStatisticsList = json.getJSONArray("monthly_statistics").mapJsonArray { MonthStatistics(it) },
        periodic = PeriodStatistics(json)
    )

    /**
     * The earnings stay as the server's strings. A missing key becomes an empty string, not null.
     */
    data class PeriodStatistics(
        val total: String,
        val forWeek: String,
        val forMonth: String
    ) {
        constructor(json: JSONObject) : this(
            total = json.getStringOrNull("earned_all_time") ?: "",
            forWeek = json.getStringOrNull("earned_7_days") ?: "",
            forMonth = json.getStringOrNull("earned_30_days") ?: ""
        )

        // Uses the same keys the constructor reads, so fromJson(toJson(x)) gives back an equal
        // instance.
        private fun toJsonObject() = JSONObject().apply {
            put("earned_all_time", total)
            put("earned_7_days", forWeek)
            put("earned_30_days", forMonth)
        }

        class PeriodStatisticsConverter {
            fun fromJson(statistics: String): PeriodStatistics {
                return PeriodStatistics(JSONObject(statistics))
            }

            fun toJson(statistics: PeriodStatistics): String {
                return statistics.toJsonObject().toString()
            }
        }
    }

    /**
     * One month of data: how many orders and how much was earned, with the month given as a
     * LocalDate.
     */
    data class MonthStatistics(val ordersCount: Int, val earnings: BigDecimal, val date: LocalDate) {
        /**
         * The server may send either "timestamp" or "date". The timestamp is read as epoch
         * milliseconds and turned into a LocalDate in the default time zone. A "date" such as
         * "2021.03" parses with the day set to the first of the month.
         */
        constructor(json: JSONObject) : this(
            ordersCount = json.getInt("orders_count"),
            earnings = BigDecimal(json.getString("earned")),
            date = if (json.has("timestamp"))
                LocalDate(json.getLong("timestamp"))
            else
                LocalDate.parse(json.getString("date"), DateTimeFormat.forPattern("yyyy.MM"))
        )

        /**
         * Only the year and month are written. A date read from a timestamp therefore comes back
         * from the converter as the first day of its month, not the same day.
         */
        private fun toJsonObject() = JSONObject().apply {
            put("orders_count", ordersCount)
            put("earned", earnings.toString())
            put("date", date.toString("yyyy.MM"))
        }

        class Converter {
            fun fromJsonToObject(statistics: String): List<MonthStatistics> {
                return JSONArray(statistics).mapJsonArray { MonthStatistics(it) }
            }

            /**
             * Each entry is written with its private toJsonObject, so fromJsonToObject can read
             * the resulting array back.
             */
            fun toJson(statistics: List<MonthStatistics>): String {
                return JSONArray(statistics.map { it.toJsonObject() }).toString()
            }
        }
    }

}
