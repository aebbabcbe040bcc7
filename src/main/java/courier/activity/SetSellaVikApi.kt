package courier.activity

/**
 * Reports the courier activity snapshot built as a SetSellaVikBody.
 */
interface SetSellaVikApi {

  @qn.o_2("set-courier-activity")
  fun update(@qn.a_2 body: SetSellaVikBody): nk.a_2
}
