/*
 * Checks Gson parsing of ApiResponse: the common snake_case fields and a subclass's own fields
 * land in one object, absent keys keep defaults, and the flag helper maps booleans to "1" and "0".
 */
package app.network.helpers

import app.waitingpage2.WaitingPageStateDto
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ApiResponseTest {

    private val gson = Gson()

    @Test
    fun parsesCommonFieldsAndSubclassFields() {
        // parameter_errors stays a JSON element that is read with get and asString, and
        // server_datetime is kept as the raw string.
        val json = """{"is_successful":true,"errors":["e1"],"parameter_errors":{"phone":"INVALID_PHONE"},
            |"session":"s1","server_datetime":"2024-01-02T03:04:05Z",
            |"waiting_page_state":{"text":"wait","button_link":"https://x"}}""".trimMargin()
        val response = gson.fromJson(json, WaitingPageStateDto::class.java)

        assertTrue(response.isSuccessful)
        assertEquals(listOf("e1"), response.errors)
        assertEquals("INVALID_PHONE", response.parameterErrors!!.get("phone").asString)
        assertEquals("s1", response.session)
        assertEquals("2024-01-02T03:04:05Z", response.serverDateTime)
        assertEquals("wait", response.waitingPageState!!.text)
        // image_url is absent from the nested object, so it stays null.
        assertNull(response.waitingPageState!!.imageUrl)
    }

    @Test
    fun missingKeysKeepDefaults() {
        // An empty object leaves isSuccessful false and each nullable field null.
        val response = gson.fromJson("{}", ApiResponse::class.java)
        assertFalse(response.isSuccessful)
        assertNull(response.errors)
        assertNull(response.parameterErrors)
        assertNull(response.session)
    }

    @Test
    fun booleanFlagsAreOneAndZero() {
        // The helper works both as an extension call and as a plain function call.
        assertEquals("1", true.booleanToFlag())
        assertEquals("0", booleanToFlag(false))
    }
}
