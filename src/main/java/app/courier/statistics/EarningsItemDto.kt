/*
 * One statistics line as sent by the server: an icon name plus title and amount templates, any of
 * which may be null.
 */
package app.courier.statistics

import com.google.gson.annotations.SerializedName
import ru.mibetec.base.model.templates.remote.ApiTemplateDto

class EarningsItemDto(
    @SerializedName("icon_name")
    val iconName: String?,
    @SerializedName("title")
    val title: ApiTemplateDto?,
    @SerializedName("amount")
    val amount: ApiTemplateDto?,
)
