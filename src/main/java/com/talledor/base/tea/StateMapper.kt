package com.talledor.base.tea

/** Maps the model state held by a [Store] to the state the view renders. */
fun interface StateMapper<S, VS> {
    fun map(state: S): VS
}
