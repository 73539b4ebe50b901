/*
 * Marks a database that offers the DatabaseAccess operations and adds no members of its own.
 */
package ru.mibetec.base.model.database;

public interface CacheDatabase extends DatabaseAccess {
}
