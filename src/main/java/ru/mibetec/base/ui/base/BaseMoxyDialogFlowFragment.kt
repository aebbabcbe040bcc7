/*
 * Provides a base dialog fragment that runs its own flow of child fragments inside containerId.
 * Its router holder lives in a process-wide map keyed by an id kept in the fragment arguments, so
 * a recreated instance finds the same router. The navigator built in onAttach is set on that
 * holder in onResume and removed in onPause. Back keys, navigator back and callers all go through
 * onBackPressed, which asks the visible child first and otherwise exits through the router.
 * onDestroy frees the map entry only when the flow is ending.
 */
package ru.mibetec.base.ui.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import moxy.MvpAppCompatDialogFragment
import com.delivery.korea.R
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.Screen
import java.util.HashMap
import java.util.UUID
import javax.inject.Inject

abstract class BaseMoxyDialogFlowFragment<P : BaseMoxyFlowPresenter<*>> :
    MvpAppCompatDialogFragment(), HasAndroidInjector, BackPressHandler,
    EffectSource {
    /**
     * Built in onAttach, because it needs the activity and childFragmentManager.
     */
    private lateinit var navigator: navigation.FragmentNavigator

    /**
     * The Retainable cleanup runs before the entry is dropped from the shared map.
     */
    protected open fun removeCicerone() {
        if (this is Retainable<*>) {
            onRetainedCleared()
        }
        ciceroneMap.remove(uniqueId)
    }

    override fun androidInjector(): AndroidInjector<Any> = injector

    @Inject
    lateinit var injector: DispatchingAndroidInjector<Any>

    abstract val presenter: P

    fun createPresenter(): P = presenter

    @Inject
    lateinit var presenterProvider: javax.inject.Provider<P>

    override fun getTheme(): Int = R.style.BaseDialogFlowTheme

    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Bound again on every attach. onResume passes it to effects.a(), and onPause calls
        // effects.navigatorHolder.removeNavigator() before super.onPause.
        navigator = DialogFlowNavigator(this, requireActivity(), containerId, childFragmentManager)
    }

    protected abstract val containerId: Int

    // Generated once and kept in the arguments so it survives recreation
    val uniqueId: String by lazy {
        // The first call with no stored id creates a UUID and writes it into a new or existing
        // Bundle. Instances restored from those arguments read the same id back.
        var id = arguments?.getString(UNIQUE_FRAGMENT_ID)
        if (id == null) {
            id = UUID.randomUUID().toString()
            val args = arguments ?: Bundle()
            args.putString(UNIQUE_FRAGMENT_ID, id)
            arguments = args
        }
        id
    }

    override val cicerone: navigation.RouterHolder<navigation.AppRouter> by lazy {
        // A known id returns the existing holder. Only the first lookup for an id creates a new
        // one.
        ciceroneMap.getOrPut(uniqueId) { navigation.RouterHolder.create(navigation.AppRouter()) }
    }

    override val effects: navigation.RouterHolder<navigation.AppRouter>
        get() = cicerone

    override fun onBackPressed(): Boolean {
        // A child that is not a BackPressHandler, or that returns false, leads to router exit. The
        // press is always reported as handled.
        val handler = childFragmentManager.findFragmentById(containerId) as? BackPressHandler
        if (handler?.onBackPressed() != true) {
            effects.router.exit()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state without a stored cicerone (e.g. after process death) is dropped
        if (ciceroneMap.isEmpty() && savedInstanceState != null) {
            super.onCreate(null)
        } else {
            super.onCreate(savedInstanceState)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        if (requireActivity().isFinishing) {
            removeCicerone()
            return
        }

        // Saved state means recreation follows, so the entry is kept for the new instance to find
        // by uniqueId.
        if (isStateSaved) {
            return
        }

        var havingRemovingParent = false
        var handleFragment: Fragment? = parentFragment
        // Walks up the ancestors and stops at the first one being removed. For example, if only
        // the grandparent is removing, the loop stops there and the entry is freed.
        while (!havingRemovingParent && handleFragment != null) {
            havingRemovingParent = handleFragment.isRemoving
            handleFragment = handleFragment.parentFragment
        }

        if (isRemoving || havingRemovingParent) {
            removeCicerone()
        }
    }

    override fun onPause() {
        effects.navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        analyticsScreen?.let {
            Analytics.setScreen(it)
        }
        effects.navigatorHolder.setNavigator(navigator)
    }

    override fun onStart() {
        super.onStart()

        with(dialog!!.window!!) {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        dialog!!.setOnKeyListener { d, kCode, e ->
            onDialogKey(this, d, kCode, e)
        }
    }

    // Keeps the unique id when new arguments replace the old ones
    override fun setArguments(args: Bundle?) {
        // If id abc is already stored, setArguments(Bundle()) copies abc into the new bundle, so
        // uniqueId and the router holder stay the same. A bundle that already has an id keeps its
        // own.
        if (args != null && !args.containsKey(UNIQUE_FRAGMENT_ID)) {
            val id = arguments?.getString(UNIQUE_FRAGMENT_ID)
            if (id != null) {
                args.putString(UNIQUE_FRAGMENT_ID, id)
            }
        }
        super.setArguments(args)
    }

    /**
     * The first screen in the container gets no animation, and every later one gets a fade.
     */
    open fun selectAnimation(currentFragment: Fragment?, nextFragment: Fragment): ScreenAnimation = when {
        currentFragment == null -> ScreenAnimation.NONE
        else -> ScreenAnimation.FADE
    }

    open val analyticsScreen: Screen?
        get() = null

    private companion object {
        @Deprecated("")
        val ciceroneMap: HashMap<String, navigation.RouterHolder<navigation.AppRouter>> = hashMapOf()

        private const val UNIQUE_FRAGMENT_ID = "UNIQUE_FRAGMENT_ID"

        private fun onDialogKey(
            host: BaseMoxyDialogFlowFragment<*>,
            di: DialogInterface,
            i: Int,
            event: KeyEvent
        ): Boolean {
            // The result of onBackPressed decides whether the back key's up event is consumed. The
            // base version returns true, so the dialog's own back handling does not run. The down
            // event returns false.
            if (i != KeyEvent.KEYCODE_BACK) return false

            return when (event.action) {
                KeyEvent.ACTION_UP -> {
                    host.onBackPressed()
                }

                else -> false
            }
        }
    }

    class DialogFlowNavigator(
        private val host: BaseMoxyDialogFlowFragment<*>, activity: FragmentActivity,
        containerId: Int, fragmentManager: FragmentManager
    ) : navigation.FragmentNavigator(activity, containerId, fragmentManager) {


        /**
         * Pops this navigator's own stack first. Only when that stack is empty does back go to the
         * host.
         */
        override fun back() {
            if (localStackCopy.isNotEmpty()) {
                fragmentManager.popBackStack()
                localStackCopy.removeAt(localStackCopy.lastIndex)
            } else {
                host.onBackPressed()
            }
        }

        override fun forward(command: navigation.ForwardCommand) {
            // FragmentHost screens are refused with IllegalArgumentException, both here and in
            // replace.
            if (command.screen is FragmentHost) {
                throw IllegalArgumentException("Please don't show bottom panel from another bottom panel- it doesn't look good")
            }
            super.forward(command)
        }

        override fun replace(command: navigation.ReplaceCommand) {
            if (command.screen is FragmentHost) {
                throw IllegalArgumentException("Cannot replace with ${FragmentHost::class.simpleName}")
            }
            super.replace(command)
        }

        override fun setupFragmentTransaction(
            screen: navigation.FlowConfig,
            fragmentTransaction: FragmentTransaction,
            currentFragment: Fragment?,
            nextFragment: Fragment
        ) {
            super.setupFragmentTransaction(screen, fragmentTransaction, currentFragment, nextFragment)
            // The host picks the animations for this pair of fragments after the base setup has
            // run.
            val animation = host.selectAnimation(currentFragment, nextFragment)
            fragmentTransaction.setCustomAnimations(
                animation.enter, animation.exit,
                animation.popEnter, animation.popExit
            )
        }

    }

}
