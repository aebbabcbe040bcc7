package com.zenberel.utils

/**
 * Adds no members; it combines FunctionBase with nk.f_2.
 */
class NoArgFunction : FunctionBase(), nk.f_2
