package com.zenberel.delivery.ui.test_utils.api_url

import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * One API host of the dev menu; the custom row opens the domain editor instead of selecting.
 */
data class ApiUrlItem(
    val title: String,
    val url: String,
    val isCustom: Boolean = false
) : AdapterItem() {
    var isSelected: Boolean = false

    override fun getViewType(): Int = R.id.apiUrlViewItem
}
