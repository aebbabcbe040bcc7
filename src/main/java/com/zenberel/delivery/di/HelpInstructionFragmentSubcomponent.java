/*
 * Dagger Android injector type for HelpInstructionFragment, with a nested Builder that serves as
 * its AndroidInjector.Factory for that fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.help.article.HelpInstructionFragment;
import dagger.android.AndroidInjector;

public interface HelpInstructionFragmentSubcomponent extends AndroidInjector<HelpInstructionFragment> {
    interface Builder extends AndroidInjector.Factory<HelpInstructionFragment> {}
}
