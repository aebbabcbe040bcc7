/*
 * Stores the user's chosen route app and the proposal flag in SharedPreferences, and exposes a
 * fixed list of route apps chosen by country. The list is built once per instance. The stored
 * default is kept only as an id and is matched against that list on each read, so a saved id that
 * the current country's list lacks reads as null. Writes go through apply(), and setting the
 * default also reports the new id to Analytics.
 */
package navigator

import android.content.SharedPreferences
import analytics.properties.DefaultNavigatorProperty
import com.zenberel.delivery.model.navigator.apps.GoogleMapsNavigator
import com.zenberel.delivery.model.navigator.apps.KakaoMapNavigator
import com.zenberel.delivery.model.navigator.apps.OsmAndNavigator
import com.zenberel.delivery.model.navigator.apps.TwoGisNavigator
import com.zenberel.delivery.model.navigator.apps.WazeNavigatorApp
import com.zenberel.delivery.model.navigator.apps.YandexNavigator
import com.zenberel.delivery.model.navigator.local.TransportMode
import navigation2.NavigationApp
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.analytics.Analytics

/**
 * Настройки приложения для построения маршрута.
 */
class PreferencesNavigatorSettings(
    private val preferences: SharedPreferences,
    private val country: Country
) : NavigatorSettings {

    companion object {
        private const val KEY_SHOULD_PROPOSE_DEFAULT_NAVIGATOR = "SHOULD_PROPOSE_DEFAULT_NAVIGATOR"
        private const val KEY_DEFAULT_NAVIGATOR = "DEFAULT_NAVIGATOR_ID"
    }

    /**
     * A `when` expression with no else branch must cover every Country case. TR and VN get only
     * Google Maps, created with TransportMode.AUTO.
     */
    override val navigators: List<NavigationApp> = when (country) {
        Country.RU -> listOf(
            GoogleMapsNavigator(),
            YandexNavigator(),
            TwoGisNavigator()
        )
        Country.IN -> listOf(
            GoogleMapsNavigator()
        )
        Country.KR -> listOf(
            GoogleMapsNavigator(),
            KakaoMapNavigator()
        )
        Country.TR -> listOf(
            GoogleMapsNavigator(TransportMode.AUTO)
        )
        Country.BR -> listOf(
            GoogleMapsNavigator()
        )
        Country.MX -> listOf(
            GoogleMapsNavigator()
        )
        Country.ID -> listOf(
            GoogleMapsNavigator(TransportMode.AUTO),
            WazeNavigatorApp()
        )
        Country.VN -> listOf(
            GoogleMapsNavigator(TransportMode.AUTO)
        )
        Country.PH -> listOf(
            GoogleMapsNavigator(TransportMode.AUTO),
            OsmAndNavigator(),
            WazeNavigatorApp()
        )
        Country.MY -> listOf(
            GoogleMapsNavigator(TransportMode.AUTO),
            WazeNavigatorApp()
        )
    }

    /**
     * The key stores the opposite meaning. When the key is missing, the default true makes this
     * getter return false, so the proposal stays enabled until it is turned off.
     */
    override var isDefaultNavigatorProposalDisabled: Boolean
        get() = !preferences.getBoolean(KEY_SHOULD_PROPOSE_DEFAULT_NAVIGATOR, true)
        set(value) {
            preferences.edit().putBoolean(KEY_SHOULD_PROPOSE_DEFAULT_NAVIGATOR, !value).apply()
        }

    override var defaultNavigator: NavigationApp?
        get() {
            // Example: a saved id that matches no entry in navigators gives null, and so does a
            // missing key.
            return preferences.getString(KEY_DEFAULT_NAVIGATOR, null)?.let { id ->
                navigators.firstOrNull { it.id == id }
            }
        }
        set(value) {
            // Null removes the key instead of writing a null string.
            if (value == null) {
                preferences.edit().remove(KEY_DEFAULT_NAVIGATOR).apply()
            } else {
                preferences.edit().putString(KEY_DEFAULT_NAVIGATOR, value.id).apply()
            }

            // Runs on both branches, so analytics receives a null id when the choice is cleared.
            Analytics.setUserProperty(DefaultNavigatorProperty(value?.id))
        }
}
