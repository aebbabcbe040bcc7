/*
 * Sets up the Adjust SDK once, in the constructor, and then forwards analytics calls to it. The
 * init block builds an AdjustConfig from ApiSettings, which supplies the environment, app token,
 * app secret and log level. It sends attribution changes to the given AttributionTracker, starts
 * the SDK with Adjust.onCreate, and registers AdjustLifecycleCallbacks so Adjust hears of activity
 * resume and pause. trackEvent maps each event class to a token, from either one default table or
 * a per-country table, and drops any event with no token. Properties become session callback
 * parameters, and screens are ignored.
 */
package ru.mibetec.model.analytics.systems

import android.app.Application
import android.net.Uri
import analytics.properties.AnalyticsProperty
import app.log.Logger
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import org.joda.time.DateTime
import config.ApiSettings
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.model.analytics.events.ApprovedEvent
import ru.mibetec.model.analytics.events.AppLinkOpenedEvent
import ru.mibetec.model.analytics.events.Event
import ru.mibetec.model.analytics.events.FifthShiftCompletedEvent
import ru.mibetec.model.analytics.events.FirstOrderAcceptedEvent
import ru.mibetec.model.analytics.events.FirstOrderCompletedEvent
import ru.mibetec.model.analytics.events.FirstShiftCompletedEvent
import ru.mibetec.model.analytics.events.PromoCodeActivationEvent
import ru.mibetec.model.analytics.events.RegisteredEvent
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.attribution.AttributionTracker
import ru.mibetec.model.attribution.local.Attribution
import ru.mibetec.model.attribution.local.AttributionSource
import kotlin.reflect.KClass

/**
 * attributionProvider is not stored as a property; only the attribution listener set up in init
 * captures and uses it.
 */
