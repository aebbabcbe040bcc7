/*
 * Checks ApiTemplateParamDto, which reads key, type and value from a JSONObject and converts the
 * value into a Gson element chosen by the type. Also checks ApiTemplateDto, which holds the
 * template string together with its list of params.
 */
package ru.mibetec.base.model.templates.remote

import android.app.Application
import com.google.gson.JsonPrimitive
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiTemplateParamDtoTest {

    private fun param(json: String) = ApiTemplateParamDto(JSONObject(json))

    @Test
    fun valueIsReadByItsType() {
        // "money" stays a string, so "150.50" keeps its trailing zero; the string "3" becomes the
        // number 3 under "integer"; "float" keeps 2.5; "datetime_interval" becomes an object with
        // start and end.
        assertEquals(JsonPrimitive("150.50"), param("""{"key":"k","type":"money","value":"150.50"}""").value)
        assertEquals(JsonPrimitive(3), param("""{"key":"k","type":"integer","value":"3"}""").value)
        assertEquals(JsonPrimitive(2.5), param("""{"key":"k","type":"float","value":2.5}""").value)
        val interval = param("""{"key":"k","type":"datetime_interval","value":{"start":"s","end":"e"}}""").value!!.asJsonObject
        assertEquals("s", interval.get("start").asString)
        assertEquals("e", interval.get("end").asString)
    }

    @Test
    fun missingValueGivesNullButMissingOrUnknownTypeThrows() {
        // A missing value gives null; a missing type throws JSONException from the constructor,
        // and an unknown type throws IllegalStateException.
        assertNull(param("""{"key":"k","type":"text"}""").value)
        assertThrows(JSONException::class.java) { param("""{"key":"k","value":"v"}""") }
        assertThrows(IllegalStateException::class.java) { param("""{"key":"k","type":"colour","value":"v"}""") }
    }

    @Test
    fun templateCollectsEveryParam() {
        val dto = ApiTemplateDto(JSONObject("""{"template":"{a} of {b}","values":[
            {"key":"a","type":"text","value":"x"},{"key":"b","type":"integer","value":2}]}"""))
        assertEquals("{a} of {b}", dto.template)
        // Params keep the order of the JSON array.
        assertEquals(listOf("a", "b"), dto.values!!.map { it.key })
    }
}
