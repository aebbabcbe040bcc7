/*
 * Room row in the client_config table that holds one configuration value under a unique string
 * key.
 */
package ru.mibetec.model.appconfig.client.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "client_config")
data class AppClientConfigEntry(
    @PrimaryKey
    @ColumnInfo(name = "key")
    val key: String,
    @ColumnInfo(name = "value")
    val value: String,
)
