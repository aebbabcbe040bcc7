/*
 * Moxy fragment base for screens driven by a Store. Dagger injects it in onAttach, the store is
 * attached between onStart and onStop, and its effects reach handleEffect while the view is
 * started. A per-instance id kept in the arguments bundle outlives recreation. When the screen is
 * really closed, the store is destroyed and its StoreCache entry under that id is removed.
 * Subclasses build Compose content through createComposeView, wrapped in the design theme.
 */
package ru.mibetec.base.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import app.design.Design
import com.talledor.base.tea.Store
import com.talledor.base.tea.StoreCache
import com.talledor.base.ui.compose.theme.Theme
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.flow.collectLatest
import moxy.MvpAppCompatFragment
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.Screen
import java.util.UUID
import javax.inject.Inject

abstract class BaseTeaFragment<S : Store<*, *, *, *, E>, E : Any> :
    MvpAppCompatFragment(),
    HasAndroidInjector,
    BackPressHandler {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var storeProvider: javax.inject.Provider<S>

    /**
     * The provider is called once per fragment object, and lazy keeps that instance, which is
     * first touched in onStart at the latest.
     */
    val store by lazy { storeProvider.get() }

    open fun getScreen(): Screen? = null

    abstract fun handleEffect(eff: E)

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    protected fun createComposeView(layout: @Composable () -> Unit): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                Design.Theme {
                    layout()
                }
            }
        }
    }

    val uniqueId by lazy {
        // The id is read from the arguments, or else a random UUID is made and written back into
        // them, with a bundle created if none exists. A recreated fragment therefore gets the same
        // id back from its kept arguments.
        arguments
            ?.getString(FRAGMENT_UNIQUE_ID_KEY)
            ?: UUID.randomUUID().toString().also {
                val args = arguments ?: Bundle()
                args.putString(FRAGMENT_UNIQUE_ID_KEY, it)
                arguments = args
            }
    }

    private fun initUniqueId() {
        // Touching the lazy value in onCreate stores the id in the arguments early.
        uniqueId
    }

    @CallSuper
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that storeProvider and androidInjector are set
        // before any later lifecycle code needs them.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initUniqueId()
    }

    /*
    The store is released only when the screen is really closed: the activity is finishing,
    or, while no state is being saved, this fragment or one of its parents is being removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        val fragmentWasClosed = requireActivity().isFinishing ||
            (
                !isStateSaved && (
                    isRemoving || (
                        parentFragment?.let {
                            // Walks up the ancestors and stops at the first one being removed. For
                            // example, for a grandchild of a removed fragment, the loop checks the
                            // parent (false), then the grandparent (true), and exits.
                            var isRemoving = false
                            var parent = parentFragment
                            while (!isRemoving && parent != null) {
                                isRemoving = parent.isRemoving
                                parent = parent.parentFragment
                            }
                            isRemoving
                        } == true
                        )
                    )
                )

        if (fragmentWasClosed) {
            onScreenClosed()
        }
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        getScreen()?.let {
            Analytics.setScreen(it)
        }
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        store.attach()
    }

    override fun onStop() {
        super.onStop()
        store.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // launchWhenStarted pauses collection while the view is below STARTED. collectLatest
        // cancels an unfinished handleEffect call when a newer effect arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            store.effects().collectLatest {
                handleEffect(it)
            }
        }
    }

    override fun setArguments(args: Bundle?) {
        // If the new bundle lacks the id, the current one is copied in, so replacing the arguments
        // keeps the same StoreCache key.
        if (args != null && !args.containsKey(FRAGMENT_UNIQUE_ID_KEY)) {
            arguments?.getString(FRAGMENT_UNIQUE_ID_KEY)?.apply {
                args.putString(FRAGMENT_UNIQUE_ID_KEY, this)
            }
        }
        super.setArguments(args)
    }

    protected open fun onScreenClosed() {
        store.destroy()
        StoreCache.remove(uniqueId)
    }

    override fun onBackPressed(): Boolean = false

    private companion object {
        private const val FRAGMENT_UNIQUE_ID_KEY = "UNIQUE_FRAGMENT_ID"
    }
}
