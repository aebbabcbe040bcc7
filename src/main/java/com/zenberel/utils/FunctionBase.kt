/*
 * Declares an empty abstract base that the pass-through Rx transformers extend.
 */
package com.zenberel.utils

abstract class FunctionBase
