/*
 * Keeps one country's session string in shared preferences, XOR-masking it with a fixed key
 * starting at a random offset kept in a second preferences file. The constructor reads and unmasks
 * any stored value and registers itself as the shared instance. saveSession masks and
 * Base64-encodes new values, and decrypt reverses this for both encoded and raw stored strings.
 */
package ru.mibetec.base.model.session

import android.content.SharedPreferences
import android.util.Base64
import kotlin.experimental.xor
import kotlin.math.roundToInt
import ru.mibetec.base.model.country.Country

/**
 * Reads session from the given preferences.
 * The session data in `preferences` are encrypted with the "shift"
 * stored in `secretPreferences`.
 * If no shift is stored, the session is read as it is.
 */
class PrefsSessionStore @Suppress("TooManyFunctions") constructor(
    override val country: Country,
    private val preferences: SharedPreferences,
    private val secretPreferences: SharedPreferences,
) : SessionStore {

    private var shift = 0
    /**
     * Every non-null session this instance has held; saveSession ignores any value already in it.
     */
    private val sessions = HashSet<String>()

    @Suppress("MagicNumber")
    override var session: String? = null
        private set

    init {
        instance = this

        // Without a stored shift, the value is taken as plain text and not unmasked.
        if (secretPreferences.contains(shiftKeyName)) {
            shift = secretPreferences.getInt(shiftKeyName, 0)
            session =
                preferences.getString(sessionKey, null)?.let { decrypt(it, shift) }
        } else {
            shift = 0
            session = preferences.getString(sessionKey, null)
        }

        session?.let { sessions.add(it) }
    }

    // Each byte is xored with the key byte one position further, starting after the shift
    @Suppress("MagicNumber")
    private fun encrypt(value: String, shift: Int): String {
        val key = cipherKey.toCharArray().map { it.code.toByte() }
        // Because of the pre-increment, key index shift + 1 is used first: with shift 3, the bytes
        // take key indexes 4, 5, 6 and so on, wrapping modulo the key length.
        var position = shift
        return encodedPrefix +
            Base64.encodeToString(
                value.toByteArray().map { it xor key[++position % key.size] }.toByteArray(),
                Base64.DEFAULT
            )
    }

    @Suppress("MagicNumber")
    private fun decrypt(value: String, shift: Int): String {
        val key = cipherKey.toCharArray().map { it.code.toByte() }
        var position = shift
        // Values with the prefix are Base64-decoded first, and others are unmasked from their raw
        // bytes, so both use the same key stream as encrypt.
        return (
            if (value.startsWith(encodedPrefix))
                Base64.decode(value.substring(encodedPrefix.length), Base64.DEFAULT)
            else
                value.toByteArray()
            )
            .map {
                it xor key[++position % key.size]
            }
            .joinToString("") { it.toInt().toChar().toString() }.trim()
    }

    @Suppress("MagicNumber")
    @Synchronized
    override fun saveSession(value: String?) {
        // Returns for any value seen before, even if session currently holds a different one.
        if (sessions.contains(value)) return

        if (session != value || shift == 0) {
            session = value
            if (value != null) sessions.add(value)

            // Random offset from 1 to 11, and never 0: for example, 0.97 * 10 + 1 = 10.7 rounds to
            // 11.
            shift = (Math.random() * 10 + 1).roundToInt()

            with(preferences.edit()) {
                if (value != null) {
                    putString(sessionKey, encrypt(value, shift))
                    secretPreferences.edit().putInt(shiftKeyName, shift).apply()
                } else {
                    // Clearing removes both the value and its shift, so a later load finds
                    // nothing.
                    remove(sessionKey)
                    secretPreferences.edit().remove(shiftKeyName).apply()
                }
                apply()
            }
        }
    }

    companion object {
        private val sessionKey = CharCodeString(83, 69, 83, 83, 73, 79, 78).text
        private val shiftKeyName =
            CharCodeString(116, 101, 115, 116, 95, 103, 114, 111, 117, 112).text
        private val cipherKey = "CIPHER_KEY_PLACEHOLDER"
        private val encodedPrefix =
            CharCodeString(98, 97, 115, 101, 54, 52).text

        /**
         * Set by every constructor call, so it holds the most recently built store.
         */
        private var instance: SessionStore? = null

        @JvmStatic
        @Suppress("FunctionName")
        fun getSharedInstance(): SessionStore =
            instance ?: error("Inject ${Companion::class.java.simpleName} at Application.onCreate()")
    }
}
