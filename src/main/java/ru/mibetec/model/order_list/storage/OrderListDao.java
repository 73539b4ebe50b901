/*
 * Persistence contract for order list items grouped by list type: read one list, delete one list,
 * and insert a batch of records.
 */
package ru.mibetec.model.order_list.storage;

import java.util.List;

public interface OrderListDao {
    
    public abstract List<ru.mibetec.model.order_list.storage.OrderListItemRecord> getByListType(
    ru.mibetec.model.order_list.storage.OrderListItemRecord.ListType listType);
    
    public abstract void deleteByListType(
    ru.mibetec.model.order_list.storage.OrderListItemRecord.ListType type);
    
    public abstract void insertAll(
    List<ru.mibetec.model.order_list.storage.OrderListItemRecord> list);
}
