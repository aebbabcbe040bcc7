/*
 * Adapter row model for one region in a selectable list.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region

import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.model.region.local.Region

/**
 * Equality covers selected too, so toggling selection yields an unequal item.
 */
data class RegionViewItem(
    val name: String,
    val selected: Boolean,
    val region: Region
) : AdapterItem()
