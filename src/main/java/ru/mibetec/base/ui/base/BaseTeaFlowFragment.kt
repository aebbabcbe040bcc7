/*
 * Hosts a nested navigation flow on top of BaseTeaFragment and its Store. A process-wide map keyed
 * by uniqueId keeps each flow's AppRouter holder, and a private Navigator places child screens in
 * containerId through childFragmentManager. The navigator is created in onAttach and bound to the
 * router only while the fragment is resumed. The map entry is removed in onScreenClosed.
 */
package ru.mibetec.base.ui.base

import android.content.Context
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.talledor.base.tea.Store
import java.util.HashMap
import navigation.FlowConfig
import navigation.FragmentNavigator
import navigation.AppRouter
import navigation.ForwardCommand as Command
import navigation.ReplaceCommand as Replace
import navigation.RouterHolder

/**
 * Базовый класс фрагмент, управляющий вложенным флоу
 */
abstract class BaseTeaFlowFragment<S : Store<*, *, *, *, E>, E : Any> :
    BaseTeaFragment<S, E>(), EffectSource {

    protected abstract val containerId: Int

    /**
     * The holder is created on first access; later instances with this uniqueId reuse the cached
     * holder instead of getting a new AppRouter.
     */
    override val cicerone: RouterHolder<AppRouter> by lazy {
        screenCache.getOrPut(uniqueId) {
            RouterHolder.create(AppRouter())
        }
    }

    private lateinit var navigator: FragmentNavigator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onResume binds this lateinit navigator, and onAttach always precedes
        // onResume.
        navigator = Navigator(this, requireActivity(), containerId, childFragmentManager)
    }

    /**
     * Определяет анимацию для перехода между фрагментами
     */
    open fun chooseAnimation(currentFragment: Fragment?, nextFragment: Fragment): ScreenAnimation =
        if (currentFragment == null) ScreenAnimation.NONE else ScreenAnimation.SLIDE

    override fun onBackPressed(): Boolean {
        val activeScreen = childFragmentManager.findFragmentById(containerId)
        // The visible child handles back first; any result other than true makes the router exit,
        // and the press is always reported as handled.
        if ((activeScreen as? BackPressHandler)?.onBackPressed() != true) {
            cicerone.router.exit()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // State is restored only when the cached router still exists or there is no bundle; a
        // bundle with no cache entry, as after the process restarts, is replaced by null.
        super.onCreate(
            if (screenCache.containsKey(uniqueId) || savedInstanceState == null)
                savedInstanceState else null
        )
    }

    override fun onPause() {
        // Unbinding before super.onPause means router commands sent while paused are not executed
        // by this navigator.
        cicerone.navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        cicerone.navigatorHolder.setNavigator(navigator)
    }

    @CallSuper
    override fun onScreenClosed() {
        super.onScreenClosed()
        // Drops this flow's router from the map once the base class reports the screen closed.
        screenCache.remove(uniqueId)
    }

    /**
     * Кастомный [FragmentNavigator],
     * обеспечивающий вывод экрана внутри текущего активити,
     * но не через roottFm.
     * Для удобства работы с флоу внутри экрана, при этом связанного с roottFm
     * (в частности, чтобы не указывать анимацию каждый раз при показе фрагментов).
     */
    private class Navigator(
        private val owner: BaseTeaFlowFragment<*, *>,
        activity: FragmentActivity,
        containerId: Int,
        fm: FragmentManager
    ) : FragmentNavigator(activity, containerId, fm) {

        override fun back() {
            // A non-empty localStackCopy means the flow has its own screens to pop; the last copy
            // entry goes together with the popped back stack entry.
            if (localStackCopy.isNotEmpty()) {
                fragmentManager.popBackStack()
                localStackCopy.removeAt(localStackCopy.size - 1)
            } else {
                // exit the flow
                val parent = owner.parentFragment as? EffectSource
                if (parent != null) {
                    // The parent flow's router exits, not this one's, because this flow has no
                    // screens left to show.
                    parent.cicerone.router.exit()
                } else {
                    activityBack()
                }
            }
        }

        override fun forward(command: Command) {
            when (val screen = command.screen) {
                is FragmentHost -> showDialog(screen)
                else -> super.forward(command)
            }
        }

        override fun replace(command: Replace) {
            // A FragmentHost is shown only as a dialog, so it cannot replace the container's
            // screen and raises IllegalArgumentException.
            when (command.screen) {
                is FragmentHost -> throw IllegalArgumentException("Cannot replace with ${FragmentHost::class.simpleName}")
                else -> super.replace(command)
            }
        }

        override fun setupFragmentTransaction(
            screen: FlowConfig,
            fragmentTransaction: FragmentTransaction,
            currentFragment: Fragment?,
            nextFragment: Fragment
        ) {
            super.setupFragmentTransaction(screen, fragmentTransaction, currentFragment, nextFragment)
            // Subclasses pick animations through chooseAnimation; the four ScreenAnimation values
            // cover enter, exit and both pop directions.
            val animation = owner.chooseAnimation(currentFragment, nextFragment)
            fragmentTransaction.setCustomAnimations(
                animation.enter,
                animation.exit,
                animation.popEnter,
                animation.popExit
            )
        }

        fun showDialog(dialogScreen: FragmentHost) {
            val screen = dialogScreen.instantiateFragment(fragmentFactory)
            screen.show(fragmentManager, "dialog")
        }
    }

    private companion object {
        /**
         * Кэш цикероне экранов по их uniqueId
         */
        @Deprecated("")
        val screenCache = HashMap<String, RouterHolder<AppRouter>>()
    }
}
