package valvoro

import nk.t_2
import qn.f_2

/**
 * Takes no parameters; the response wraps a ValvoRoResponse.
 */
interface ValvoRoApi {
    @f_2("message-topics")
    fun queryValvoRo(): t_2<ValvoRoResponse>
}
