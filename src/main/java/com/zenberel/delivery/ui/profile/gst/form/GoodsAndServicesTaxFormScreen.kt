/*
 * Navigation entry that builds a new form fragment with its no-argument constructor on every
 * request.
 */
package com.zenberel.delivery.ui.profile.gst.form

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig

class GoodsAndServicesTaxFormScreen: FlowConfig {
    override fun createFragment(factory: FragmentFactory): GoodsAndServicesTaxFormFragment {
        return GoodsAndServicesTaxFormFragment()
    }
}
