package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator

/**
 * A screen shown as a Fragment in the navigator's container.
 */
fun interface FlowConfig : AppScreen {
    /** True replaces the container's fragment; false adds the new one over it. */
    val clearContainer: Boolean
        get() = true

    fun createFragment(factory: FragmentFactory): Fragment

    companion object {
        operator fun invoke(
            key: String? = null,
            clearContainer: Boolean = true,
            fragmentCreator: Creator<FragmentFactory, Fragment>
        ): FlowConfig = object : FlowConfig {
            override val screenKey: String = key ?: fragmentCreator::class.java.name
            override val clearContainer: Boolean = clearContainer
            override fun createFragment(factory: FragmentFactory): Fragment = fragmentCreator.create(factory)
        }
    }
}
