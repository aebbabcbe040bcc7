/*
 * Base for Moxy fragments. It injects dependencies through Dagger Android before attaching and
 * gives each instance a uniqueId kept in its arguments. Subclasses can build child fragments
 * through instantiateFragment, and tracked view animations are cancelled when the view is
 * destroyed. onDestroy decides whether the fragment is gone for good, counting activity finish and
 * removal of itself or any ancestor. In that case it calls onScreenFinished, which subclasses
 * extend.
 */
package ru.mibetec.base.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.UUID
import javax.inject.Inject
import kotlin.reflect.KClass
import moxy.MvpAppCompatFragment
import javax.inject.Provider
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.Screen

abstract class BaseMoxyFragment<P : BaseMoxyPresenter<*>> : MvpAppCompatFragment(), HasAndroidInjector,
    BackPressHandler {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var presenterProvider: Provider<P>

    abstract val presenter: P

    open val screen: Screen?
        get() = null

    /**
     * A generated id is written back into arguments, which are saved with the fragment, so a
     * recreated instance reads the same id.
     */
    val uniqueId: String by lazy {
        arguments?.getString(KEY_ARG_UNIQUE_ID) ?: UUID.randomUUID().toString().also {
            arguments = (arguments ?: Bundle()).apply { putString(KEY_ARG_UNIQUE_ID, it) }
        }
    }

    /**
     * Replaced in every onViewCreated and disposed in onDestroyView, so it tracks only work tied
     * to the current view.
     */
    private var disposables = CompositeDisposable()

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    fun ViewPropertyAnimator.startTrackedAnimation() {
        disposables.add(AnimatorDisposable(this))
        start()
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so injected fields are ready for the rest of the
        // attach chain.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, which restores child fragments, so restored children are also
        // built through this factory; a null from instantiateFragment falls back to the default
        // class-name instantiation.
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                val fragmentClass = FragmentFactory.loadFragmentClass(classLoader, className).kotlin
                return instantiateFragment(fragmentClass)
                    ?: super.instantiate(classLoader, className)
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // When the activity is finishing, each of its fragments finishes; a saved state means
        // recreation follows, so nothing is finished in that case.
        if (requireActivity().isFinishing) {
            onScreenFinished()
        } else if (!isStateSaved) {
            // Если isStateSaved == true, фрагмент будет воссоздан из savedInstanceState.
            // иначе он покидает бэкстэк или активити. В этом случае, проверим, не окажется ли
            // предок в бэкстэке. Если да, то фрагмент тоже покинет бэкстэк.

            //noinspection KotlinConstantConditions
            var isAnyParentRemoving = false
            var parent = parentFragment
            // Stops at the first removing ancestor; e.g. a child inside a flow popped from its
            // parent's back stack is not itself removing, but its parent is.
            while (!isAnyParentRemoving && parent != null) {
                isAnyParentRemoving = parent.isRemoving
                parent = parent.parentFragment
            }

            if (isRemoving || isAnyParentRemoving) {
                // покидает бэкстэк или активити
                onScreenFinished()
            }
        }
    }

    override fun onDestroyView() {
        disposables.dispose()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        screen?.let(Analytics::setScreen)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        disposables = CompositeDisposable()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setArguments(args: Bundle?) {
        // Carries the current uniqueId into new arguments that lack it, so replacing the arguments
        // keeps the fragment's identity.
        if (args != null && !args.containsKey(KEY_ARG_UNIQUE_ID)) {
            val argsUniqueId = arguments?.getString(KEY_ARG_UNIQUE_ID)
            if (argsUniqueId != null) {
                args.putString(KEY_ARG_UNIQUE_ID, argsUniqueId)
            }
        }

        super.setArguments(args)
    }

    open fun instantiateFragment(cls: KClass<out Fragment>): Fragment? = null

    override fun onBackPressed(): Boolean = false

    @CallSuper
    protected open fun onScreenFinished() {
        // Only fragments that implement Retainable get onRetainedCleared here.
        if (this is Retainable<*>) {
            onRetainedCleared()
        }
    }

    protected fun Intent.startIntent() {
        startActivity(this)
    }

    /**
     * Отменяет анимацию при освобождении
     */
    private class AnimatorDisposable(private val animator: ViewPropertyAnimator) : Disposable {
        private var disposed = false

        override fun dispose() {
            disposed = true
            // Cancelling stops the animation once the owning CompositeDisposable is disposed in
            // onDestroyView.
            animator.cancel()
        }

        override fun isDisposed(): Boolean = disposed
    }

    companion object {
        private const val KEY_ARG_UNIQUE_ID = "UNIQUE_FRAGMENT_ID"
    }
}
