/*
 * List adapter for the district screen, built from four delegates: district rows, message,
 * progress and retry. Row taps go to onDistrictSelected and retry taps go to onRetryPressed.
 */
package ru.mibetec.ui.district

import district.DistrictId
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.DelegatingAdapter
import ru.mibetec.base.ui.adapter.items.message.messageAdapterDelegate
import ru.mibetec.base.ui.adapter.items.progress.progressAdapterDelegate
import ru.mibetec.base.ui.adapter.items.retry.retryAdapterDelegate

class DistrictAdapter(
    onDistrictSelected: (DistrictId) -> Unit,
    onRetryPressed: () -> Unit
) : DelegatingAdapter<AdapterItem>(
    districtAdapterDelegate(onDistrictSelected),
    messageAdapterDelegate(),
    progressAdapterDelegate(),
    retryAdapterDelegate(onRetryPressed)
)
