package app.order.edit

import com.google.gson.m_2
import nk.t_2
import qn.a_2
import qn.o_2

/**
 * Both endpoints take a request body of the same type, so one payload can be sent to either.
 */
interface EditOrderApi {

    @o_2("validate-edit-order")
    fun validateEditOrder(
        @a_2 request: m_2,
    ): t_2<ValidateEditOrderResponse>

    @o_2("edit-order")
    fun submitEdit(
        @a_2 request: m_2,
    ): t_2<EditOrderResponse>
}
