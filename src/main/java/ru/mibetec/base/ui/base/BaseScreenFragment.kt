/*
 * Dagger fragment base that scopes Rx subscriptions to lifecycle stages. Disposables added through
 * the stop helpers are disposed in onStop, and those for destroy are disposed in onDestroy. It
 * reports its screen to Analytics on every resume and reaches navigation through the host
 * activity, which must be a RoutingActivity.
 */
package ru.mibetec.base.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.Screen

abstract class BaseScreenFragment : dagger.android.support.DaggerFragment, BackPressHandler {

    constructor() : super()
    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    private var stopDisposables = CompositeDisposable()
    private var destroyDisposables = CompositeDisposable()
    private var viewDisposables = CompositeDisposable()

    val router: Router
        get() = routingActivity

    /**
     * The cast throws when the fragment is detached or hosted by an activity of another type, and
     * so does router, which goes through it.
     */
    val routingActivity: RoutingActivity
        get() = activity as RoutingActivity

    open fun getScreen(): Screen? = null

    protected fun Disposable.disposeOnDestroy() {
        addDestroyDisposable(this)
    }

    protected fun Disposable.disposeOnStop() {
        addStopDisposable(this)
    }

    protected fun Disposable.disposeBeforeStop() {
        addStopDisposable(this)
    }

    protected fun Disposable.trackOnStop(): Disposable {
        addStopDisposable(this)
        return this
    }

    protected fun addDestroyDisposable(disposable: Disposable) {
        destroyDisposables.add(disposable)
    }

    protected fun addStopDisposable(disposable: Disposable) {
        stopDisposables.add(disposable)
    }

    protected fun Intent.startIntent() {
        startActivity(this)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        destroyDisposables.dispose()
        destroyDisposables = CompositeDisposable()
    }

    override fun onDestroyView() {
        viewDisposables.dispose()
        super.onDestroyView()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        getScreen()?.let {
            Analytics.setScreen(it)
        }
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        stopDisposables.dispose()
        // A disposed CompositeDisposable disposes anything added to it afterwards at once, so a
        // fresh container is needed for the next start.
        stopDisposables = CompositeDisposable()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new container per view, because onDestroyView disposed the previous one.
        viewDisposables = CompositeDisposable()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onBackPressed(): Boolean = false
}
