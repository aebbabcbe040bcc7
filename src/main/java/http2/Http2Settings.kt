package http2

/**
 * Id i counts as set only while bit i of flags is on; values holds ids 0 to 9.
 */
class Http2Settings {
    private var flags = 0
    private val values = IntArray(10)

    /**
     * Returns the header table size, or -1 if it is unset.
     */
    fun getHeaderTableSize(): Int {
        return if (flags and (1 shl 1) != 0) values[1] else -1
    }

    /**
     * Returns the initial window size, or 65535 if it is unset.
     */
    fun getInitialWindowSize(): Int {
        return if (flags and (1 shl 7) != 0) values[7] else 65535
    }

    /**
     * Returns the maximum number of concurrent streams, or [Int.MAX_VALUE] if it is unset.
     */
    val maxConcurrentStreams: Int
        get() {
            return if (flags and (1 shl 4) != 0) values[4] else Int.MAX_VALUE
        }

    fun getMaxFrameSize(defaultValue: Int): Int {
        return if (flags and (1 shl 5) != 0) values[5] else defaultValue
    }

    operator fun get(id: Int): Int {
        return values[id]
    }

    fun isSet(id: Int): Boolean {
        return flags and (1 shl id) != 0
    }

    fun size(): Int {
        // Counts set ids, so ids 1 and 7 give flags 0x82 and size 2.
        return Integer.bitCount(flags)
    }

    /**
     * Only ids set in other overwrite this; the rest keep their current values.
     */
    fun merge(other: Http2Settings) {
        for (i in 0 until 10) {
            if (other.isSet(i)) {
                set(i, other.get(i))
            }
        }
    }

    operator fun set(id: Int, value: Int): Http2Settings {
        // Ids outside 0 to 9 are ignored, and this is returned for chaining.
        if (id < 0 || id >= values.size) {
        } else {
            flags = flags or (1 shl id)
            values[id] = value
        }
        return this
    }
}
