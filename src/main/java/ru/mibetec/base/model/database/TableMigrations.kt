package ru.mibetec.base.model.database

import android.database.Cursor
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * A migration step from [startVersion] to [endVersion] that runs [migrate] on the database.
 */
fun migration(startVersion: Int, endVersion: Int, migrate: SupportSQLiteDatabase.() -> Unit): Migration {
    return object : Migration(startVersion, endVersion) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.migrate()
        }
    }
}

/**
 * Brings [tableName] to the schema of [createTableSql] (a CREATE TABLE IF NOT EXISTS statement for
 * that table). Rows of an existing table are kept: every column both schemas have keeps its value,
 * each pair of [values] sets its column to the given value in every row (this is how a NOT NULL
 * column without DEFAULT gets a value), and columns the new schema doesn't declare are dropped.
 * A table that doesn't exist yet is just created.
 */
fun SupportSQLiteDatabase.recreateTable(
    tableName: String,
    createTableSql: String,
    vararg values: Pair<String, Any?>
) {
    rebuildTable(tableName, createTableSql, emptyMap(), values.toList())
}

/**
 * Like [recreateTable], for a schema that no longer has [removedColumns]; their data is dropped.
 */
fun SupportSQLiteDatabase.recreateTableWithoutColumns(
    tableName: String,
    createTableSql: String,
    vararg removedColumns: String
) {
    rebuildTable(tableName, createTableSql, emptyMap(), emptyList())
}

/**
 * Like [recreateTable]; each pair of [renamedColumns] names an old column first and the new
 * column that takes its values second.
 */
fun SupportSQLiteDatabase.recreateTableRenaming(
    tableName: String,
    createTableSql: String,
    vararg renamedColumns: Pair<String, String>
) {
    rebuildTable(tableName, createTableSql, renamedColumns.associate { (old, new) -> new to old }, emptyList())
}

/**
 * Rewrites [columnName] of every row of [tableName] with [convert] of its value, finding the rows
 * by [keyColumn]. Values come as stored: Long, Double, String, ByteArray or null.
 */
fun SupportSQLiteDatabase.convertColumn(
    tableName: String,
    keyColumn: String,
    columnName: String,
    convert: (Any?) -> Any?
) {
    val rows = mutableListOf<Pair<Any?, Any?>>()
    query("SELECT `$keyColumn`, `$columnName` FROM `$tableName`").use { cursor ->
        while (cursor.moveToNext()) {
            rows.add(cursor.valueAt(0) to cursor.valueAt(1))
        }
    }
    rows.forEach { (key, value) ->
        execSQL(
            "UPDATE `$tableName` SET `$columnName` = ? WHERE `$keyColumn` = ?",
            arrayOf(convert(value), key)
        )
    }
}

/**
 * The old rows are first copied aside, so no other table's foreign key is rewritten to point at a
 * renamed table. [sourceColumns] maps a new column to the old column it is filled from.
 */
private fun SupportSQLiteDatabase.rebuildTable(
    tableName: String,
    createTableSql: String,
    sourceColumns: Map<String, String>,
    values: List<Pair<String, Any?>>
) {
    val oldColumns = columnsOf(tableName)
    if (oldColumns.isEmpty()) {
        execSQL(createTableSql)
        return
    }

    val copyTable = "${tableName}_old"
    execSQL("DROP TABLE IF EXISTS `$copyTable`")
    execSQL("CREATE TABLE `$copyTable` AS SELECT * FROM `$tableName`")
    execSQL("DROP TABLE `$tableName`")
    execSQL(createTableSql)

    val valueColumns = values.map { it.first }
    val copiedColumns = columnsOf(tableName)
        .filter { it !in valueColumns }
        .mapNotNull { column ->
            val source = sourceColumns[column] ?: column
            if (source in oldColumns) column to source else null
        }

    val targets = copiedColumns.map { it.first } + valueColumns
    if (targets.isNotEmpty()) {
        val selected = copiedColumns.map { "`${it.second}`" } + values.map { "?" }
        execSQL(
            "INSERT INTO `$tableName` (${targets.joinToString(", ") { "`$it`" }}) " +
                "SELECT ${selected.joinToString(", ")} FROM `$copyTable`",
            values.map { it.second }.toTypedArray()
        )
    }
    execSQL("DROP TABLE `$copyTable`")
}

/**
 * The column names of [tableName] in declaration order; empty when there is no such table.
 */
private fun SupportSQLiteDatabase.columnsOf(tableName: String): List<String> {
    val columns = mutableListOf<String>()
    query("PRAGMA table_info(`$tableName`)").use { cursor ->
        val nameIndex = cursor.getColumnIndexOrThrow("name")
        while (cursor.moveToNext()) {
            columns.add(cursor.getString(nameIndex))
        }
    }
    return columns
}

private fun Cursor.valueAt(index: Int): Any? {
    return when (getType(index)) {
        Cursor.FIELD_TYPE_INTEGER -> getLong(index)
        Cursor.FIELD_TYPE_FLOAT -> getDouble(index)
        Cursor.FIELD_TYPE_STRING -> getString(index)
        Cursor.FIELD_TYPE_BLOB -> getBlob(index)
        else -> null
    }
}
