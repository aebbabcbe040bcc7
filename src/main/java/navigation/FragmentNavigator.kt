package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Applies the router's commands to [containerId]: [FlowConfig] screens as fragment transactions
 * on [fragmentManager], each forward above the root adding a back stack entry named by its screenKey;
 * [ProfileScreen]s by starting their Intent.
 */
open class FragmentNavigator @JvmOverloads constructor(
    protected val activity: FragmentActivity,
    protected val containerId: Int,
    protected val fragmentManager: FragmentManager = activity.supportFragmentManager,
    protected val fragmentFactory: FragmentFactory = fragmentManager.fragmentFactory
) : Navigator {

    /** Names of the back stack entries, refreshed from the FragmentManager before each batch. */
    protected val localStackCopy = mutableListOf<String>()

    /** Whether the container holds a screen, counting transactions committed in the current batch. */
    private var containerHasScreen = false

    override fun applyCommands(commands: Array<out Command>) {
        fragmentManager.executePendingTransactions()
        containerHasScreen = fragmentManager.findFragmentById(containerId) != null
        localStackCopy.clear()
        for (i in 0 until fragmentManager.backStackEntryCount) {
            localStackCopy.add(fragmentManager.getBackStackEntryAt(i).name!!)
        }
        for (command in commands) {
            applyCommand(command)
        }
    }

    protected open fun applyCommand(command: Command) {
        when (command) {
            is ForwardCommand -> forward(command)
            is ReplaceCommand -> replace(command)
            is BackToCommand -> backTo(command)
            is ExitCommand -> back()
        }
    }

    protected open fun forward(command: ForwardCommand) {
        when (val screen = command.screen) {
            is ProfileScreen -> startActivity(screen)
            // The first screen in an empty container is the flow's root: it takes no back stack
            // entry, so Back on it leaves the flow instead of emptying the container.
            is FlowConfig -> commitNewFragmentScreen(screen, containerHasScreen)
        }
    }

    protected open fun replace(command: ReplaceCommand) {
        when (val screen = command.screen) {
            is ProfileScreen -> {
                startActivity(screen)
                activity.finish()
            }
            // On the root (an empty back stack) the new screen becomes the root.
            is FlowConfig -> {
                val onStack = localStackCopy.isNotEmpty()
                if (onStack) {
                    fragmentManager.popBackStack()
                    localStackCopy.removeAt(localStackCopy.lastIndex)
                }
                commitNewFragmentScreen(screen, onStack)
            }
        }
    }

    protected open fun back() {
        if (localStackCopy.isNotEmpty()) {
            fragmentManager.popBackStack()
            localStackCopy.removeAt(localStackCopy.lastIndex)
        } else {
            activityBack()
        }
    }

    protected open fun activityBack() {
        activity.finish()
    }

    /** Pops to the newest entry of the screen's key; a null or absent screen pops to the root. */
    protected open fun backTo(command: BackToCommand) {
        val screen = command.screen
        val index = if (screen == null) -1 else localStackCopy.lastIndexOf(screen.screenKey)
        if (index == -1) {
            localStackCopy.clear()
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            val removed = localStackCopy.subList(index + 1, localStackCopy.size)
            fragmentManager.popBackStack(localStackCopy[index], 0)
            removed.clear()
        }
    }

    protected open fun commitNewFragmentScreen(screen: FlowConfig, addToBackStack: Boolean) {
        val fragment = screen.createFragment(fragmentFactory)
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        setupFragmentTransaction(screen, transaction, fragmentManager.findFragmentById(containerId), fragment)
        if (screen.clearContainer) {
            transaction.replace(containerId, fragment, screen.screenKey)
        } else {
            transaction.add(containerId, fragment, screen.screenKey)
        }
        if (addToBackStack) {
            transaction.addToBackStack(screen.screenKey)
            localStackCopy.add(screen.screenKey)
        }
        containerHasScreen = true
        transaction.commit()
    }

    protected open fun setupFragmentTransaction(
        screen: FlowConfig,
        fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
    }

    private fun startActivity(screen: ProfileScreen) {
        activity.startActivity(screen.createIntent(activity), screen.getArguments())
    }
}
