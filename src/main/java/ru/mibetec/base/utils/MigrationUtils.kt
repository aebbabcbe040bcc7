package ru.mibetec.base.utils

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Recreates the table with the new schema, copying the old data and filling the added columns with the given values.
 * @param tableName - table name to migrate
 * @param newCreateCommand - the CREATE TABLE statement of the new table schema
 * @param columns - [added column name to its value for the existing rows].
 */
fun SupportSQLiteDatabase.migrateTableAddingColumns(
    tableName: String,
    newCreateCommand: String,
    vararg columns: Pair<String, Any?>
) {
    // 1. Collect old column names to transfer values
    val oldNames = getColumnNames(tableName).toMutableList()
    // These quoted names form the SELECT list. Added columns are spliced in later as literals.
    val oldNamesS = oldNames.map { "\"$it\"" }.toMutableList()

    // 2. Create the new table
    val tempTableName = "${tableName}_new"

    //  Changing table name in new query
    val newQuery = newCreateCommand.replace(tableName, tempTableName)
    // Every occurrence of tableName in newCreateCommand is replaced, so the statement must create
    // the table under that name.
    execSQL(newQuery)

    // Transferring values
    val newNames: List<String> = getColumnNames(tempTableName)
    val newNamesString = newNames.joinToString(separator = "\",\"", prefix = "\"", postfix = "\"")
    for (i in newNames.indices) {
        // Every new column must exist in the old table or be given in columns, otherwise error()
        // throws. Every old column must also exist in the new schema, or the SELECT yields more
        // values than the INSERT list.
        if (!oldNames.contains(newNames[i])) {
            val column = columns.firstOrNull { it.first == newNames[i] }
                ?: error("Column ${newNames[i]} not found in newCreateCommand, check your spelling")
            val columnName = column.first
            val value = column.second
            // Boolean becomes 1 or 0 and null becomes NULL. Long, Float and other types throw.
            val valueS = when (value) {
                is String -> "'$value'"
                is Int -> value.toString()
                is Double -> value.toString()
                is Boolean -> if (value) "1" else "0"
                null -> "NULL"
                else -> error("Unknown type: $value")
            }

            // Inserting at index i keeps the SELECT list aligned with newNames, assuming old
            // columns keep their relative order. Example: old (id, name), new (id, flag, name) and
            // flag to true give SELECT "id",1 AS 'flag',"name".
            oldNames.add(i, columnName)
            oldNamesS.add(i, "$valueS AS '$columnName'")
        }
    }
    val oldNamesString = oldNamesS.joinToString(",")

    val txOld = "INSERT INTO $tempTableName ($newNamesString) SELECT $oldNamesString FROM $tableName"
    execSQL(txOld)

    // 3. Remove the old table
    execSQL("DROP TABLE $tableName")

    // 4. change the table name to the correct one
    execSQL("ALTER TABLE $tempTableName RENAME TO $tableName")
}
/**
 * Recreates the table with the new schema, copying the data of all columns except the deleted ones.
 * @param tableName - table name to migrate
 * @param newCreateCommand - the CREATE TABLE statement of the new table schema
 * @param columnsToDelete - column names for deletion
 *
 * **Example**
 * ```
 * db.dropColumns(
 *              tableName = "table",
 *              newCreateCommand = """
 *                      CREATE TABLE 'table' (
 *                      'id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
 *                      'name_column' TEXT,
 *                      'new_column' INTEGER
 *                      )
 *                                  """.trimIndent(),
 *              //Listing columns for deletion
 *              columnsToDelete = arrayOf("deleting_column")
 *          )
 * ```
 */

fun SupportSQLiteDatabase.dropColumns(
    tableName: String,
    newCreateCommand: String,
    vararg columnsToDelete: String
) {
    // 1. Create new table
    // Collect old column names to transfer values
    val oldNames = getColumnNames(tableName).filter { it !in columnsToDelete }

    //Changing table name in new query
    val tempTableName = "${tableName}_new"
    val newQuery = newCreateCommand.replace(tableName, tempTableName)
    execSQL(newQuery)

    // 2. Transfer values
    val oldNamesString = oldNames.joinToString("\",\"", "\"", "\"")
    // The same list is used on both sides, so every remaining old column must exist in the new
    // schema. New columns absent from the old table get their defaults.
    val txOld = "INSERT INTO $tempTableName ($oldNamesString) SELECT $oldNamesString FROM $tableName"
    execSQL(txOld)

    // 3. Remove the old table
    execSQL("DROP TABLE $tableName")

    // 4. change the table name to the correct one
    execSQL("ALTER TABLE $tempTableName RENAME TO $tableName")
}

