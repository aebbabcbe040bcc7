// Stand-in for input-mask-android 6.x (com.redmadrobot:input-mask-android, not served here): the members the app calls.
package com.redmadrobot.inputmask.helper

enum class AffinityCalculationStrategy {
    WHOLE_STRING,
    PREFIX,
    CAPACITY,
    EXTRACTED_VALUE_CAPACITY
}
