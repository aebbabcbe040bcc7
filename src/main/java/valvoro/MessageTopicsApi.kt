package valvoro

import io.reactivex.Single
import retrofit2.http.GET

/**
 * Takes no parameters; the response wraps a MessageTopicsResponse.
 */
interface MessageTopicsApi {
    @GET("message-topics")
    fun queryMessageTopics(): Single<MessageTopicsResponse>
}
