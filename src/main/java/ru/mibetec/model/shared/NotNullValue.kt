package ru.mibetec.model.shared

/**
 * Возвращает переданное ненулевое значение.
 */
fun requireValue(value: String): String = value
