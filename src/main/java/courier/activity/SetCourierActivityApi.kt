package courier.activity

/**
 * Reports the courier activity snapshot built as a SetCourierActivityBody.
 */
interface SetCourierActivityApi {

  @retrofit2.http.POST("set-courier-activity")
  fun update(@retrofit2.http.Body body: SetCourierActivityBody): io.reactivex.Completable
}
