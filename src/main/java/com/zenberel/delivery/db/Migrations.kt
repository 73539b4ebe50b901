package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The CourierDatabase steps by the versions they join. Each CourierDatabaseMigrationN object is one
 * step of the chain, in order; the versions it is not listed for are covered in CourierDatabase itself.
 */
internal object Migrations {
    val Migration2To3: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration2
    val Migration3To4: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration3
    val Migration5To6: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration4
    val Migration6To7: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration5
    val Migration7To8: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration6
    val Migration8To9: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration7
    val Migration10To11: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration8
    val Migration12To13: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration9
    val Migration15To16: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration11
    val Migration16To17: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration12
    val Migration17To18: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration13
    val Migration18To19: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration14
    val Migration19To20: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration15
    val Migration20To21: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration16
    val Migration21To22: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration17
    val Migration22To23: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration18
    val Migration23To24: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration19
    val Migration24To25: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration20
    val Migration25To26: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration21
    val Migration26To27: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration22
    val Migration27To28: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration23
    val Migration28To29: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration24
    val Migration29To30: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration25
    val Migration30To31: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration26
    val Migration31To32: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration27
    val Migration32To33: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration28
    val Migration33To34: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration29
    val Migration34To35: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration30
    val Migration35To36: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration31
    val Migration36To37: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration32
    val Migration37To38: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration33
    val Migration38To39: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration34
    val Migration39To40: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration35
    val Migration40To41: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration36
    val Migration41To42: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration37
    val Migration42To43: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration38
    val Migration43To44: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration39
    val Migration44To45: (SupportSQLiteDatabase) -> Unit = CourierDatabaseMigration40
}
