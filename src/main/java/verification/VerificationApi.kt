package verification

import nk.t_2
import qn.o_2

interface VerificationApi {

    @o_2("send-verification-sms")
    fun requestVerificationCode(@qn.a_2 req: RequestVerificationCodeReq): t_2<SendVerificationSmsRes>

}
