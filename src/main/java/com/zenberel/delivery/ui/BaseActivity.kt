package com.zenberel.delivery.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.base.BaseApplication
import app.log.Logger
import com.zenberel.delivery.di.AppComponent
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.LogoutReason
import com.zenberel.delivery.ui.captcha.CaptchaFragment
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import com.zenberel.delivery.model.autoupdate.local.PendingUpdate
import com.zenberel.delivery.ui.announcment.AnnouncementActivity
import com.zenberel.delivery.ui.autoupdate.optional.OptionalUpdateDialogFragment
import com.zenberel.delivery.ui.autoupdate.required.RequiredUpdateActivity
import app.order.notice.OrderCancellationMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ru.mibetec.model.captcha.local.CaptchaExpectancy
import ru.mibetec.base.ui.alerts.showAlertWithDefaults
import ru.mibetec.base.ui.base.BackPressHandler
import ru.mibetec.base.ui.base.Router
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.base.utils.hideKeyboard
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

/**
 * Base of the app's activities. Tracks the resumed activity for code that needs one and tells
 * [ActivityVisibilityListener]s when an activity appears or disappears. Activities hosting
 * fragments in [containerId] navigate through the [Router] methods; [fragmentFor] lets them build
 * fragments that need constructor arguments, also when the system recreates them.
 */
abstract class BaseActivity : AppCompatActivity(), Router {

    interface ActivityVisibilityListener {
        fun onActivityDidAppear(activity: Activity)
        fun onActivityDidDisappear()
    }

    /** View that holds the activity's fragments. */
    protected open val containerId: Int
        get() = android.R.id.content

    protected open fun fragmentFor(cls: KClass<out Fragment>): Fragment? = null

