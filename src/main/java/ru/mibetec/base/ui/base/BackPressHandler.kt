package ru.mibetec.base.ui.base

/** A screen that may consume the back press; true means it was handled. */
interface BackPressHandler {
    fun onBackPressed(): Boolean
}
