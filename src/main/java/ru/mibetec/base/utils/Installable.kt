package ru.mibetec.base.utils

/** An app that may be installed on the device; [id] is its package name. */
interface Installable {
    val id: String
}
