/*
 * Hosts every screen in one fragment container and carries out navigation as transactions on
 * supportFragmentManager. onCreate installs a FragmentFactory before super.onCreate, so fragments
 * restored from saved state also go through fragmentFor; a null result falls back to the default
 * factory. The current country's system locale is forced into the configuration when the base
 * context is attached. pushFragment records back stack entries named by tag, popTo and popToRoot
 * unwind them, and replaceFragmentStack empties the stack before installing a new root. A back
 * press first goes to the fragment in the container if it is a BackPressHandler.
 */
package ru.mibetec.base.ui.base

import com.zenberel.delivery.ui.BaseActivity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import kotlin.reflect.KClass
import ru.mibetec.base.model.country.CountryProvider

/**
 * Базовая Activity с единственным контейнером фрагментов, реализующая [Router].
 */
abstract class BaseNavigationActivity : BaseActivity(), Router {
    /**
     * The single container id that every transaction and findFragmentById here uses.
     */
    abstract override val containerId: Int

    // Метод для переопределения дочерними классами
    override fun fragmentFor(cls: KClass<out Fragment>): Fragment? = null

    // Подставляет в конфигурацию системную локаль текущей страны
    private fun withSystemLocale(configuration: Configuration): Configuration {
        // Mutates the given configuration in place and returns the same object, so the caller's
        // own locale is always overwritten.
        configuration.locale = CountryProvider.get().data.systemLocale
        return configuration
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        super.applyOverrideConfiguration(withSystemLocale(overrideConfiguration))
    }

    /**
     * The override is applied here, right after super.attachBaseContext and before anything reads
     * resources, because ContextThemeWrapper refuses an override configuration once its resources
     * exist.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Применяем новую конфигурацию, чтобы в нее подставилась системная локаль
        applyOverrideConfiguration(Configuration())
    }

    override fun onBackPressed() {
        // Only the fragment currently in the container is asked; when it returns false or is not a
        // handler, the default back handling pops the stack or finishes.
        val fragment = supportFragmentManager.findFragmentById(containerId)
        if (fragment is BackPressHandler) {
            if (fragment.onBackPressed()) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun clearBackStack() {
        // The count is read once and each popBackStack call is only queued, so three entries queue
        // three pops; executePendingTransactions then runs them all before returning.
        repeat(supportFragmentManager.backStackEntryCount) {
            supportFragmentManager.popBackStack()
        }
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * The factory and the splash screen must both be set before super.onCreate, which restores
     * fragments from savedInstanceState and would otherwise use the default factory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Фабрика сначала пробует создать фрагмент через fragmentFor
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(
                classLoader: ClassLoader, className: String
            ): Fragment {
                val fragmentClass = loadFragmentClass(classLoader, className)
                // Subclasses may return a ready instance for a class; null makes the default
                // factory create it through its no-argument constructor.
                return fragmentFor(fragmentClass.kotlin) ?: super.instantiate(classLoader, className)
            }
        }
        with(SplashScreen) { installSplashScreen() }
        super.onCreate(savedInstanceState)
    }

    /**
     * The stack is emptied synchronously first, and the new root is put in with replace but
     * without addToBackStack, so back from the root reaches the default handling; commitNow makes
     * the root present when this returns.
     */
    override fun <T : Fragment> replaceFragmentStack(
        newRoot: T,
        animation: ScreenAnimation,
        tag: String?,
    ) {
        clearBackStack()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            animation.enter,
            animation.exit,
            animation.popEnter,
            animation.popExit
        )
        transaction.replace(containerId, newRoot, tag)
        transaction.commitNow()
    }

    override fun <T : Fragment> pushFragment(
        fragment: T,
        tag: String?,
        animation: ScreenAnimation,
    ) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            animation.enter,
            animation.exit,
            animation.popEnter,
            animation.popExit
        )
        // The current fragment is removed rather than hidden; popping this entry reverses the
        // transaction, re-adding it and removing the new one.
        supportFragmentManager.findFragmentById(containerId)?.let {
            transaction.remove(it)
        }
        transaction.add(containerId, fragment, tag)
        // The entry is named by tag so popTo can find it later; a null tag gives an unnamed entry.
        transaction.addToBackStack(tag)
        // commit is asynchronous, so the pushed fragment is not yet in the container when this
        // returns.
        transaction.commit()
    }

    override fun popToRoot() {
        // A null name with the inclusive flag pops every entry, leaving only the root set by
        // replaceFragmentStack.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Pops down to the newest entry named toTag, also removing that entry when inclusive is true.
     */
    override fun popTo(toTag: String, inclusive: Boolean) {
        val popped =
            supportFragmentManager.popBackStackImmediate(
                toTag,
                if (inclusive) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0
            )
        if (!popped) {
            // Ничего не вытащили, соответствующего фрагмента нет
            // Убираем весь бэкстэк
            clearBackStack()
        }
    }
}
