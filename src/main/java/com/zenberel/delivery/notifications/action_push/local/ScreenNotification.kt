/*
 * Stores a screen push whose parameters are turned into JSON with Gson when the notification is
 * created and parsed back on demand into whichever ScreenParameters class the caller names.
 */
package com.zenberel.delivery.notifications.action_push.local

import com.google.gson.Gson
import org.joda.time.DateTime

/**
 * A stored screen push (table ScreenNotification); the parameters are kept as JSON.
 */
data class ScreenNotification(
    val screenType: ScreenType,
    val executionType: ExecutionType,
    val priority: ProcessingPriority,
    val parametersString: String,
    val id: Long = 0,
    val received: DateTime = DateTime.now(),
    val displayed: Boolean = false,
) {
    /**
     * The remaining defaults apply: id 0, not displayed, and received set to the moment this
     * object is built.
     */
    constructor(
        screenType: ScreenType,
        executionType: ExecutionType,
        priority: ProcessingPriority,
        parameters: ScreenParameters,
    ) : this(screenType, executionType, priority, Gson().toJson(parameters))

    /**
     * The class passed in must match what was serialized, since Gson fills only the fields present
     * in the JSON; a new Gson instance is made for each call.
     */
    fun <T : ScreenParameters> getParameters(type: Class<T>): T = Gson().fromJson(parametersString, type)
}
