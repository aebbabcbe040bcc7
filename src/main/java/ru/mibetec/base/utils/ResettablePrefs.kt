package ru.mibetec.base.utils

/**
 * Общий тип для всех наборов настроек, которые могут быть сброшены.
 */
interface ResettablePrefs {
    val name: String
    fun reset(): io.reactivex.Completable
}
