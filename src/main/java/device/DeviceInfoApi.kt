package device

import nk.t_2
import retrofit2.http.Body
import retrofit2.http.POST

interface DeviceInfoApi {

    /**
     * Sends the whole DeviceInfoDto as the request body in one call.
     */
    @POST("update-device-info")
    fun submitDeviceInfo(@Body dto: DeviceInfoDto): t_2<DeviceInfoResponse>

}
