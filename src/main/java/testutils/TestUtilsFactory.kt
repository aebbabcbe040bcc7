/*
 * Builds test utility objects; the settings read the private "test_utils" preferences file, and
 * building them also registers the shared LocatorMalfunctionPrefs instance.
 */
package testutils

import android.content.Context
import app.base.BaseApplication
import ru.mibetec.base.utils.ResettablePrefs

class TestUtilsFactory {
    fun getEmptySet(): Set<ResettablePrefs> = emptySet()

    fun createSettings(): LocatorMalfunctionSettings =
        BaseApplication.getContext().getSharedPreferences("test_utils", Context.MODE_PRIVATE)
            .let(::LocatorMalfunctionPrefs)
}
