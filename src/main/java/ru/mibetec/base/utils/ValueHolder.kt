package ru.mibetec.base.utils

/**
 * Просто держит значение, которое может отсутствовать.
 */
class ValueHolder<T>(val value: T? = null)
