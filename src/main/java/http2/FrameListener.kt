/*
 * Callbacks for incoming HTTP/2 frames keyed by stream id: request and response headers, data with
 * its byte count and end-of-stream flag, and stream resets with an error code. NO_OP is one shared
 * listener that returns true for every header block and data frame, consumes data without keeping
 * it, and ignores resets.
 */
package http2

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

interface FrameListener
{
    fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean
    fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean
    fun onReset(streamId: Int, errorCode: ErrorCode)

    companion object
    {
        // @JvmField exposes NO_OP to Java as a plain static field, and every caller gets the same
        // instance.
        @JvmField
        val NO_OP: FrameListener = NoOpFrameListener()

        /**
         * Accepts all headers and skips over incoming data.
         */
        private class NoOpFrameListener : FrameListener
        {
            override fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean
            {
                return true
            }

            override fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean
            {
                return true
            }

            override fun onReset(streamId: Int, errorCode: ErrorCode)
            {
            }

            override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean
            {
                // Skipping exactly byteCount bytes discards this frame's payload from the source
                // without reading any further.
                source.skip(byteCount.toLong())
                return true
            }
        }
    }
}
