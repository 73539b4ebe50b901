package com.zenberel.delivery.model.goods;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A goods package id with the time it was stored (table goods_packages).
 */
@Entity(tableName = "goods_packages")
public class GoodsPackage {

    @PrimaryKey
    private final long id;

    private final long time;

    public GoodsPackage(long id, long time) {
        this.id = id;
        this.time = time;
    }

    public long getId() {
        return id;
    }

    public long getTime() {
        return time;
    }
}