/**
 * Replaces every value of [columnName] with the result of [mapper], matching rows by [idColumnName].
 */
fun SupportSQLiteDatabase.mapColumnValue(
    tableName: String,
    idColumnName: String,
    columnName: String,
    mapper: (Any?) -> Any?
) {
    // mapper receives integers as Long and reals as Double, and a BLOB value throws. Only a Long,
    // Double or String result is written; any other result, including Int, stores NULL.
    query("SELECT $idColumnName, $columnName FROM $tableName").use { c ->
        val idColumnIndex = c.getColumnIndex(idColumnName)
        val valueColumnIndex = c.getColumnIndex(columnName)

        fun valueParser(columnIndex: Int, columnType: Int): Any? {
            return when (columnType) {
                Cursor.FIELD_TYPE_NULL -> {
                    null
                }
                Cursor.FIELD_TYPE_INTEGER -> {
                    c.getLong(columnIndex)
                }
                Cursor.FIELD_TYPE_FLOAT -> {
                    c.getDouble(columnIndex)
                }
                Cursor.FIELD_TYPE_STRING -> {
                    c.getString(columnIndex)
                }
                else -> error("Unknown column type $columnType")
            }
        }

        while (c.moveToNext()) {
            val idType = c.getType(idColumnIndex)
            val valueType = c.getType(valueColumnIndex)

            val idValue = valueParser(idColumnIndex, idType)
            val value = valueParser(valueColumnIndex, valueType)
            val newValue = mapper(value)

            val cv = ContentValues()
            when (newValue) {
                is Long -> cv.put(columnName, newValue)
                is Double -> cv.put(columnName, newValue)
                is String -> cv.put(columnName, newValue)
                else -> cv.putNull(columnName)
            }

            // Each row is matched by its id through a bind argument while the cursor is still
            // open.
            update(
                tableName,
                SQLiteDatabase.CONFLICT_NONE,
                cv,
                "$idColumnName = ?",
                arrayOf(idValue)
            )
        }
    }
}

fun SupportSQLiteDatabase.getColumnNames(tableName: String): List<String> {
    val result = mutableListOf<String>()
    query("pragma table_info($tableName)").use { c ->
        val nameColumnIndex = c.getColumnIndex("name")
        while (c.moveToNext()) {
            result.add(c.getString(nameColumnIndex))
        }
    }
    return result
}

fun SupportSQLiteDatabase.renameColumns(
    tableName: String,
    newCreateCommand: String,
    vararg columns: Pair<String, String>
) {
    // 1. Create new table
    val tempTableName = "${tableName}_new"

    //Changing table name in new query
    val newQuery = newCreateCommand.replace(tableName, tempTableName)
    execSQL(newQuery)

    // 2. Transfer values
    val newColumnNames = getColumnNames(tempTableName)
    val newColumnNamesString = newColumnNames.joinToString(prefix = "\"", separator = "\",\"", postfix = "\"")
    val oldColumnNames = mutableListOf<String>()
    for (i in newColumnNames.indices) {
        // Pairs map an old name to a new name. Example: "nm" to "name" puts "name" in the INSERT
        // list and "nm" in the SELECT. Unlisted columns are copied under the same name.
        val replaceColumn = columns.firstOrNull { it.second == newColumnNames[i] }

        if (replaceColumn != null) {
            oldColumnNames.add(replaceColumn.first)
        } else {
            oldColumnNames.add(newColumnNames[i])
        }
    }
    val oldColumnNamesString = oldColumnNames.map { "\"$it\"" }.joinToString(",")
    val txOld = "INSERT INTO $tempTableName ($newColumnNamesString) SELECT $oldColumnNamesString FROM $tableName"
    execSQL(txOld)

    // 3. Remove the old table
    execSQL("DROP TABLE $tableName")

    // 4. change the table name to the correct one
    execSQL("ALTER TABLE $tempTableName RENAME TO $tableName")
}
