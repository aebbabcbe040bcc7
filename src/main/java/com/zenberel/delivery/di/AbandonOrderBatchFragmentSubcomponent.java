package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.order_batch.abandon.AbandonOrderBatchFragment;
import dagger.android.AndroidInjector;

/**
 * Injects members into AbandonOrderBatchFragment; its Builder makes one injector per fragment
 * instance.
 */
public interface AbandonOrderBatchFragmentSubcomponent extends AndroidInjector<AbandonOrderBatchFragment> {
    interface Builder extends AndroidInjector.Factory<AbandonOrderBatchFragment> {
    }
}
