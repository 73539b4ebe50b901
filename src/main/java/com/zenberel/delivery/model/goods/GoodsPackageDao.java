/*
 * Lists, stores and deletes GoodsPackage rows; GoodsPackageDaoImpl implements it over Room.
 */
package com.zenberel.delivery.model.goods;

import java.util.List;

public interface GoodsPackageDao {

    List<GoodsPackage> getAll();

    void insert(GoodsPackage goodsPackage);

    void delete(List<GoodsPackage> goodsPackages);
}
