package ru.mibetec.model.fail_delivery;

import android.location.Location;

import delivery.DeliveryDetails;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;
import java.math.BigDecimal;

import ru.mibetec.model.fail_delivery.local.CheckinIssue;
import ru.mibetec.model.order.local.Point;

/**
 * checkPoint returns a raw Single, so callers receive an untyped value and cast it themselves.
 */
public interface FailDeliveryService {

    Single checkPoint(Point point);

    Completable failDelivery(String firstName, String lastName, CheckinIssue issue, Location location, DeliveryDetails details, BigDecimal price, File file);

}
