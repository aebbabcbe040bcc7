/*
 * Builds a developer menu screen: a vertical RecyclerView of tappable action rows followed by text
 * headers. onViewCreated runs a small builder block that collects the entries, in call order, into
 * a read-only list and hands it to TestItemsAdapter. Each action row stores its title as a lambda
 * next to its click action, so rows whose label depends on a setting can show the new state after
 * they toggle it and call notifyDataSetChanged. Private helpers behind the rows fake order popups
 * from raw JSON, reset preference stores, reload experiment config and demo snackbars and alerts.
 * Rx subscriptions tied to this screen are registered with disposeOnDestroy.
 */
package com.zenberel.delivery.ui.test_utils.list

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import abtest.AbTestingProvider
import app.log.CrashReporter
import app.log.Logger
import config.ApiSettings
import clipboard.ClipboardWriter
import com.delivery.korea.R
import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.Gson
import com.zenberel.delivery.location.LocationPermissionManager
import com.zenberel.delivery.model.app_review.AppReviewStateProvider
import com.zenberel.delivery.model.on_demand_popup.local.OnDemandPopup
import com.zenberel.delivery.model.onboarding.OnboardingRepository
import com.zenberel.delivery.model.registration.form.RegistrationFormContract
import com.zenberel.delivery.ui.ActivityBar
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler
import com.zenberel.delivery.ui.test_utils.api_url.ApiUrlFragment
import com.zenberel.delivery.ui.test_utils.currency_input.TestCountrySelectionFragment
import com.zenberel.delivery.ui.test_utils.test_notification.TestNotificationFragment
import com.zenberel.delivery.ui.util.ProcessPhoenix
import com.zenberel.utils.AppCacheCleaner
import devsettings.Settings
import orders.batches.OrderBatchDto
import resources.RawResourceReader
import review.proposal.ReviewProposalPolicy
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.session.SessionStore
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.SingleChoiceAlertDialog
import ru.mibetec.base.ui.alerts.showFragmentAlert
import ru.mibetec.base.ui.alerts.showFragmentSingleChoiceDialogWithDefaults
import ru.mibetec.base.ui.base.BaseScreenFragment
import ru.mibetec.base.ui.bottom_panel.SingleChoiceBottomDialog
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.SnackbarPlus.Style
import ru.mibetec.base.ui.snackbar.showFragmentSnackbar
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer
import ru.mibetec.base.utils.ResettablePrefs
import ru.mibetec.base.utils.StringValue
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.shared.order_list.OrderListItemType
import testitems.TestActionItem
import testitems.TestTextItem
import testutils.LocatorMalfunctionSettings
import time.Clock
import time.DefaultClock
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.joda.time.Duration
import org.joda.time.Hours
import org.joda.time.Minutes
import org.json.JSONObject

/**
 * Suppresses lint warnings for calls from this screen into members marked as visible only for
 * tests.
 */
@SuppressLint("VisibleForTests")
class TestUtilsListFragment : BaseScreenFragment() {

    companion object {

        /**
         * Takes no arguments; every dependency arrives by field injection.
         */
        fun newInstance() = TestUtilsListFragment()
    }

    @Inject
    lateinit var appReviewProvider: AppReviewStateProvider

    @Inject
    lateinit var clock: Clock

    @Inject
    lateinit var sessionProviderContract: SessionStore

    @Inject
    lateinit var strings: StringResources

    @Inject
    lateinit var appConfigProvider: AppConfigRepository

    @Inject
    lateinit var abTestingProvider: AbTestingProvider

    @Inject
    lateinit var testUtilsProvider: LocatorMalfunctionSettings

    @Inject
    lateinit var countryProviderContract: CountryProvider

    @Inject
    lateinit var orderPopupHandler: OrderPopupHandler

    @Inject
    lateinit var rawResourceReader: RawResourceReader

    @Inject
    lateinit var onboardingProvider: OnboardingRepository

    @Inject
    lateinit var registrationFormProvider: RegistrationFormContract

    @Inject
    lateinit var notificationsManagerChecker: ReviewProposalPolicy

