package app.invoice

import nk.t_2
import qn.f_2
import ru.mibetec.base.utils.Invoice

interface InvoiceApi {
    @f_2("invoice")
    fun download(@qn.t_2("order_id") id: String): t_2<Invoice>
}