    /** True for screens that must stay open while the courier waits for approval. */
    open fun shouldSkipWaitingRedirect(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                val fragmentClass = loadFragmentClass(classLoader, className)
                return fragmentFor(fragmentClass.kotlin) ?: super.instantiate(classLoader, className)
            }
        }
        super.onCreate(savedInstanceState)
    }

    /** Runs posted work on the main thread. */
    @JvmField
    protected val uiHandler = Handler(Looper.getMainLooper())

    /**
     * An order or batch was cancelled while this screen is in front: shows the message. Screens of
     * that order or batch also close themselves.
     */
    open fun onCancellationAction(cancellationMessage: OrderCancellationMessage) {
        showAlertWithDefaults(title = cancellationMessage.title, message = cancellationMessage.message)
    }

    /** Hides the soft keyboard of the focused view. */
    fun hideKeyboard() {
        (currentFocus ?: window.decorView).hideKeyboard()
    }

    private val stopDisposables = CompositeDisposable()
    private val destroyDisposables = CompositeDisposable()
    private val pauseDisposables = CompositeDisposable()

    /** Disposed when the activity stops. */
    fun addDisposableOnStop(disposable: Disposable) {
        stopDisposables.add(disposable)
    }

    /** Disposed when the activity is destroyed. */
    fun addDisposableOnDestroy(disposable: Disposable) {
        destroyDisposables.add(disposable)
    }

    /** True from onStart until onStop. */
    var isActivityStarted = false
        private set

    override fun onStart() {
        super.onStart()
        isActivityStarted = true
    }

    override fun onStop() {
        isActivityStarted = false
        stopDisposables.clear()
        super.onStop()
    }

    override fun onDestroy() {
        destroyDisposables.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        current = WeakReference(this)
        listeners.forEach { it.onActivityDidAppear(this) }
        showPendingScreens()
        showCaptchaWhenAsked()
        AuthorizationManager.getInstance().addCourierListener(courierListener)
    }

    /**
     * A request the server answered with REQUIRED_CAPTCHA waits until the captcha is solved or
     * dismissed; the captcha is shown over the screen in front.
     */
    private fun showCaptchaWhenAsked() {
        val component = (application as? AppComponent.AttributionBuilder ?: return).getAppComponent()
        pauseDisposables.add(component.getCaptchaController().expectancyStream()
            .filter { it == CaptchaExpectancy.WAITING }
            .observeOn(app.base.Schedulers.mainScheduler)
            .subscribe {
                if (supportFragmentManager.findFragmentByTag(CAPTCHA_TAG) == null) {
                    CaptchaFragment.newInstance().show(supportFragmentManager, CAPTCHA_TAG)
                }
            })
    }

    /** Logged out by the server ("logged in on another device"): back to sign-in, which says so. */
    private val courierListener = AuthorizationManager.CourierChangedListener { courier ->
        if (courier == null && AuthorizationManager.getInstance().logoutReason == LogoutReason.ERROR_ANOTHER_DEVICE) {
            UnauthorizedActivity.startWithDeviceFlag(this, true)
        }
    }

    /**
     * A pending update, else an unread announcement, is shown over this screen: a required update
     * blocks the app, an optional one is offered at most as often as the controller allows.
     */
    private fun showPendingScreens() {
        if (this is RequiredUpdateActivity || this is AnnouncementActivity) return
        val component = (application as? AppComponent.AttributionBuilder ?: return).getAppComponent()
        val autoupdate = component.getAutoupdateController()
        addDisposableOnStop(autoupdate.observePendingUpdate()
            .firstOrError()
            .flatMap { update -> component.getAnnouncementProvider().loadUnreadAnnouncements().map { update.value to it } }
            .observeOn(app.base.Schedulers.mainScheduler)
            .subscribe({ (update, announcements) ->
                when {
                    update?.necessity == PendingUpdate.Necessity.REQUIRED -> RequiredUpdateActivity.start(this)
                    update != null && autoupdate.shouldPrompt() ->
                        OptionalUpdateDialogFragment.newInstance().show(supportFragmentManager, null)
                    announcements.isNotEmpty() -> startActivity(
                        Intent(this, AnnouncementActivity::class.java).putExtra("announcement_id", announcements.first().id)
                    )
                }
            }, { Logger.errorWithStackTrace("Pending update or announcements", it) }))
    }

    override fun onPause() {
        super.onPause()
        AuthorizationManager.getInstance().removeCourierListener(courierListener)
        pauseDisposables.clear()
        if (current?.get() === this) {
            current = null
        }
        listeners.forEach { it.onActivityDidDisappear() }
    }

    /** Back goes first to the fragment in [containerId] when it handles Back itself. */
    override fun onBackPressed() {
        if ((supportFragmentManager.findFragmentById(containerId) as? BackPressHandler)?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    override fun <T : Fragment> replaceFragmentStack(newRoot: T, animation: ScreenAnimation, tag: String?) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(animation.enter, animation.exit, animation.popEnter, animation.popExit)
            .replace(containerId, newRoot, tag)
            .commitNow()
    }

    override fun <F : Fragment> pushFragment(fragment: F, tag: String?, animation: ScreenAnimation) {
        val transaction = supportFragmentManager.beginTransaction()
            .setCustomAnimations(animation.enter, animation.exit, animation.popEnter, animation.popExit)
        supportFragmentManager.findFragmentById(containerId)?.let { transaction.remove(it) }
        transaction.add(containerId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    override fun popToRoot() {
        supportFragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun popTo(tag: String, inclusive: Boolean) {
        val flags = if (inclusive) androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE else 0
        if (!supportFragmentManager.popBackStackImmediate(tag, flags)) {
            clearBackStack()
        }
    }

    open fun clearBackStack() {
        repeat(supportFragmentManager.backStackEntryCount) {
            supportFragmentManager.popBackStack()
        }
        supportFragmentManager.executePendingTransactions()
    }

    /** Empties the back stack and shows [fragment] as the only screen. */
    fun <T : Fragment> replaceRoot(fragment: T, animation: ScreenAnimation = ScreenAnimation.SLIDE) {
        clearBackStack()
        replaceFragmentStack(fragment, animation)
    }

    /** Shows [fragment] in the container without animation and without a back stack entry. */
    fun <T : Fragment> showFragment(fragment: T) {
        replaceFragmentStack(fragment, ScreenAnimation.NONE)
    }

    fun <T : Fragment> replaceFragment(fragment: T, tag: String? = null) {
        supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, tag)
            .commit()
    }

    /** Puts [fragment] over the current one; back returns to it. */
    fun <T : Fragment> addFragment(fragment: T, tag: String? = null) {
        supportFragmentManager.beginTransaction()
            .add(containerId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    companion object {
        private const val CAPTCHA_TAG = "captcha"
        private var current: WeakReference<BaseActivity>? = null
        private val listeners = CopyOnWriteArrayList<ActivityVisibilityListener>()

        /** The resumed activity, or null while none is in front. */
        val currentActivity: BaseActivity?
            @JvmName("currentActivityOrNull")
            get() = current?.get()

        @JvmStatic
        fun getCurrentActivity(): BaseActivity? = currentActivity

        /** The resumed activity, else the application. */
        @JvmStatic
        fun getCurrentContext(): Context = currentActivity ?: BaseApplication.getContext()

        @JvmStatic
        fun addActivityListener(listener: ActivityVisibilityListener) {
            listeners.addIfAbsent(listener)
        }

        @JvmStatic
        fun removeActivityListener(listener: ActivityVisibilityListener) {
            listeners.remove(listener)
        }
    }
}
