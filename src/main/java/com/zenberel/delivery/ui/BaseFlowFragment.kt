/*
 * Base for a screen that keeps its own stack of child fragments inside the container view of the
 * flow layout. onCreate installs a fragment factory that tries createFragment first, then places
 * the root screen from createRootParams only on a fresh start. Back presses go first to the top
 * child if it handles them, then pop the child back stack. They are reported unhandled only when
 * the stack is empty.
 */
package com.zenberel.delivery.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.delivery.korea.R
import com.zenberel.utils.setRootScreen
import kotlin.reflect.KClass
import ru.mibetec.base.ui.base.BackPressHandler
import ru.mibetec.base.ui.base.BaseScreenFragment

abstract class BaseFlowFragment : BaseScreenFragment(R.layout.fragment_flow) {
    private val containerId = com.delivery.korea.R.id.container

    final override fun onBackPressed(): Boolean {
        val topFragment =
            childFragmentManager.findFragmentById(containerId)

        if (topFragment is BackPressHandler) {
            if (topFragment.onBackPressed()) {
                return true
            }
        }

        if (childFragmentManager.backStackEntryCount > 0) {
            popBackStack()
            return true
        }

        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, which restores saved child fragments, so restored children
        // are also built through createFragment.
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                val fragmentClass = loadFragmentClass(classLoader, className)
                return createFragment(fragmentClass.kotlin) ?: super.instantiate(classLoader, className)
            }
        }
        super.onCreate(savedInstanceState)
        // After recreation the restored stack already holds the root, so placing it again would
        // duplicate it.
        if (savedInstanceState == null) {
            childFragmentManager.setRootScreen(containerId, createRootParams())
        }
    }

    protected open fun createFragment(cls: KClass<out Fragment>): Fragment? = null

    abstract fun createRootParams(): FragmentParams

    protected fun popBackStack() {
        childFragmentManager.popBackStack()
    }

    protected fun showFragmentParams(params: FragmentParams) {
        childFragmentManager.setRootScreen(containerId, params)
    }
}
