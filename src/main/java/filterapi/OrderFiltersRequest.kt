/*
 * Body of saveOrderFilters, which puts the items under the order_filters key.
 */
package filterapi

import com.google.gson.annotations.SerializedName

data class OrderFiltersRequest(
    @SerializedName("order_filters")
    val items: List<OrderFilterRequestItem>
)