class AdjustAnalytics(
  private val application: Application,
  attributionProvider: AttributionTracker
) : AnalyticsSystem() {

  // Country -> Event:Token
  private val eventTokensByCountry = HashMap<Country, Map<KClass<out Event>, String>>().apply {
    // Russia
    put(
      Country.RU,
      mapOf(
        ApprovedEvent::class to "3fbe0l",
        FirstOrderCompletedEvent::class to "d6hmcy",
        FirstOrderAcceptedEvent::class to "gm9uep",
        RegisteredEvent::class to "6hcpos",
        PromoCodeActivationEvent::class to "cjlxlu",
        FirstShiftCompletedEvent::class to "los32c",
        FifthShiftCompletedEvent::class to "v6bwio"
      )
    )
    // India
    put(
      Country.IN,
      mapOf(
        ApprovedEvent::class to "b2qzsu",
        FirstOrderCompletedEvent::class to "2sj4sp",
        FirstOrderAcceptedEvent::class to "9bee9g",
        RegisteredEvent::class to "ckrrxp",
        PromoCodeActivationEvent::class to "o7fbi6",
        FirstShiftCompletedEvent::class to "4k31j6",
        FifthShiftCompletedEvent::class to "jo9kn9"
      )
    )
    // Turkey
    put(
      Country.TR,
      mapOf(
        ApprovedEvent::class to "m20g36",
        FirstOrderCompletedEvent::class to "3717f3",
        FirstOrderAcceptedEvent::class to "dzpx4r",
        RegisteredEvent::class to "uejfjv",
        PromoCodeActivationEvent::class to "5uls5v",
        FirstShiftCompletedEvent::class to "lxomij",
        FifthShiftCompletedEvent::class to "5g6mx4"
      )
    )
    // South Korea
    put(
      Country.KR,
      mapOf(
        ApprovedEvent::class to "4albti",
        FirstOrderCompletedEvent::class to "taqu90",
        FirstOrderAcceptedEvent::class to "727c6v",
        RegisteredEvent::class to "o2y3gi",
        PromoCodeActivationEvent::class to "aelpnl",
        FirstShiftCompletedEvent::class to "jmu1ms",
        FifthShiftCompletedEvent::class to "1v6u5w"
      )
    )
    // Brazil
    put(
      Country.BR,
      mapOf(
        ApprovedEvent::class to "uc2c6g",
        FirstOrderCompletedEvent::class to "rkgsax",
        FirstOrderAcceptedEvent::class to "5wjw1c",
        RegisteredEvent::class to "rkoo5u",
        PromoCodeActivationEvent::class to "bh4e1b",
        FirstShiftCompletedEvent::class to "kvnxk7",
        FifthShiftCompletedEvent::class to "ej39dg"
      )
    )
    // Indonesia
    put(
      Country.ID,
      mapOf(
        ApprovedEvent::class to "14m0lj",
        FirstOrderCompletedEvent::class to "tzdcps",
        FirstOrderAcceptedEvent::class to "t45tiq",
        RegisteredEvent::class to "lz3kv3",
        PromoCodeActivationEvent::class to "bcsu7d",
        FirstShiftCompletedEvent::class to "eqg8lq",
        FifthShiftCompletedEvent::class to "z0qrvw"
      )
    )
    // Mexico
    put(
      Country.MX,
      mapOf(
        ApprovedEvent::class to "rvx8xt",
        FirstOrderCompletedEvent::class to "g2bxzo",
        FirstOrderAcceptedEvent::class to "7cmetu",
        RegisteredEvent::class to "wvljuu",
        PromoCodeActivationEvent::class to "vau03y",
        FirstShiftCompletedEvent::class to "89ehkl",
        FifthShiftCompletedEvent::class to "35rd7t"
      )
    )
    // Vietnam
    put(
      Country.VN,
      mapOf(
        ApprovedEvent::class to "2t0l00",
        FirstOrderCompletedEvent::class to "oaiipp",
        FirstOrderAcceptedEvent::class to "mkwndz",
        RegisteredEvent::class to "y3rxa4",
        PromoCodeActivationEvent::class to "bt95oe",
        FirstShiftCompletedEvent::class to "scxtch",
        FifthShiftCompletedEvent::class to "ksckdf"
      )
    )
    // Philippines
    put(
      Country.PH,
      mapOf(
        ApprovedEvent::class to "2x3w9a",
        FirstOrderCompletedEvent::class to "2dm6kp",
        FirstOrderAcceptedEvent::class to "kw4wcp",
        RegisteredEvent::class to "4j1nyt",
        PromoCodeActivationEvent::class to "65w642",
        FirstShiftCompletedEvent::class to "87plxt",
        FifthShiftCompletedEvent::class to "p4sbvf"
      )
    )
    // Malaysia
    put(
      Country.MY,
      mapOf(
        ApprovedEvent::class to "a3xi9h",
        FirstOrderCompletedEvent::class to "k6asz7",
        FirstOrderAcceptedEvent::class to "ap0g5q",
        RegisteredEvent::class to "1v44ro",
        PromoCodeActivationEvent::class to "7j9uns",
        FirstShiftCompletedEvent::class to "15vpkq",
        FifthShiftCompletedEvent::class to "driha9"
      )
    )
  }

  /**
   * Used instead of the per-country table whenever ApiSettings.usesDefaultTokens() is true,
   * whatever the current country. It lists the same seven event classes as each country entry.
   */
  private val defaultEventTokens: Map<KClass<out Event>, String> =
    mapOf(
      ApprovedEvent::class to "sfu7z3",
      FirstOrderCompletedEvent::class to "yfbwdc",
      FirstOrderAcceptedEvent::class to "accj33",
      RegisteredEvent::class to "fy3kor",
      PromoCodeActivationEvent::class to "z1dea3",
      FirstShiftCompletedEvent::class to "uqweh0",
      FifthShiftCompletedEvent::class to "iaqrcx"
    )

  /**
   * Declared above init on purpose: Kotlin runs initializers in declaration order, so this must
   * already be assigned when init registers it with the application.
   */
  private val lifecycleCallbacks = AdjustLifecycleCallbacks()

  init {
    val environment: String
    val logLevel: LogLevel
    // Sandbox builds get verbose SDK logging; production builds suppress SDK logs.
    if (ApiSettings.isSandbox()) {
      environment = AdjustConfig.ENVIRONMENT_SANDBOX
      logLevel = LogLevel.VERBOSE
    } else {
      environment = AdjustConfig.ENVIRONMENT_PRODUCTION
      logLevel = LogLevel.SUPRESS
    }

    val config = AdjustConfig(application, ApiSettings.appToken(), environment).apply {
      // Init app secret after initializing AdjustConfig;
      // the secret is given as five numbers in parentheses, separated by ", "
      val appSecret = ApiSettings.appSecret().replace("(", "")
        .replace(")", "").split(", ").map { it.toLong() }
      // Example: "(1, 2, 3, 4, 5)" loses its parentheses to become "1, 2, 3, 4, 5", and splitting
      // on ", " gives five Longs. Any other separator or a non-numeric part makes toLong throw
      // NumberFormatException from the constructor, and fewer than five parts throws
      // IndexOutOfBoundsException.
      setAppSecret(
        appSecret[0],
        appSecret[1],
        appSecret[2],
        appSecret[3],
        appSecret[4]
      )

      setLogLevel(logLevel)

      // use the India URL strategy for India
      if (CountryProvider.instance.country == Country.IN) {
        // The country is read once, here, at construction time, while tokenFor reads it again for
        // every event.
        setUrlStrategy("url_strategy_india")
      }

      // The SDK calls this listener itself; the work is delegated so the tracker captured from the
      // constructor receives the attribution.
      setOnAttributionChangedListener { attribution ->
        onAttributionChanged(attributionProvider, attribution)
      }

      setPreinstallTrackingEnabled(true)
    }

    // All setters above run inside apply before the config is handed to the SDK here.
    Adjust.onCreate(config)

    // The ad id arrives through an asynchronous callback and may be null. It is only logged.
    Adjust.getGoogleAdId(application) {
      logGoogleAdId(it)
    }
    // Android delivers only later lifecycle events to registered callbacks, so an activity that is
    // already resumed at this point produces no onResume for Adjust.
    application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
  }

  private fun logGoogleAdId(adId: String?) {
    Logger.debugTagged("AD", "Google Ad Id: $adId")
  }

  /**
   * Two-level lookup keyed on the exact runtime class, so a subclass of a listed event finds no
   * token. It returns null when the country has no table (any Country outside the ten listed) or
   * when the event class is missing, for example AppLinkOpenedEvent.
   */
  private fun tokenFor(event: Event): String? {
    return if (ApiSettings.usesDefaultTokens()) {
      defaultEventTokens[event::class]
    } else {
      val currentCountry = CountryProvider.instance.country
      eventTokensByCountry[currentCountry]?.get(event::class)
    }
  }

  /**
   * When Adjust reports no network, the attribution is recorded as "organic". installTime holds
   * the moment this callback runs, not a time taken from Adjust.
   */
  private fun onAttributionChanged(
    attributionProvider: AttributionTracker,
    attribution: AdjustAttribution
  ) {
    Logger.debugTagged("Attribution", "Adjust attribution received: ${attribution.trackerName}")
    attributionProvider.recordAttribution(
      Attribution(
        attributionSource = AttributionSource.ADJUST,
        mediaSource = attribution.network ?: "organic",
        campaign = attribution.campaign,
        installTime = DateTime.now()
      )
    )
  }

  override fun trackScreen(screen: Screen) {}

  override fun trackProperty(property: AnalyticsProperty) {
    // Key and value are passed through unchanged, so the SDK attaches them to later session data.
    Adjust.addSessionCallbackParameter(property.key, property.value)
  }

  /**
   * An AppLinkOpenedEvent is first handed to Adjust as a deep link. The token lookup then returns
   * null for it, because neither table lists that class, so it returns before any AdjustEvent is
   * built.
   */
  override fun trackEvent(event: Event) {
    if (event is AppLinkOpenedEvent) {
      val uri = Uri.parse(event.link)
      openDeepLink(uri)
    }

    val token = tokenFor(event) ?: return
    val adjustEvent = AdjustEvent(token).apply {
      event.parameters.forEach {
        // Parameter values are sent as their toString() text, since Adjust callback parameters are
        // strings.
        addCallbackParameter(it.key, it.value.toString())
      }
    }
    Adjust.trackEvent(adjustEvent)
  }

  private fun openDeepLink(uri: Uri) {
    // Passes the application context along with the link URI.
    Adjust.appWillOpenUrl(uri, application)
  }
}
