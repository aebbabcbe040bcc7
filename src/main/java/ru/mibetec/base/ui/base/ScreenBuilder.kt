package ru.mibetec.base.ui.base

import android.os.Parcelable
import navigation.Screen2

/**
 * [Parcelable]-описание экрана, из которого строится [Screen2].
 */
interface ScreenBuilder : Parcelable {
    /**
     * Возвращает [Screen2].
     */
    fun build(): Screen2
}
