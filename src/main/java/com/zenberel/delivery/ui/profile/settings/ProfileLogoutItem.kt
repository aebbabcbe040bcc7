/*
 * A list row with no data of its own, told apart by its view type alone.
 */
package com.zenberel.delivery.ui.profile.settings

import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

class ProfileLogoutItem : AdapterItem() {

    override fun getViewType(): Int {
        return R.id.profile_logout
    }
}
