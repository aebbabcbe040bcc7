/*
 * Supplies a fragment property delegate that inflates a view binding on first read and forgets it
 * when the fragment's view lifecycle ends. The delegate hooks into the fragment lifecycle when it
 * is built. On the fragment's onCreate it watches each view lifecycle owner and gives each one an
 * observer that clears the cached binding on destroy, so a recreated view gets a new binding.
 */
package ru.mibetec.base.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binding of the fragment's view, inflated on first access (usually in onCreateView, which returns
 * its root) and dropped when the fragment's view is destroyed.
 */
fun <T : ViewBinding> Fragment.viewBinding(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> T
): ReadOnlyProperty<Fragment, T> = ViewBindingDelegates(this, inflate)

/**
 * JvmName is needed because this function and the extension above share one JVM signature,
 * (Fragment, Function3).
 */
@JvmName("fragmentViewBinding")
fun <T : ViewBinding> viewBinding(
    fragment: Fragment,
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> T
): ReadOnlyProperty<Fragment, T> = ViewBindingDelegates(fragment, inflate)

class ViewBindingDelegates<T : ViewBinding>(
    fragment: Fragment,
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> T
) : ReadOnlyProperty<Fragment, T> {

    companion object {
        fun <T : ViewBinding> viewBinding(
            fragment: Fragment,
            inflate: (LayoutInflater, ViewGroup?, Boolean) -> T
        ): ViewBindingDelegates<T> = ViewBindingDelegates(fragment, inflate)
    }

    // Null before the first read and again after each view destroy.
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    // Inflates with no parent and without attaching, so the caller must place the root itself.
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: inflate(thisRef.layoutInflater, null, false).also { binding = it }
}
