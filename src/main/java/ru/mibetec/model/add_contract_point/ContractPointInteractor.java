/*
 * Declares two ways to add a contract point: one returns a Completable that only signals success
 * or failure, and the other also takes a photo Bitmap and emits an AddContractPointResult.
 */
package ru.mibetec.model.add_contract_point;

import android.graphics.Bitmap;

import io.reactivex.Completable;
import io.reactivex.Single;

import contractpoint.AddContractPointResult;
import ru.mibetec.base.utils.GeoLocation;

public interface ContractPointInteractor {
    Completable addContractPoint(GeoLocation from, GeoLocation deliveryLocation, String comment);

    Single<AddContractPointResult> addContractPointWithPhoto(GeoLocation from, GeoLocation deliveryLocation, String comment, Bitmap photo);
}
