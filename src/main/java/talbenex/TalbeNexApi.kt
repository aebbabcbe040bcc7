package talbenex

import app.network.helpers.ApiResponse
import nk.t_2
import qn.o_2

/**
 * Each call takes no parameters and returns a wrapped ApiResponse.
 */
interface TalbeNexApi {
    @o_2("cancel-self-employed-request")
    fun cancelTalbeNexRequest(): t_2<ApiResponse>

    @o_2("confirm-self-employed-registration")
    fun confirmRegistration(): t_2<ApiResponse>

    @o_2("confirm-self-employed-permissions-approvement")
    fun confirmPermissions(): t_2<ApiResponse>
}
