/*
 * Three COD payment variants: cash; a card that carries JSON data plus order and address ids; or a
 * link of some CodPaymentType with scanning, sharing and guide settings. create maps a
 * choose-payment-type response onto exactly one variant. The class is declared Serializable.
 */
package com.zenberel.delivery.model.cod

import codapi.ChoosePaymentTypeResponse
import java.io.Serializable
import org.json.JSONObject
import ru.mibetec.model.order.local.CodPaymentType

sealed class CodPayment : Serializable {

    object Cash : CodPayment()

    class Card(
        val id: Int,
        val data: JSONObject,
        val orderId: String,
        val addressId: String,
    ) : CodPayment()

    class Link(
        val id: Int,
        val link: String,
        val type: CodPaymentType,
        val isScanningEnabled: Boolean,
        val isLinkSharingEnabled: Boolean,
        val guideResourceKey: String,
    ) : CodPayment()

    companion object {

        internal fun create(
            dto: ChoosePaymentTypeResponse.Payment?,
            oid: String,
            aid: String,
            isScanningEnabled: Boolean,
            isLinkSharingEnabled: Boolean,
            guideResourceKey: String,
        ): CodPayment {
            // A missing payment object means cash, whatever the other arguments are.
            return if (dto == null) {
                Cash
            } else {
                when (dto.type) {
                    CodPaymentType.IBOX -> {
                        // dto.data must be non-null and valid JSON, otherwise this throws; oid and
                        // aid are stored as orderId and addressId.
                        Card(dto.id, JSONObject(dto.data!!), oid, aid)
                    }

                    else -> {
                        // Every type other than IBOX becomes a Link. A null link throws
                        // IllegalArgumentException naming the type. The scanning, sharing and
                        // guide values are passed through from the caller unchanged.
                        Link(
                            dto.id,
                            requireNotNull(dto.link) { "field 'link' can't be null for ${dto.type}" },
                            dto.type,
                            isScanningEnabled,
                            isLinkSharingEnabled,
                            guideResourceKey,
                        )
                    }
                }
            }
        }
    }
}
