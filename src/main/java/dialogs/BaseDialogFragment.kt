package dialogs

/**
 * Base of the plain dialog fragments: their members are injected by Dagger when attached.
 */
abstract class BaseDialogFragment : dagger.android.support.DaggerAppCompatDialogFragment()
