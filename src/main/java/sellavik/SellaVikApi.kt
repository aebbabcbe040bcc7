package sellavik

import nk.t_2
import qn.f_2

interface SellaVikApi {

    /**
     * Takes no parameters; the config response comes back wrapped in t_2.
     */
    @f_2("courier-activity-config")
    fun querySellaVikConfig(): t_2<SellaVikConfigResponse>
}
