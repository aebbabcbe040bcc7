/*
 * Declares the reads and writes for the stored server config: one read that returns a single
 * config with its child lists, a delete of all config rows, and replace-on-conflict inserts for
 * the config and for each child table.
 */
package ru.mibetec.model.appconfig.server.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface AppServerConfigDao {
    @Transaction
    @Query("SELECT * FROM AppServerConfig LIMIT 1")
    fun getServerConfig(): ServerConfig?

    /**
     * The child rows go with their config through ON DELETE CASCADE.
     */
    @Query("DELETE FROM AppServerConfig")
    fun deleteAll()

    /**
     * Returns the row id of the inserted config, which child rows use as parentId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConfig(config: AppServerConfig): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertInstructions(instructions: List<CourierInstruction>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRequestBalanceRules(rules: List<RequestBalanceRule>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTopUpBalanceMethods(methods: List<TopUpBalanceMethod>)
}
