package app.waitingpage2

import app.network.helpers.BaseApi
import nk.t_2
import qn.f_2

interface WaitingPageApi : BaseApi {
    /**
     * The page type is sent under the name waiting_page_state_type.
     */
    @f_2("waiting-page-state")
    fun queryWaitingPageContent(@qn.t_2("waiting_page_state_type") pageType: String): t_2<WaitingPageStateDto>
}
