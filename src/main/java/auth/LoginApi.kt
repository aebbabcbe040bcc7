package auth

import com.zenberel.delivery.model.CourierWrapper
import app.network.helpers.BaseApi
import nk.t_2
import qn.a_2
import qn.o_2

/**
 * Login call on the "login" path; the response is typed with CourierWrapper.
 */
interface LoginApi : BaseApi {

    @o_2("login")
    fun login(@a_2 request: LoginRequest): t_2<CourierWrapper>
}
