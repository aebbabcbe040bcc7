/*
 * Holds one view at a time plus the Rx subscriptions made for it. attachView and detachView must
 * alternate.
 */
package ru.mibetec.base.ui.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BasePresenter<T> {

    private val disposables = CompositeDisposable()

    protected var view: T? = null
        private set

    protected open fun onViewAttached(view: T) {
    }

    protected open fun onViewDetached() {
    }

    fun attachView(view: T) {
        if (this.view != null) {
            throw IllegalStateException("you've already attached view")
        }
        this.view = view
        onViewAttached(view)
    }

    fun detachView() {
        // Detaching twice throws, as does attaching twice. clear() disposes every tracked item but
        // keeps the container usable for the next attach, and it runs before onViewDetached.
        if (view == null) throw IllegalStateException("you've already detached view")
        disposables.clear()
        onViewDetached()
        view = null
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    protected fun Disposable.disposeAfterDetach() {
        disposables.add(this)
    }

    /**
     * Returns the same disposable so tracking can be chained inside an expression.
     */
    protected fun Disposable.trackOnDetach(): Disposable {
        disposables.add(this)
        return this
    }
}
