/*
 * Demand levels decoded from the server's type keys.
 */
package ru.mibetec.model.heatmap

enum class HexagonDemandType {
    NO, HIGH, LOW;

    companion object {
        /**
         * Null or unknown keys map to NO.
         */
        fun fromKey(string: String?): HexagonDemandType {
            return when (string) {
                "high_demand" -> HIGH
                "low_demand" -> LOW
                else -> NO
            }
        }
    }
}
