/*
 * Small list helpers: a nullable indexOf, a fold that starts from an empty list, and prepending
 * one element.
 */
package ru.mibetec.base.utils

fun <T> List<T>.indexOfOrNull(element: T): Int? = indexOf(element).takeIf { it >= 0 }

fun <T : R, R> List<T>.foldItems(operation: (List<R>, T) -> List<R>): List<R> = fold(emptyList(), operation)

fun <T> concat(first: T, rest: List<T>): List<T> = listOf(first) + rest
