/*
 * Hosts the tax form as a one-screen flow. On first creation it sets the routing layout and shows
 * a TrivialFlowFragment built from TaxFormScreen, whose FlowConfig produces
 * GoodsAndServicesTaxFormFragment. TaxFormScreen is a Parcelable with no state, so it can be
 * passed and restored without losing anything.
 */
package com.zenberel.delivery.ui.profile.gst.form

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.delivery.korea.R
import com.zenberel.delivery.ui.BaseActivity
import navigation.FlowConfig
import ru.mibetec.base.ui.base.ScreenBuilder
import ru.mibetec.base.ui.trivial.TrivialFlowFragment

class GoodsAndServicesTaxFormActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_routing)

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding another here would stack a duplicate.
        if (savedInstanceState == null) {
            showFragment(TrivialFlowFragment.newInstance(TaxFormScreen()))
        }
    }

    override val containerId: Int get() {
        return com.delivery.korea.R.id.container
    }

    class TaxFormScreen : ScreenBuilder {
        override fun build(): FlowConfig {
            return FlowConfig {
                GoodsAndServicesTaxFormFragment()
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // A single marker int; createFromParcel reads it back and discards it so the parcel
            // stays aligned.
            out.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TaxFormScreen?> = ScreenCreator()
        }

        class ScreenCreator : Parcelable.Creator<TaxFormScreen?> {
            override fun createFromParcel(parcel: Parcel): TaxFormScreen? {
                parcel.readInt()
                return TaxFormScreen()
            }

            override fun newArray(size: Int): Array<TaxFormScreen?> {
                return arrayOfNulls(size)
            }
        }
    }
}
