package db.access

import util.function.NoArgFunction

/**
 * Gives access to DAOs looked up by class, and runs code as one transaction.
 */
interface DaoProvider {
    /**
     * @param daoClass Класс Dao, который возвращает один из методов базы данных
     * @return Dao
     */
    fun <T> getDao(daoClass: Class<T>): T

    /**
     * Выполнить код как транзакцию
     */
    fun runInTransaction(runnable: NoArgFunction<Unit>)
}
