/*
 * Keeps values of any type by string key in a private map.
 */
package navigation

class ResultStore {
    private val values = mutableMapOf<String, Any>()
}
