/*
 * Checks AppConfig, which reads typed settings from a list of key/value string entries. When a key
 * is missing or its value is not recognised, it falls back to a default that can depend on the
 * country. config() builds one from a country and pairs kept in the given order.
 */
package ru.mibetec.model.appconfig.client.local

import org.joda.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.mibetec.base.model.country.Country

class AppConfigTest {

    private fun config(country: Country, vararg entries: Pair<String, String>) =
        AppConfig(country, entries.map { AppClientConfigEntry(it.first, it.second) })

    @Test
    fun booleanEntryIsTrueOnlyForExactTrueAndFallsBackToCountryDefaultWhenMissing() {
        // With the key missing, RU defaults to true and VN to false; only the exact lower-case
        // "true" counts, so "True" reads as false.
        assertTrue(config(Country.RU).isArchiveEnabled)
        assertFalse(config(Country.VN).isArchiveEnabled)
        assertTrue(config(Country.VN, "is_archive_enabled" to "true").isArchiveEnabled)
        assertFalse(config(Country.RU, "is_archive_enabled" to "True").isArchiveEnabled)
    }

    @Test
    fun laterEntryOfTheSameKeyWins() {
        // With the same key given twice, the later entry wins.
        val config = config(Country.RU, "is_archive_enabled" to "true", "is_archive_enabled" to "false")
        assertFalse(config.isArchiveEnabled)
    }

    @Test
    fun mapEngineDefaultsByCountryAndKakaoDisablesHeatmapUpdates() {
        // KR and RU have different default engines; a known value overrides the default, and an
        // unknown one keeps the country's default.
        assertEquals(MapEngine.KAKAO, config(Country.KR).mapEngine)
        assertEquals(MapEngine.GOOGLE, config(Country.RU).mapEngine)
        assertEquals(MapEngine.GOOGLE, config(Country.KR, "map_engine" to "google").mapEngine)
        assertEquals(MapEngine.KAKAO, config(Country.KR, "map_engine" to "unknown").mapEngine)
        // Under KR, whose default engine is used here, the heatmap interval is zero even with 30
        // set; RU uses the given seconds and defaults to one minute.
        assertEquals(Duration.ZERO, config(Country.KR, "heatmap_update_interval_seconds" to "30").heatmapUpdateInterval)
        assertEquals(Duration.standardSeconds(30), config(Country.RU, "heatmap_update_interval_seconds" to "30").heatmapUpdateInterval)
        assertEquals(Duration.standardMinutes(1), config(Country.RU).heatmapUpdateInterval)
    }

    @Test
    fun unknownEnumValuesFallBackToTheirDefaults() {
        // Unrecognised values such as "soon" and "always" fall back to defaults. Matching expects
        // lower case: "required" and "jivosite" resolve, while "JIVOSITE" falls back to INTERCOM.
        assertEquals(MigrationPopupPhase.HIDDEN, config(Country.RU, "migration_popup_phase" to "soon").migrationPopupPhase)
        assertEquals(MigrationPopupPhase.REQUIRED, config(Country.RU, "migration_popup_phase" to "required").migrationPopupPhase)
        assertEquals(CheckinLocationCheckType.NONE, config(Country.RU, "checkin_location_check" to "always").checkinLocationCheck)
        assertEquals(OrderDetailsHeader.NEW, config(Country.RU).orderDetailsHeader)
        assertEquals(ChatType.INTERCOM, config(Country.RU, "chat_type_common" to "JIVOSITE").chatTypeCommon)
        assertEquals(ChatType.JIVOSITE, config(Country.RU, "chat_type_common" to "jivosite").chatTypeCommon)
    }
}
