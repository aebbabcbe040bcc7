package routes

import nk.t_2
import qn.f_2

interface RoutesApi {

    /**
     * Takes no parameters; all available datetimes come back in one response.
     */
    @f_2("nice-routes-config")
    fun fetchAvailableVariants(): t_2<AvailableDatetimesDto>
}
