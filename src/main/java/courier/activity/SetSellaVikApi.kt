package courier.activity

/**
 * Reports the courier activity snapshot built as a SetSellaVikBody.
 */
interface SetSellaVikApi {

  @retrofit2.http.POST("set-courier-activity")
  fun update(@retrofit2.http.Body body: SetSellaVikBody): io.reactivex.Completable
}
