/*
 * Retrofit call posting a DeviceInfoDto as the body and emitting one DeviceInfoResponse.
 */
package device

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface DeviceInfoApi {

    @POST("update-device-info")
    fun submitDeviceInfo(@Body dto: DeviceInfoDto): Single<DeviceInfoResponse>

}