    /**
     * JvmSuppressWildcards makes the Java type Set<ResettablePrefs> rather than a wildcard set, so
     * it matches the set the injector provides. The set's iteration order is the order the reset
     * picker shows.
     */
    @Inject
    lateinit var resettableStorageSet: Set<@JvmSuppressWildcards ResettablePrefs>

    /**
     * Lazy because requireContext throws before the fragment is attached. The first read happens
     * from a row title or click, after the view exists.
     */
    private val settings: Settings by lazy { Settings(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.test_utils_list_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so the title is set again whenever the view is rebuilt.
        requireView().findViewById<ActivityBar>(R.id.activityBar).title = "Dev menu"

        val items = buildTestOptions {
            // Checked only once, while the list is built. If the flag changes later, the row does
            // not appear or disappear until the view is rebuilt.
            if (ApiSettings.isChangeCountryAllowed()) {
                simpleTestUtilViewItem("Change country") {
                    // Clears the saved country, wipes the app data and then restarts the process.
                    // The app therefore starts again with no country chosen.
                    countryProviderContract.saveCountry(null)
                    AppCacheCleaner.clearAppData()
                    ProcessPhoenix.restart(requireActivity())
                }
            }
            // The title is read from the current session each time it is evaluated. A null session
            // shows as the text "null".
            simpleTestUtilViewItem(
                title = {
                    sessionProviderContract.session.toString()
                },
                action = {
                    sessionProviderContract.session?.let { session ->
                        val intent = Intent(Intent.ACTION_SEND)
                        // The session is sent as plain-text extra through a system chooser, so the
                        // tester picks the receiving app.
                        intent.type = "text/plain"
                        intent.putExtra(Intent.EXTRA_TEXT, session)
                        // createChooser forces the app picker every time, even if a default
                        // handler for ACTION_SEND exists.
                        startActivity(Intent.createChooser(intent, "Where to share session?"))
                    } ?: showFragmentSnackbar("Current session is NULL", Style.NEUTRAL)
                }
            )
            simpleTestUtilViewItem("API base url") {
                // Swaps the navigation stack to the API URL editor through the base fragment's
                // router.
                router.replaceFragmentStack(ApiUrlFragment.newInstance())
            }

            // Clears the stored location-permission check time (see resetTimer), so the permission
            // prompt can appear again.
            simpleTestUtilViewItem("Reset location permission timer") {
                resetTimer()
            }

            // The title reports the current flag as enabled or disabled. After the toggle, the
            // adapter is refreshed directly inside the click so the label shows the new value.
            simpleTestUtilViewItem(
                title = {
                    val onboardingIgnoreViewedStatus =
                        if (settings.isOnboardingIgnoreViewed()) "enabled" else "disabled"
                    "Onboarding / Ignore Viewed ($onboardingIgnoreViewedStatus)"
                },
                action = {
                    settings.toggleOnboardingIgnoreViewed()
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!
                        .notifyDataSetChanged()
                }
            )

            simpleTestUtilViewItem("Currency input test") {
                router.replaceFragmentStack(TestCountrySelectionFragment.create())
            }

            // Refetches the experiment config behind a progress dialog, then shows the resulting
            // values in an alert.
            simpleTestUtilViewItem("Reload AB Tests") {
                reloadAbTests()
            }

            simpleTestUtilViewItem("Show test notification") {
                router.replaceFragmentStack(TestNotificationFragment.newInstance())
            }

            simpleTestUtilViewItem("Show test snackbar") {
                showRandomSnackbar()
            }

            simpleTestUtilViewItem("Show test alert") {
                showTestAlertSelection()
            }

            // The title summarises the two locator malfunction flags, and the click opens
            // showLocatorDialog to change them.
            simpleTestUtilViewItem(
                title = {
                    val forcedMalfunctionStatus = when {
                        // The combined case must come first because the google-only branch below
                        // would also match it. For example, google=true and default=true gives the
                        // first text, google=true and default=false gives the second, and anything
                        // else gives the third.
                        testUtilsProvider.isGoogleLocatorForcedToMalfunction() &&
                            testUtilsProvider.isDefaultLocatorForcedToMalfunction()
                        -> "both locators are forced to malfunction"

                        testUtilsProvider.isGoogleLocatorForcedToMalfunction()
                        -> "google locator is forced to malfunction"

                        else
                        -> "both locators are functioning normally"
                    }
                    "Forced locator malfunction ($forcedMalfunctionStatus)"
                },
                action = {
                    showLocatorDialog()
                }
            )

            simpleTestUtilViewItem("Set app rate flags") {
                showAppReviewDialog()
            }

            simpleTestUtilViewItem("Simulate crash") {
                // The exception is thrown from the click handler on the main thread, so it escapes
                // to the default uncaught handler and ends the process unless something upstream
                // catches it.
                throw RuntimeException("Test exception")
            }

            simpleTestUtilViewItem("Simulate non-fatal error") {
                // Records a handled exception with the crash reporter without throwing, so the app
                // keeps running.
                CrashReporter.recordException(Exception("Test non-fatal exception"))
            }

            simpleTestUtilViewItem("Copy Firebase Installation ID") {
                // The installation ID arrives asynchronously through a Task. The success listener
                // copies it and confirms with a snackbar, and the failure listener shows an error
                // snackbar instead.
                FirebaseInstallations
                    .getInstance()
                    .id
                    .addOnSuccessListener { id ->
                        val clipboard = ClipboardWriter(requireContext())
                        clipboard.copy(id)
                        showFragmentSnackbar(
                            message = "Firebase Installation ID ($id) was copied to clipboard",
                            style = SnackbarPlus.Style.SUCCESS
                        )
                    }
                    .addOnFailureListener {
                        showFragmentSnackbar("Unable to copy Firebase Installation ID", Style.ERROR)
                    }
            }
            // Builds a popup from the bundled single-order JSON (showJsonOrderPopup).
            simpleTestUtilViewItem("Show example OrderPopup") {
                showJsonOrderPopup()
            }
            // Builds a popup from the bundled batch JSON (showRawOrderPopup).
            simpleTestUtilViewItem("Show example BatchPopup") {
                showRawOrderPopup()
            }
            // The only row passing an icon. The others keep the default of 0.
            simpleTestUtilViewItem("Pick ResettableStorage", R.drawable.ic_chevron_right) {
                showResettableStoragePopUp()
            }
            simpleTestUtilViewItem("Fetch '/config' (Server Config)") {
                // The success callback shows a snackbar. The error callback shows a snackbar and
                // also logs the stack trace under the AppServerConfigApi tag. The subscription is
                // disposed with the fragment's lifecycle.
                appConfigProvider.updateServerConfig().subscribe({
                    showFragmentSnackbar("Success: Fetch '/config' (Server Config)", Style.SUCCESS)
                }, { e ->
                    showFragmentSnackbar("Failure: Fetch '/config' (Server Config)", Style.ERROR)
                    Logger.errorTaggedWithStackTrace("AppServerConfigApi", "Failure: Fetch /config (Server Config)", e)
                }).disposeOnDestroy()
            }
            // The title embeds the current short-timeout flag from notificationsManagerChecker, so
            // the label shows true or false.
            simpleTestUtilViewItem(
                title = {
                    "Notification Permission (isShortTimeout = ${notificationsManagerChecker.isShortTimeout()})"
                },
                action = {
                    notificationsManagerChecker.toggleShortTimeout()
                    requireView().post {
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!
                            .notifyDataSetChanged()
                    }
                }
            )
            // Reads and flips a static flag on DefaultClock, so the change is process-wide rather
            // than scoped to this screen.
            simpleTestUtilViewItem(
                title = {
                    "Time autocorrection enabled: ${DefaultClock.isTimeAutocorrectionEnabled()}"
                },
                action = {
                    val newValue = !DefaultClock.isTimeAutocorrectionEnabled()
                    DefaultClock.setTimeAutocorrectionEnabled(newValue)
                    requireView().post {
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!
                            .notifyDataSetChanged()
                    }
                }
            )
            // Fills the string resource's named domain placeholder with the base service URL of
            // the currently selected country.
            addHeader(
                strings.format(
                    R.string.test_utils_linkable_msg,
                    "domain" to countryProviderContract.country.baseServiceUrl
                )
            )
            // Mixed markup and plain links to check how links are detected in the text
            addHeader(
                "<a href=\"https://yandex.ru\">google</a> " +
                    "ааа yandex.com bbb" +
                    " <b><a href=\"https://yandex.ru\">google bold</a></b> ccc" +
                    " <b>bold text</b> ddd" +
                    " <i>italics</i> eee" +
                    " https://courier-app.example/app-links/create-order" +
                    " fff" +
                    " <a href=\"https://test.courier-app.example/courier-app-links/profile/self-employed\">deeplink</a>" +
                    " ggg" +
                    " https://test.courier-app.example/courier-app-links/profile/self-employed" +
                    " hhh" +
                    " тест.рф" +
                    " iii" +
                    " www.yandex.com jjj" +
                    " translate.yandex.ru/?utm_source=main_stripe_big kkk" +
                    " https://intercom.help/courier-app-help/ru/articles/" +
                    "3549095-%D0%BA%D0%B0%D0%BA-%D0%BE%D0%BF%D0%BB%D0%B0%D1%82%D0%B8%D1%82%D1%8C-%D0%BA%D0%BE%D0%BC%D0%B8%D1%81%D1%81%D0%B8%D1%8E" +
                    " lll" +
                    " https://intercom.help/courier-app-help/ru/articles/" +
                    "3549095-как-оплатить-комиссию"
            )
        }
        // Items appear in the order the builder calls above were made: action rows first, then the
        // two headers.
        val adapter = TestItemsAdapter(items)

        // A fresh view is inflated each time, so the divider decoration is added once per view and
        // does not stack up.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    /**
     * Identifies this screen to the base fragment's analytics as the test-utils list.
     */
    override fun getScreen(): Screen = AnalyticsScreens.TEST_UTILS_LIST

    /**
     * Scopes the builder calls inside buildTestOptions. The two simpleTestUtilViewItem overloads
     * differ only in taking a computed or a fixed title. The icon defaults declared here also
     * apply to calls through the implementation, since Kotlin overrides inherit default values.
     */
    private interface TestOptionsBuilder {
        fun addHeader(text: String)
        fun simpleTestUtilViewItem(
            title: () -> String,
            @DrawableRes icon: Int = 0,
            action: () -> Unit
        )

        fun simpleTestUtilViewItem(
            title: String,
            @DrawableRes icon: Int = 0,
            action: () -> Unit
        )
    }

    /**
     * Appends one adapter item per call, so the list order is exactly the call order inside the
     * block.
     */
    private class TestOptionsBuilderImpl : TestOptionsBuilder {

        val items = ArrayList<AdapterItem>()

        override fun addHeader(text: String) {
            items.add(TestTextItem(text))
        }

        override fun simpleTestUtilViewItem(
            title: () -> String,
            @DrawableRes icon: Int,
            action: () -> Unit
        ) {
            // Keeps the title lambda itself, so it can be evaluated again whenever the item is
            // shown.
            items.add(TestActionItem(title, icon, action))
        }

        override fun simpleTestUtilViewItem(
            title: String,
            @DrawableRes icon: Int,
            action: () -> Unit
        ) {
            // Wraps the fixed title in a constant lambda, so both overloads produce the same
            // TestActionItem shape.
            items.add(TestActionItem({ title }, icon, action))
        }
    }

    /**
     * Runs block against a fresh builder and returns what it collected. An empty block yields
     * whatever kotlin.collections.CollectionsKt.R returns for an empty list.
     */
    private fun buildTestOptions(block: TestOptionsBuilder.() -> Unit): List<AdapterItem> {
        val builder = TestOptionsBuilderImpl()
        builder.block()
        // toList returns a read-only snapshot, and the mutable builder is discarded with the
        // method.
        return builder.items.toList()
    }

    /**
     * fetchConfig results are moved to the main scheduler before the progress transformer and
     * dialogs touch the UI. The success dialog reads three experiment values only after the fetch
     * completes, so it shows the refreshed ones.
     */
    private fun reloadAbTests() =
        abTestingProvider
            .fetchConfig()
            .observeOn(app.base.Schedulers.mainScheduler)
            .compose(DelayedProgressCompletableDialogTransformer(requireContext()))
            .subscribe({
                DAlertDialog(
                    requireContext(),
                    AlertDialogBuilder().apply {
                        setMessage("Reset complete\n\n" +
                            "registration package value: " + abTestingProvider.getCourierRegistrationPackage() + "\n\n" +
                            "contract booking test value: " + abTestingProvider.getContractBookingTest() + "\n\n" +
                            "referral program  popup enabled: " + abTestingProvider.isReferralProgramPopupEnabled())
                    }.create()
                ).show()
            }, { error ->
                DAlertDialog(
                    requireContext(),
                    AlertDialogBuilder().apply {
                        // Failure text combines the exception's simple class name with its
                        // message, which prints "null" when the message is absent.
                        setMessage("Reset failed: ${error.javaClass.simpleName} ${error.message}")
                    }.create()
                ).show()
            }).disposeOnDestroy()

    private fun resetTimer() {
        // Clearing the stored check time makes the permission prompt eligible again on the next
        // screen that checks it.
        LocationPermissionManager.clearLastPermissionCheckTime(requireContext())
        showFragmentSnackbar("Timer reset, you will be prompted when next screen opens", Style.NEUTRAL)
    }

    /**
     * The snackbar naming the store appears only once the Rx reset completes. The subscription is
     * tied to the fragment's lifecycle.
     */
    private fun resetStorage(selectedResettableStorage: ResettablePrefs) =
        selectedResettableStorage.reset()
            .subscribe { showFragmentSnackbar("Reset ${selectedResettableStorage.name}", Style.NEUTRAL) }
            .disposeOnDestroy()

    private fun showAppReviewDialog() {
        // appReviewProvider is notified first, and then the alert lists the steps the tester must
        // follow before the review dialog can show.
        appReviewProvider.onPromptShown()
        showFragmentAlert(
            message = "Make sure that the app is installed from Google Play." +
                " Make sure that you haven't rated the app in Google Play." +
                " Close the app (press home) for at least 3 seconds and then re-open it." +
                " You should see rate dialog.",
            title = "Waiting for chance to show app review dialog"
        )
    }

    private fun showRawOrderPopup() {
        // Reads the bundled batch JSON, parses it with Gson into OrderBatchDto, and converts it to
        // OrderBatch, passing null and the current clock time.
        val json = rawResourceReader.readRawResource(R.raw.batch)
        val gson = Gson()
        val dataTransferObject = gson.fromJson(json, OrderBatchDto::class.java)
        val orderBatch = OrderBatch.fromDto(dataTransferObject, null, clock.now())

        // The display window runs from now for one hour, with a display duration of 15 minutes.
        // Minutes.THREE.toStandardSeconds() gives a travel time of 180 seconds. A random UUID
        // gives each tap a distinct popupId.
        val popup = OnDemandPopup(
            orderListItemId = orderBatch.id.toString(),
            orderListItemType = OrderListItemType.ORDER,
            popupId = UUID.randomUUID().toString(),
            startDateTime = clock.now(),
            displayStart = clock.now(),
            displayUntil = clock.now().plus(Hours.ONE),
            displayDuration = Duration.standardMinutes(15),
            titleTemplate = "Order PopUp #${orderBatch.id}",
            textTemplate = "Body for Order PopUp #${orderBatch.id}",
            rejectionBanRules = null,
            travelTimeToFirstAddress = Minutes.THREE.toStandardSeconds(),
            shouldHideDropOffAddressed = false
        )

        // Hands the popup and the parsed batch to the shared order popup handler with this
        // fragment's context.
        orderPopupHandler.showPopup(requireContext(), popup, orderBatch)
    }

    /**
     * Each of the three buttons sets both malfunction flags and then restarts the process, so the
     * chosen combination is in effect from a fresh start. No button sets default-only malfunction.
     */
    private fun showLocatorDialog() {
        val alertConfig = AlertDialogBuilder().apply {
            setTitle("Force google or default locator to malfunction")
            primaryButton("Disable google, keep default") { _, _ ->
                testUtilsProvider.setGoogleLocatorForcedToMalfunction(true)
                testUtilsProvider.setDefaultLocatorForcedToMalfunction(false)
                ProcessPhoenix.restart(requireContext())
            }
            footerButton("Disable both") { _, _ ->
                testUtilsProvider.setGoogleLocatorForcedToMalfunction(true)
                testUtilsProvider.setDefaultLocatorForcedToMalfunction(true)
                ProcessPhoenix.restart(requireContext())
            }
            flatButton("Enable both (default mode)") { _, _ ->
                testUtilsProvider.setGoogleLocatorForcedToMalfunction(false)
                testUtilsProvider.setDefaultLocatorForcedToMalfunction(false)
                ProcessPhoenix.restart(requireContext())
            }
        }.create()
        DAlertDialog(requireContext(), alertConfig).show()
    }

    private fun showJsonOrderPopup() {
        // Reads the bundled order JSON. The org.json JSONObject constructor throws JSONException
        // if the text is not a valid object.
        val json = rawResourceReader.readRawResource(R.raw.order)
        val orderDto = JSONObject(json)
        // The JSON is mapped with Order.getOrder, passing null as the second argument. The
        // resulting id then feeds the popup's id and title text.
        val order = Order.getOrder(orderDto, null)

        val popup = OnDemandPopup(
            orderListItemId = order.id,
            orderListItemType = OrderListItemType.ORDER,
            popupId = UUID.randomUUID().toString(),
            startDateTime = clock.now(),
            displayStart = clock.now(),
            displayUntil = clock.now().plus(Hours.ONE),
            displayDuration = Duration.standardMinutes(15),
            titleTemplate = "Order PopUp #${order.id}",
            textTemplate = "Body for Order PopUp #${order.id}",
            rejectionBanRules = null,
            travelTimeToFirstAddress = Minutes.THREE.toStandardSeconds(),
            shouldHideDropOffAddressed = false
        )

        orderPopupHandler.showPopup(requireContext(), popup, order)
    }

    private fun showRandomSnackbar() {
        // Picks uniformly among all snackbar styles, so repeated taps cover each style.
        val atStyles = Style.values()
        val style = atStyles.random()

        val atTitles = listOf(
            "Короткий заголовок",
            "Очень длинный заголовок, который точно не поместиться в одну строку"
        )
        val title = atTitles.random()

        // Two of the four entries are null, so about half the snackbars have no subtitle.
        val atSubtitles = listOf(
            "Короткая подпись к Snackbar",
            "Очень очень длинная подпись. Если она совпадён с очень длинным заголовком," +
                " то высоат всего snackbar вполне может изменится," +
                " потому что контент просто не будет помещаться",
            null,
            null
        )
        val subtitle = atSubtitles.random()

        // Three of the five entries are null, so a button appears in about 40% of the snackbars.
        // Both buttons only log a debug line when pressed.
        val atActions = listOf(
            SnackbarPlus.Action("Нажать") { Logger.debugTagged("Snackbar test", "Pressed snackbar button") },
            SnackbarPlus.Action("Кнопка") { Logger.debugTagged("Snackbar test", "Pressed snackbar button") },
            null,
            null,
            null
        )
        val action = atActions.random()

        // Anchored to this fragment's root view. Subtitle, action and callbacks are assigned
        // before show so they apply from the start.
        val snackbar = SnackbarPlus.createForView(requireView(), style, title)
        snackbar.subtitle = subtitle
        snackbar.action = action
        snackbar.onShown = { Logger.debugTagged("Snackbar test", "Shown") }
        snackbar.onDismissed = { Logger.debugTagged("Snackbar test", "Dismissed $it") }
        snackbar.show()
    }

    /**
     * The default copies the injected set into a list once per call. The same list is used for
     * both the dialog items and the selected index, so position N always maps to the same store.
     */
    private fun showResettableStoragePopUp(storages: List<ResettablePrefs> = resettableStorageSet.toList()) {
        when {
            // An empty set shows a plain alert instead of an empty picker.
            storages.isNotEmpty() -> {
                showFragmentSingleChoiceDialogWithDefaults(
                    title = "Select storage to reset",
                    items = storages.map {
                        SingleChoiceLayout.Item(title = StringValue.Raw(it.name))
                    },
                    style = AlertStyle.BOTTOM_SHEET_DIALOG
                ) {
                    // it is the index of the chosen row, which matches the storages list order.
                    resetStorage(storages[it])
                }
            }
            else -> {
                showFragmentAlert(message = "No ResettableStorage is registered")
            }
        }
    }

    private fun showTestAlertSelection() {
        // Each row title is paired with its action, and the chosen index runs that pair's lambda.
        // The lambdas return different types, so the pair's second type is () -> Any.
        val items = listOf<Pair<SingleChoiceLayout.Item, () -> Any>>(
            SingleChoiceLayout.Item(title = StringValue.Raw("Simple alert")) to {
                showFragmentAlert(message = "Simple alert")
            },
            SingleChoiceLayout.Item(title = StringValue.Raw("Simple error")) to {
                showFragmentAlert(icon = AlertIcon.Error, message = "Simple error")
            },
            SingleChoiceLayout.Item(title = StringValue.Raw("Long alert")) to {
                showFragmentAlert(
                    icon = AlertIcon.SuccessAlertIcon,
                    title = "Long alert",
                    message = "Lorem ipsum dolore sit amen ".repeat(35),
                    positive = AlertMessageOption("Ok", AlertMessageOption.Style.PRIMARY),
                    negative = AlertMessageOption("Not ok", AlertMessageOption.Style.DANGER)
                )
            },
            SingleChoiceLayout.Item(title = StringValue.Raw("Progress dialog")) to {
                // The progress dialog stays up for five seconds, then a timer on the main
                // scheduler dismisses it.
                val dialog = DProgressDialog.show(requireContext())
                io.reactivex.Completable.timer(5, TimeUnit.SECONDS)
                    .observeOn(app.base.Schedulers.mainScheduler)
                    .subscribe {
                        dialog.dismiss()
                    }
            },
            SingleChoiceLayout.Item(title = StringValue.Raw("Warning")) to {
                showFragmentAlert(
                    icon = AlertIcon.AlertIconType,
                    title = "Warning",
                    message = "Something bad is about to happen",
                    positive = AlertMessageOption("Ok", AlertMessageOption.Style.NEUTRAL),
                    negative = AlertMessageOption("Not ok", AlertMessageOption.Style.FLAT)
                )
            },
            SingleChoiceLayout.Item(title = StringValue.Raw("Options")) to {
                val options = listOf("option 1", "option 2")
                // The selected index picks the option label that is then shown in the snackbar.
                SingleChoiceAlertDialog(
                    requireContext(),
                    "Select option:",
                    options.map { SingleChoiceLayout.Item(title = StringValue.Raw(it)) },
                    null
                ) { index ->
                    SnackbarPlus.create(requireActivity(), Style.NEUTRAL, "Selected ${options[index]}").show()
                }.show()
            },
            SingleChoiceLayout.Item(title = StringValue.Raw("Alert with links")) to {
                showFragmentAlert(
                    message = "This message contains link to <a href=\"https://yandex.ru/\">yandex.ru</a>"
                )
            }
        )
        // The dialog shows only the titles. Its index maps back into items, whose order matches,
        // to run the chosen action.
        SingleChoiceBottomDialog(
            requireContext(),
            "Select alert type",
            items.map { it.first },
            null
        ) { index ->
            items[index].second()
        }.show()
    }
}
