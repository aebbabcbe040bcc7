package com.zenberel.utils

/**
 * Runtime exception whose message is the string key that could not be found.
 */
class NoSuchStringException(message: String) : RuntimeException(message)
