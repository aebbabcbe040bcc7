/*
 * A list row holding the support hotline number; the presenter adds it only when the number is
 * set.
 */
package com.zenberel.delivery.ui.profile.settings

import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

class ProfileSupportItem(val number: String) : AdapterItem() {

    override fun getViewType(): Int {
        return R.id.profile_support
    }
}
