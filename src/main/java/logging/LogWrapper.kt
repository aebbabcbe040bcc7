package logging

import app.log.Logger

/**
 * Tagged debug logging for Java callers (LogWrapper.logger.log(tag, message)).
 */
object LogWrapper {

    @JvmField
    val logger: TaggedLogger = TaggedLogger { tag, message -> Logger.debugTagged(tag, message) }

    fun interface TaggedLogger {
        fun log(tag: String, message: String)
    }
}
