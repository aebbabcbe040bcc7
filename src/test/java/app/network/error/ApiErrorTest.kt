/*
 * Checks ApiError: its defaults, how parameterError reads the first usable code from a JSON object
 * of field arrays, and how getParameterMessages lists each field's strings.
 */
package app.network.error

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiParameterErrorCode

class ApiErrorTest {

    /**
     * parameterCodes takes a parsed JsonElement, so each case below feeds raw JSON of a different
     * shape.
     */
    private fun errorOf(json: String) = ApiError(parameterCodes = JsonParser.parseString(json))

    @Test
    fun defaultIsUnknownAndNotNetwork() {
        // With no arguments the error carries UNKNOWN_ERROR first and is not a network error,
        // while an empty code set gives a null firstCode.
        val error = ApiError()
        assertEquals(ApiErrorCode.UNKNOWN_ERROR, error.firstCode)
        assertFalse(error.isNetworkError)
        assertTrue(ApiError(codes = setOf(ApiErrorCode.NETWORK_ERROR)).isNetworkError)
        assertNull(ApiError(codes = emptySet()).firstCode)
    }

    @Test
    fun parameterErrorTakesFirstPrimitiveCodeIgnoringCase() {
        // Only a field's first element counts: invalid_phone matches INVALID_PHONE and the
        // following required is ignored.
        assertEquals(ApiParameterErrorCode.INVALID_PHONE, errorOf("""{"phone":["invalid_phone","required"]}""").parameterError)
        // Fields whose first element is not a primitive are skipped.
        assertEquals(ApiParameterErrorCode.REQUIRED, errorOf("""{"a":[{"x":1}],"b":[],"c":["REQUIRED"]}""").parameterError)
        // A string with no matching constant yields UNKNOWN rather than null.
        assertEquals(ApiParameterErrorCode.UNKNOWN, errorOf("""{"phone":["no_such_code"]}""").parameterError)
    }

    @Test
    fun parameterErrorIsNullWithoutUsableCodes() {
        assertNull(ApiError().parameterError)
        // A top-level array or string is not an object of fields, and an empty field array has no
        // first element, so each gives null.
        assertNull(errorOf("""["invalid_phone"]""").parameterError)
        assertNull(errorOf(""""invalid_phone"""").parameterError)
        assertNull(errorOf("""{"phone":[]}""").parameterError)
    }

    @Test
    fun parameterMessagesListEveryFieldInOrder() {
        // Keys keep their JSON order, and each field keeps all of its strings.
        assertEquals(
            mapOf("phone" to listOf("bad", "short"), "name" to listOf("required")),
            errorOf("""{"phone":["bad","short"],"name":["required"]}""").getParameterMessages()
        )
        assertEquals(emptyMap<String, List<String>>(), ApiError().getParameterMessages())
    }
}
