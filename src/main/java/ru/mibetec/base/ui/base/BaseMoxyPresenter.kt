/*
 * Moxy presenter base that ties Rx subscriptions to two scopes: view-bound ones are cleared on
 * each detachView and lifecycle ones in onDestroy, while final overrides call the open hooks.
 */
package ru.mibetec.base.ui.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter
import moxy.MvpView

/**
 * Базовый класс для MVP-персентеров
 */
abstract class BaseMoxyPresenter<V : MvpView> : MvpPresenter<V>() {

    private val viewDisposables: CompositeDisposable = CompositeDisposable()

    private val lifecycleDisposables: CompositeDisposable = CompositeDisposable()

    open fun onViewAttached(view: V) {}
    open fun onViewDetached(view: V) {}
    open fun onPresenterDestroyed() {}

    protected fun addDisposable(disposable: Disposable) {
        lifecycleDisposables.add(disposable)
    }

    /**
     * addDisposable, addToLifecycle and disposeBeforeDestroy all add to the same destroy-scoped
     * set.
     */
    protected fun Disposable.addToLifecycle() {
        lifecycleDisposables.add(this)
    }

    protected fun Disposable.disposeBeforeDestroy() {
        lifecycleDisposables.add(this)
    }

    protected fun Disposable.disposeBeforeDetach() {
        viewDisposables.add(this)
    }

    final override fun attachView(view: V) {
        super.attachView(view)
        onViewAttached(view)
    }

    final override fun detachView(view: V) {
        // Clearing rather than disposing keeps the set usable for the next attached view.
        viewDisposables.clear()
        onViewDetached(view)
        super.detachView(view)
    }

    final override fun onDestroy() {
        lifecycleDisposables.clear()
        super.onDestroy()
        onPresenterDestroyed()
    }
}
