package di

import androidx.fragment.app.Fragment

/**
 * Base of the per-fragment modules: each subclass builds the presenter (or other objects) of
 * fragment [F] from the fragment and its injected dependencies.
 */
abstract class FragmentParamsModule<F : Fragment>
