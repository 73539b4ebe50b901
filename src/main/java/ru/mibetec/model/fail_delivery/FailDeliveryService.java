/*
 * Declares the failed-delivery contract: one call lists the CheckinIssue choices for a Point as a
 * Single, and the other reports a failed delivery as a Completable.
 */
package ru.mibetec.model.fail_delivery;

import android.location.Location;

import checkin.domain.ReturnInfo;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

import ru.mibetec.model.fail_delivery.local.CheckinIssue;
import ru.mibetec.model.order.local.Point;

/**
 * loadCheckinIssues gives the issues the courier may report at a point.
 */
public interface FailDeliveryService {

    Single<List<CheckinIssue>> loadCheckinIssues(Point point);

    /**
     * The Completable carries no value, only completion or an error.
     */
    Completable failDelivery(String firstName, String lastName, CheckinIssue issue, Location location, ReturnInfo details, BigDecimal price, File file);

}
