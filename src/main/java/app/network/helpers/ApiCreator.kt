/*
 * Contract for building typed network API clients, either from a Java class with a chosen API type
 * or from a BaseApi Kotlin class.
 */
package app.network.helpers

import com.google.gson.GsonBuilder
import kotlin.reflect.KClass
import ru.mibetec.base.model.network.ApiType

interface ApiCreator {
    fun <T> createApi(api: Class<T>, apiType: ApiType = ApiType.LEGACY_1_x, gsonBuilder: GsonBuilder = GsonBuilder(), tag: String = "DeliveryApp"): T

    fun <T : BaseApi> create(api: KClass<T>, tag: String, builder: GsonBuilder = GsonBuilder()): T
}
