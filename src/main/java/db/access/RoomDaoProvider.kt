/*
 * Finds a DAO on a Room database by scanning the database class's own declared methods for one
 * whose return type fits the requested class, calling that method and caching the result per
 * requested class. Transactions are handed to Room's runInTransaction.
 */
package db.access

import androidx.room.RoomDatabase
import util.function.NoArgFunction

/**
 * Позволяет получать [androidx.room.Dao] по его классу
 */
open class RoomDaoProvider(private val roomDatabase: RoomDatabase) : DaoProvider {

    private val daoCache: HashMap<Class<*>, Any> = HashMap()

    private fun runCallback(callback: NoArgFunction<Unit>) {
        callback.invoke()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getDao(daoClass: Class<T>): T {
        // A cache hit skips reflection entirely; the stored object came from an earlier successful
        // lookup for the same class.
        daoCache[daoClass]?.let { return it as T }

        try {
            roomDatabase.javaClass.declaredMethods.onEach {
                // берём первый метод базы, тип результата которого годится для каста к daoClass
                if (daoClass.isAssignableFrom(it.returnType)) {
                    // The method is invoked with no arguments, so a matching method that takes
                    // parameters fails here and is reported as not found.
                    val dao = it.invoke(roomDatabase)
                    daoCache[daoClass] = dao as Any
                    return dao as T
                }
            }

            // Thrown inside the try so that the catch below wraps it, just like any reflection or
            // invoke failure.
            throw Exception("No method with assignable return type")
        } catch (th: Throwable) {
            throw RuntimeException(
                    "Cannot find dao "
                            + daoClass.simpleName + " in database " + roomDatabase.javaClass.simpleName,
                    th
            )
        }
    }

    override fun runInTransaction(runnable: NoArgFunction<Unit>) {
        roomDatabase.runInTransaction {
            runCallback(runnable)
        }
    }
}
