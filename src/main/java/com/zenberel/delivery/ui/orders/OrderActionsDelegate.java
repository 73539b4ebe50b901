/*
 * Drives a courier's actions on orders and their points from the screens. It covers taking or
 * abandoning an order, arriving at and starting a point, checking in (plainly, with a photo, with
 * a signature or with a code) and sending COD and backpayment photos. Public methods either send a
 * request right away or open a dialog or an activity with a fixed request code. The host activity
 * passes each result to handleActivityResult, which loads the photo and sends it through the
 * matching submit method. Check-in results pass through checkInFlow, which may show an NPS survey,
 * and then reach the registered OrderPointListener instances and a result dialog. The only state
 * is the injected collaborators and the listener list inherited from ListenerList.
 */
package com.zenberel.delivery.ui.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.clock.Clock;
import app.context.AppSchedulers;
import app.format.TemplateFormatter;
import app.res.ColorIds;
import app.res.StringResourceIds;

import ru.mibetec.base.model.network.error.ApiError;

import functions.ThreeArgFunction;

import order.remote.AbandonOrderApi;
import order.remote.AutoCancelResponse;
import order.remote.OrderApi;
import order.remote.OrderIdHolder;
import order.remote.StartPointExecutionRequest;
import order.remote.TakeOrderRequest;

import support.chat.ChatApi;

import com.zenberel.delivery.model.ListenerList;
import com.zenberel.delivery.model.order.OrderProviderContractExtKt;
import com.zenberel.delivery.ui.camera.SelectImageUtils;
import com.zenberel.delivery.ui.checkin.code.CodeCheckInActivity;
import com.zenberel.delivery.ui.main.MainActivity;
import com.zenberel.delivery.ui.main.MainPath;
import com.zenberel.delivery.ui.order_bottom_button.AddressAction;
import com.zenberel.delivery.ui.top_up.TopUpBalanceActivity;
import com.zenberel.utils.BitmapUtils;
import com.zenberel.utils.ImageFileUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Minutes;
import org.joda.time.base.AbstractInstant;

import ru.mibetec.base.formatter.datetime.DateTimeFormat;
import ru.mibetec.base.formatter.datetime.IntervalFormat;
import ru.mibetec.base.logging.Log;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.network.error.ApiErrorCode;
import ru.mibetec.base.model.network.error.ApiException;
import ru.mibetec.base.model.templates.local.ApiTemplate;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.ui.alerts.AlertDialogUtilsKt;
import ru.mibetec.base.ui.alerts.AlertIcon;
import ru.mibetec.base.ui.alerts.AlertOption;
import ru.mibetec.base.ui.alerts.AlertStyle;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.ui.alerts.DProgressDialog;
import ru.mibetec.base.ui.alerts.PhotoSource;
import ru.mibetec.base.ui.snackbar.SnackbarPlus;
import ru.mibetec.base.ui.views.LinkableTextView;
import ru.mibetec.base.utils.AutoclickerDetector;
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer;
import ru.mibetec.base.utils.DelayedProgressSingleDialogTransformer;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.events.OrderEvents;
import ru.mibetec.model.analytics.events.TopUpEvents;
import ru.mibetec.model.analytics.events.FirstOrderAcceptedEvent;
import ru.mibetec.model.analytics.events.OrderAccepted;
import ru.mibetec.model.analytics.events.OrderPointArrivalServerRespFailed;
import ru.mibetec.model.analytics.events.OrderPointArrivalInvalidStateEvent;
import ru.mibetec.model.analytics.events.OrderPointArrivalSucceedEvent;
import ru.mibetec.model.appconfig.client.local.ChatType;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.checkin.local.CheckInResult;
import ru.mibetec.model.checkin.local.OfflineRequestException;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.courier.local.models.CourierWithRelations;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.nps_survey.NpsSurveyProvider;
import ru.mibetec.model.order.OrderDataSource;
import ru.mibetec.model.order.local.DalveDorResource;
import ru.mibetec.model.order.local.ArrivalStatus;
import ru.mibetec.model.order.local.DenyReasonCode;
import ru.mibetec.model.order.local.Order;
import ru.mibetec.model.order.local.OrdersUpdateContext;
import ru.mibetec.model.order.local.Point;
import ru.mibetec.model.order_list.OrderListItemsMode;
import ru.mibetec.model.order_list.OrderListItemsContract;
import ru.mibetec.model.vehicle.VehicleRepository;
import ru.mibetec.ui.camera.CameraActivity;
import ru.mibetec.ui.camera.PhotoType;
import ru.mibetec.ui.checkin_issues.CheckInIssuesActivity;
import ru.mibetec.ui.nps_survey.flow.NpsSurveyFlowFragment;

/**
 * Listeners come from the ListenerList base through getListeners(). Every notification below runs
 * inside a subscriber that observes on AppSchedulers' main scheduler or inside a dialog button
 * handler, so listeners are called on that scheduler's thread.
 */
public class OrderActionsDelegate extends ListenerList<OrderPointListener> {
    /**
     * Used only to take an order and to start a point's execution, both as Completables that are
     * then chained to an order load.
     */
    private final OrderApi orderInteractor;
    private final AppConfigRepository appConfigProvider;
    /**
     * Supplies the order state: awaitOrderIsActive after a take, arrive for point arrival and
     * updateOrder after a point is started.
     */
    private final OrderDataSource orderProvider;
    /**
     * Sends every kind of check-in and photo (plain, photo, without GPS, code request, COD and
     * backpayment photo), and each result is routed through checkInFlow.
     */
    private final CheckInProvider checkInProvider;
    /**
     * Abandon endpoint; used for requestOrderAbandon and also handed to DalveDorResource in
     * showAbandonReasons.
     */
    private final AbandonOrderApi orderApi;
    /**
     * Clock whose now() is the reference time for the arrival status messages; it is also passed
     * into DalveDorResource.
     */
    private final Clock dalveDorRepo;
    private final ChatApi chatHelper;
    /**
     * Autoclicker detector; a take request is flagged as suspicious only when both
     * hasEnabledAccessibilityService and isDetecting return true.
     */
    private final AutoclickerDetector permissions;
    private final Strings stringResources;
    private final CourierProvider courierProvider;
    /**
     * Reloaded after a take, a confirmed abandon and some arrival errors so the order list catches
     * up with the server.
     */
    private final OrderListItemsContract orderListManager;
    private final Country country;
    private final NpsSurveyProvider npsSurveyProvider;
    private final LocationTrackingProvider locationTrackingProvider;
    /**
     * Formats server-provided ApiTemplate titles and bodies for the check-in notification dialog;
     * despite its name it is used only in formatTemplate.
     */
    private final TemplateFormatter checkInAnalytics;
    private final VehicleRepository vehicleProvider;

    /**
     * The parameter order differs from the field order. AbandonOrderApi and OrderApi are separate
     * types in different positions, so a caller that swaps them fails to compile rather than
     * miswiring. Every argument is stored as-is, with no null checks.
     */
    public OrderActionsDelegate(
            AbandonOrderApi orderApi,
            AppConfigRepository appConfigProvider,
            OrderDataSource orderProvider,
            OrderListItemsContract orderListManager,
            CheckInProvider checkInProvider,
            CourierProvider courierProvider,
            NpsSurveyProvider npsSurveyProvider,
            Country country,
            ChatApi chatHelper,
            AutoclickerDetector permissions,
            OrderApi orderInteractor,
            LocationTrackingProvider locationTrackingProvider,
            Clock dalveDorRepo,
            Strings stringResources,
            TemplateFormatter checkInAnalytics,
            VehicleRepository vehicleProvider) {
        this.appConfigProvider = appConfigProvider;
        this.courierProvider = courierProvider;
        this.orderProvider = orderProvider;
        this.orderListManager = orderListManager;
        this.checkInProvider = checkInProvider;
        this.npsSurveyProvider = npsSurveyProvider;
        this.country = country;
        this.chatHelper = chatHelper;
        this.orderApi = orderApi;
        this.permissions = permissions;
        this.dalveDorRepo = dalveDorRepo;
        this.stringResources = stringResources;
        this.orderInteractor = orderInteractor;
        this.locationTrackingProvider = locationTrackingProvider;
        this.checkInAnalytics = checkInAnalytics;
        this.vehicleProvider = vehicleProvider;
    }

    /**
     * Request codes are chosen by photo type: BACKPAYMENT uses 102 for the camera and 103 for the
     * gallery, and any other type (COD from openCodPhoto) uses 121 and 122. handleActivityResult
     * depends on these exact values to choose the gallery copy step and the submit method, so
     * changing one here needs the same change there.
     */
    public void showPhotoSourceChooser(final AppCompatActivity activity, final PhotoType type) {
        final int photoRequestCode = type == PhotoType.BACKPAYMENT ? 102 : 121;
        final int galleryRequestCode = type == PhotoType.BACKPAYMENT ? 103 : 122;

        AlertDialogUtilsKt.showPhotoSourceChoice(
                activity,
                (source) -> {
                    // Only CAMERA and GALLERY are handled; any other source value opens nothing
                    // and the chooser still returns Unit.
                    switch (source) {
                        case CAMERA: {
                            // The camera gets a null file path and a null return intent, so its
                            // result carries no returnable data. That works because codes 102 and
                            // 121 only read the photo, never extras.
                            CameraActivity.Companion.startCameraActivityForResult(activity, photoRequestCode, null, type, null);
                            break;
                        }
                        case GALLERY: {
                            ImageFileUtils.startImagePicker(activity, galleryRequestCode);
                            break;
                        }
                    }
                    // The chooser callback is a Kotlin function type, so the Java lambda must
                    // return Unit.INSTANCE.
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Opens the checkin from camera.
     *
     * @param addressId         Point for checkin.
     * @param filePath          Passed to the camera as its title; the camera writes its own temp file.
     * @param courierLocation   Courier Location.
     * @param paidWaitingMinute Paid waiting minutes
     */
    public void openCheckInCamera(final AppCompatActivity activity, final String orderId, final String addressId, final String filePath,
                                  Location courierLocation, Integer paidWaitingMinute) {
        // The return intent rides along with the camera and comes back inside the result under
        // "returnable_data". handleActivityResult reads "address_id", "courier_location" and
        // "paid_wait_minutes" back from it, so these key names must match there. The Integer
        // minutes are stored through the Serializable overload and read back with
        // getSerializableExtra and a cast, which keeps a null value intact.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("order_id", orderId);
        returnIntent.putExtra("address_id", addressId);
        returnIntent.putExtra("courier_location", courierLocation);
        returnIntent.putExtra("paid_wait_minutes", paidWaitingMinute);
        // Request code 101 marks a photo check-in in handleActivityResult, where the bitmap goes
        // to submitCheckInWithPhoto.
        CameraActivity.Companion.startCameraActivityForResult(activity, 101, filePath, PhotoType.CHECKIN, returnIntent);
    }

    /**
     * Opens checkin activity.
     *
     * @param addressId Point for check in.
     */
    public void openCheckInActivity(final AppCompatActivity activity, String orderId, String addressId, String backPaymentDescription, String tag,
                                    Location courierLocation, Integer paidWaitingMinute) {
        // Same extras as the camera path, but this path ends at
        // SignatureActivityBase.REQUEST_LEAVE_SIGN. There handleActivityResult expects them under
        // "INTENT_PARAM_RETURNABLE_DATA" and takes the order from its own argument rather than
        // from "order_id".
        Intent returnIntent = new Intent();
        returnIntent.putExtra("order_id", orderId);
        returnIntent.putExtra("address_id", addressId);
        returnIntent.putExtra("courier_location", courierLocation);
        returnIntent.putExtra("paid_wait_minutes", paidWaitingMinute);
        SignatureActivityBase.startHandSignature(activity, tag, backPaymentDescription, returnIntent);
    }

    /**
     * The request is only sent after the courier confirms. A progress dialog covers the call, and
     * the result goes either to onAbandonSuccess or to a generic error dialog. The negative button
     * has no handler, so cancelling sends nothing.
     */
    public void confirmAbandon(final Context context, final String orderId) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setTitleRes(StringResourceIds.abandon_order_title);
        builder.setMessageRes(StringResourceIds.abandon_order_confirm_message);

        builder.setPositiveButton(context.getString(StringResourceIds.abandon_order_confirm), (it, button) -> {

            // The progress dialog is created inside the click handler, so it exists only while a
            // request is in flight. doFinally dismisses it after success or error, before or after
            // the subscriber runs depending on the operator order.
            final Dialog progressDialog = DProgressDialog.showWithMessage(context, null, context.getString(StringResourceIds.please_wait));

            orderApi.requestOrderAbandon(new OrderIdHolder(orderId))
                    .observeOn(AppSchedulers.getMainScheduler())
                    .doFinally(progressDialog::dismiss)
                    .subscribe(response -> onAbandonSuccess(context, orderId, response), throwable -> showAbandonError(context, throwable));
        });

        builder.setNegativeButton(StringResourceIds.cancel, null);

        builder.build().show(context);
    }

    /**
     * Chooses between two follow-ups. If the server did not auto-cancel the order and either
     * configured chat type is INTERCOM, a support conversation opens with a prefilled message
     * naming the order. Otherwise a non-cancelable dialog confirms the abandon, and its OK button
     * reloads the list and opens the active orders. For example, an auto-cancelled response shows
     * the dialog even when that chat is configured.
     */
    private void onAbandonSuccess(final Context context, final String orderId, final AutoCancelResponse resp) {
        ChatType clientChatType = appConfigProvider.getClientAppConfigStore().getChatType();

        // Either the client chat type or the support chat type being INTERCOM is enough to count
        // as having a chat.
        boolean hasChat = clientChatType == ChatType.INTERCOM || appConfigProvider.getClientAppConfigStore().getSupportChatType() == ChatType.INTERCOM;

        if (!resp.isAutoCanceled() && hasChat) {
            String comment = context.getString(StringResourceIds.abandon_chat_message, orderId);

            chatHelper.openConversation(context, comment);

        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            builder.setTitleRes(StringResourceIds.abandon_order_title);
            builder.setMessageRes(StringResourceIds.abandon_order_done_message);
            builder.setPositiveButton(StringResourceIds.ok, (it, button) -> openMainOrders(context, it, button));
            builder.setCancelable(false);

            builder.build().show(context);
        }
    }

    /**
     * The throwable is not inspected; every failed abandon shows the same title and message.
     */
    private static void showAbandonError(Context context, Throwable throwable) {
        DAlertDialog.showMessage(context, context.getString(StringResourceIds.error_title), context.getString(StringResourceIds.abandon_order_error_message));
    }

    /**
     * The next list page is requested before MainActivity is opened on the active orders path; the
     * dialog arguments only satisfy the click listener signature.
     */
    private void openMainOrders(Context context, DialogInterface dialogInterface, int i) {
        orderListManager.loadNextPage();

        MainActivity.launchWithPath(context, MainPath.Orders.Active.INSTANCE);
    }

    /**
     * Asks dialog with abandon reasons.
     */
    public void showAbandonReasons(Context context, String orderId, ThreeArgFunction callback) {
        // Only wires objects together: DalveDorResource gets the abandon API, the order ID and the
        // clock, and DalveDorView receives it with the caller's callback. Whatever is chosen in
        // that view is handled there and by the callback, not here.
        DalveDorView.show(context, new DalveDorResource(orderApi, orderId, dalveDorRepo), callback);
    }

    public void openCodPhoto(AppCompatActivity activity) {
        // COD photos use request codes 121 (camera) and 122 (gallery), which handleActivityResult
        // sends to submitPaymentPhoto.
        showPhotoSourceChooser(activity, PhotoType.COD);
    }

    public void openBackpaymentPhoto(AppCompatActivity activity) {
        // Backpayment photos use 102 (camera) and 103 (gallery), which handleActivityResult sends
        // to submitDeliveryPhoto.
        showPhotoSourceChooser(activity, PhotoType.BACKPAYMENT);
    }

    /**
     * Sends the backpayment photo.
     */
    private void submitDeliveryPhoto(final AppCompatActivity activity, final Order order, Bitmap photoBitmap) {
        // Sends the bitmap as JPEG bytes with the last known location, which may be null. The
        // result then runs through checkInFlow so a completed order can trigger the survey.
        // Success shows either the plain sent message or the server's rating notification, and
        // failure goes to showPhotoSubmitError. The progress dialog is shown synchronously before
        // the request is built and is dismissed by doFinally.
        final Dialog progressDialog = DProgressDialog.showWithMessage(activity, null, activity.getString(StringResourceIds.please_wait));
        checkInProvider.sendBackpaymentPhoto(order.getId(), locationTrackingProvider.getLastLocation(), BitmapUtils.toJpegBytes(photoBitmap))
                .flatMap((res) ->
                        checkInPhotoRetrySingle(activity, res))
                .observeOn(AppSchedulers.getMainScheduler())
                .doFinally(progressDialog::dismiss).subscribe((result) -> {
                    onPhotoCheckInNoResult(activity, result);
                }, (error) -> {
                    showPhotoSubmitError(activity, error);
                })
                .isDisposed();
    }

    /**
     * Only an ApiException carries a code; any other throwable, or an ApiException whose error or
     * code is null, counts as UNKNOWN_ERROR. Only COURIER_PAYMENT_PHOTO_IS_INVALID gets its own
     * text, and everything else shows the COD photo error. The dialog is non-cancelable, so it
     * must be closed with OK.
     */
    private static void showPaymentPhotoError(final AppCompatActivity activity, Throwable error) {
        final ApiError error2 = error instanceof ApiException ? ((ApiException) error).getError() : null;
        ApiErrorCode errorCode = error2 != null ? error2.getCode() : null;
        if (errorCode == null) {
            errorCode = ApiErrorCode.UNKNOWN_ERROR;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.setTitleRes(StringResourceIds.error_title);

        if (errorCode.equals(ApiErrorCode.COURIER_PAYMENT_PHOTO_IS_INVALID)) {
            builder.setMessageRes(StringResourceIds.payment_photo_invalid_message);
        } else {
            builder.setMessageRes(StringResourceIds.cod_photo_error_message);
        }

        builder.setCancelable(false);
        builder.setPositiveButton(StringResourceIds.ok, null);
        builder.build().show(activity);
    }

    /**
     * Same decision as showPaymentPhotoError, but the fallback text is the backpayment one. For
     * example, a network failure without an ApiException shows backpayment_photo_error_message.
     */
    private static void showPhotoSubmitError(final AppCompatActivity activity, Throwable error) {
        final ApiError error2 = error instanceof ApiException ? ((ApiException) error).getError() : null;
        ApiErrorCode errorCode = error2 != null ? error2.getCode() : null;
        if (errorCode == null) {
            errorCode = ApiErrorCode.UNKNOWN_ERROR;
        }

        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.setTitleRes(StringResourceIds.error_title);

        if (errorCode.equals(ApiErrorCode.COURIER_PAYMENT_PHOTO_IS_INVALID)) {
            builder.setMessageRes(StringResourceIds.payment_photo_invalid_message);
        } else {
            builder.setMessageRes(StringResourceIds.backpayment_photo_error_message);
        }

        builder.setCancelable(false);
        builder.setPositiveButton(StringResourceIds.ok, null);
        builder.build().show(activity);
    }

    /**
     * When the server attached a rating notification, that dialog replaces the plain "sent"
     * message rather than adding to it.
     */
    private void onPhotoCheckInNoResult(final AppCompatActivity activity, CheckInResult result) {
        if (result.getRatingNotification() == null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setMessageRes(StringResourceIds.backpayment_photo_sent_message);

            builder.setCancelable(false);
            builder.setPositiveButton(StringResourceIds.ok, null);
            builder.build().show(activity);
        } else {
            showCheckInMessage(activity, result.getRatingNotification());
        }
    }

    private SingleSource<CheckInResult> checkInPhotoRetrySingle(AppCompatActivity activity, CheckInResult checkInResult) {
        // Thin wrapper so the backpayment path shares checkInFlow's survey handling.
        return checkInFlow(activity, checkInResult);
    }

    /**
     * Submit checkin photo taken with the camera
     */
    private void submitCheckInWithPhoto(final AppCompatActivity activity, final Order order, final String addressId,
                                        Bitmap photoBitmap, String position, String name, Location courierLocation, Integer paidWaitingMinute) {
        // The order must contain a point with addressId: requireNonNull throws
        // NullPointerException otherwise, and the request is never sent.
        final Dialog progressDialog = DProgressDialog.showWithMessage(activity, null, activity.getString(StringResourceIds.please_wait));
        Point point = order.getPoint(addressId);
        Objects.requireNonNull(point);
        // Sends the photo check-in with the location and paid waiting minutes that travelled
        // through the camera intent, plus the recipient position and name read from the result,
        // which may be null. Success counts the point as finished via onCheckInSuccess, and
        // failure is sorted by showCheckInError.
        checkInProvider.checkInWithPhoto(order.getId(), point, courierLocation, position, name, paidWaitingMinute, BitmapUtils.toJpegBytes(photoBitmap))
                .flatMap((res) -> checkInPhotoSingle(activity, res))
                .observeOn(AppSchedulers.getMainScheduler())
                .doFinally(progressDialog::dismiss).subscribe((result) -> {
                    onCheckInSuccess(order, addressId, activity, result);
                }, (error) -> {
                    showCheckInError(activity, error);
                })
                .isDisposed();
    }

    /**
     * Submit checkin without gps
     */
    private void submitCheckInWithPhotoAndName(final AppCompatActivity activity, Bitmap photoBitmap, final Order order, final String addressId, String position, String name, Location courierLocation, Integer paidWaitingMinute) {
        // Same precondition as submitCheckInWithPhoto: the order must contain the point, or
        // requireNonNull throws before any request.
        final Dialog progressDialog = DProgressDialog.showWithMessage(activity, null, activity.getString(StringResourceIds.please_wait));
        Point point = order.getPoint(addressId);
        Objects.requireNonNull(point);
        // Used for signature results: it calls checkInWithoutGps, and success goes to
        // onGpsCheckInSuccess, which reports the point as started, not finished.
        checkInProvider.checkInWithoutGps(order.getId(), point, courierLocation, position, name, paidWaitingMinute, BitmapUtils.toJpegBytes(photoBitmap))
                .flatMap((res) -> checkInGpsSingle(activity, res))
                .observeOn(AppSchedulers.getMainScheduler())
                .doFinally(progressDialog::dismiss).subscribe((result) -> {
                    onGpsCheckInSuccess(order, addressId, activity, result);
                }, (error) -> {
                    onPhotoCheckInError(activity, error);
                }).isDisposed();
    }

    /**
     * Handles GPS checkin result
     */
    private SingleSource<CheckInResult> checkInGpsSingle(AppCompatActivity activity, CheckInResult checkInResult) {
        // Wrapper so the signature path shares checkInFlow's survey handling.
        return checkInFlow(activity, checkInResult);
    }

    /**
     * Handles photo checkin result
     */
    private SingleSource<CheckInResult> checkInPhotoSingle(AppCompatActivity activity, CheckInResult checkInResult) {
        // Wrapper so the camera check-in path shares checkInFlow's survey handling.
        return checkInFlow(activity, checkInResult);
    }

    /**
     * Show error on gps checkin
     */
    private void onPhotoCheckInError(AppCompatActivity activity, Throwable error) {
        // Only an OfflineRequestException supplies both the resend flag and an API code; any other
        // throwable keeps false and UNKNOWN_ERROR and falls to the generic message. The resend
        // case wins over the code, so a resendable error with FAR_AWAY_FROM_POINT still shows the
        // queued message.
        boolean canResend = false;
        ApiErrorCode apiErrorCode = ApiErrorCode.UNKNOWN_ERROR;
        if (error instanceof OfflineRequestException) {
            OfflineRequestException requestException = (OfflineRequestException) error;
            canResend = requestException.getCanBeResent();
            apiErrorCode = requestException.getApiErrorCode();
        }
        if (canResend) {
            //Will resend
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitleRes(StringResourceIds.error_title);
            builder.setMessageRes(StringResourceIds.check_in_queued_message);
            builder.setCancelable(false);
            builder.setPositiveButton(StringResourceIds.ok, null);
            builder.build().show(activity);
            //Need refresh orders
            for (OrderPointListener orderPointListener : getListeners()) {
                orderPointListener.onRefreshRequested();
            }
        } else if (apiErrorCode == ApiErrorCode.FAR_AWAY_FROM_POINT) {
            // A far-away error that cannot be resent gets the dialog that offers the app settings.
            showFarAwayError(activity);
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitleRes(StringResourceIds.error_title);
            builder.setMessageRes(StringResourceIds.check_in_error_message);
            builder.setCancelable(false);
            builder.setPositiveButton(StringResourceIds.ok, null);
            builder.build().show(activity);
        }
    }

    /**
     * Handles successful gps checkin
     */
    private void onGpsCheckInSuccess(Order order, String addressId, AppCompatActivity activity, CheckInResult checkInResult) {
        // Each listener receives the point and whether a rating notification follows, so it can
        // hold back its own feedback; the notification dialog is shown only after all listeners
        // have run.
        for (OrderPointListener listener : getListeners()) {
            listener.onPointStarted(order.getPoint(addressId), checkInResult.getRatingNotification() != null);
        }

        if (checkInResult.getRatingNotification() != null) {
            showCheckInMessage(activity, checkInResult.getRatingNotification());
        }
    }

    /**
     * Check the error of photo checkin, show the appropriate message.
     */
    private void showCheckInError(AppCompatActivity activity, Throwable error) {
        // Same three-way split as onPhotoCheckInError: queued with a refresh request, far away, or
        // a generic error.
        boolean canResend = false;
        ApiErrorCode apiErrorCode = ApiErrorCode.UNKNOWN_ERROR;
        if (error instanceof OfflineRequestException) {
            OfflineRequestException requestException = (OfflineRequestException) error;
            canResend = requestException.getCanBeResent();
            apiErrorCode = requestException.getApiErrorCode();
        }

        if (canResend) {
            // will resend
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitleRes(StringResourceIds.error_title);
            builder.setMessageRes(StringResourceIds.check_in_queued_message);
            builder.setCancelable(false);
            builder.setPositiveButton(StringResourceIds.ok, null);
            builder.build().show(activity);

            // need the refresh
            for (OrderPointListener orderPointListener : getListeners()) {
                orderPointListener.onRefreshRequested();
            }
        } else if (apiErrorCode == ApiErrorCode.FAR_AWAY_FROM_POINT) {
            showFarAwayError(activity);
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitleRes(StringResourceIds.error_title);
            builder.setMessageRes(StringResourceIds.check_in_error_message);
            builder.setCancelable(false);
            builder.setPositiveButton(StringResourceIds.ok, null);
            builder.build().show(activity);
        }
    }

    /**
     * Handles successful checkin
     */
    private void onCheckInSuccess(Order order, String addressId, AppCompatActivity activity, CheckInResult checkInResult) {
        // Unlike onGpsCheckInSuccess this reports onPointFinished; the flag again tells listeners
        // whether the rating dialog follows.
        for (OrderPointListener listener : getListeners()) {
            listener.onPointFinished(order.getPoint(addressId), checkInResult.getRatingNotification() != null);
        }
        if (checkInResult.getRatingNotification() != null) {
            showCheckInMessage(activity, checkInResult.getRatingNotification());
        }
    }

    /**
     * Opens the system screen with this app's details. The "package" scheme URI built from
     * getPackageName tells that screen which app to show.
     */
    private void openAppDetailsSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * Shared by arrival without a location, far-away arrival errors and far-away check-in errors.
     * The dialog is non-cancelable, so the courier either opens the app settings through the
     * negative button or closes it with OK.
     */
    private void showFarAwayError(Context context) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setTitleRes(StringResourceIds.far_away_title);
        builder.setMessageRes(StringResourceIds.far_away_message);
        builder.setCancelable(false);
        builder.setNegativeButton(StringResourceIds.open_settings, (it, button) -> {
            openAppSettings(context, it, button);
        });
        builder.setPositiveButton(StringResourceIds.ok, (it, button) -> {
            // Закрыть окно
        });
        builder.build().show(context);
    }

    private void openAppSettings(Context context, DialogInterface dialogInterface, int i) {
        openAppDetailsSettings(context);
    }

    /**
     * A non-null deny reason takes precedence: the order is never taken from here, and the reason
     * text is shown instead. Only the COD debt code gets a top-up button; the COD order code and
     * every other code get an OK button with different titles. Without a deny reason the courier
     * must confirm before takeOrderConfirmed sends the request.
     */
    public void confirmTakeOrder(final AppCompatActivity activity, final Order order, OrderEvents.Source source, OrderStartCallback manualAssignComponent) {
        final String denyReason = order.getDenyReason();
        if (denyReason != null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);

            final DenyReasonCode denyReasonCode = order.getDenyReasonCode();
            if (denyReasonCode == DenyReasonCode.COD_ORDERS_NOT_ALLOWED_FOR_COURIERS_WITH_COD_DEBT) {
                builder.setTitleRes(StringResourceIds.deny_cod_debt_title);
                builder.setPositiveButton(StringResourceIds.top_up_balance, (i, j) -> openTopUp(activity, i, j));
            } else {
                if (denyReasonCode == DenyReasonCode.COD_ORDERS_NOT_ALLOWED_FOR_COURIERS_WITH_COD_ORDER) {
                    builder.setTitleRes(StringResourceIds.deny_cod_order_title);
                } else {
                    builder.setTitleRes(StringResourceIds.deny_title);
                }
                builder.setPositiveButton(StringResourceIds.ok, null);
            }

            // The reason goes into a custom text view passed to DAlertDialog rather than
            // setMessage, so it can take the deny_reason_text colour.
            final TextView messageTextView = new LinkableTextView(activity);
            messageTextView.setText(denyReason);
            messageTextView.setTextColor(activity.getResources().getColor(ColorIds.deny_reason_text));

            final DAlertDialog dialog = new DAlertDialog(activity, builder.build(), messageTextView);
            dialog.show();

        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setMessageRes(StringResourceIds.take_order_confirm_message);
            builder.setTitleRes(StringResourceIds.take_order_confirm_title);
            builder.setPositiveButton(StringResourceIds.take_order, (i, j) -> takeOrderConfirmed(activity, order, source, manualAssignComponent, i, j));
            builder.setNegativeButton(StringResourceIds.not_now, null);
            builder.build().show(activity);
        }

    }

    /**
     * Returns Unit because it is called from a Kotlin AlertOption action. In this class the flag
     * is always false when it is reached, since takeOrderConfirmed is the only caller of
     * takeOrderWithLocation.
     */
    private static Unit openMainIfNeeded(boolean openMain, AppCompatActivity context) {
        if (openMain) {
            MainActivity.launch(context);
        }
        return Unit.INSTANCE;
    }

    private void takeOrderConfirmed(AppCompatActivity activity, Order order, OrderEvents.Source source, OrderStartCallback manualAssignComponent, DialogInterface i, int j) {
        // Fixes isByAutoClicker to false for a take confirmed in the dialog.
        takeOrderWithLocation(activity, order, false, source, manualAssignComponent);
    }

    private static void openTopUp(AppCompatActivity context, DialogInterface dialogInterface, int i) {
        TopUpBalanceActivity.start(context, TopUpEvents.Source.ORDER_DETAILS);
    }

    private void takeOrderWithLocation(final AppCompatActivity activity, final Order order, final boolean isByAutoClicker, final OrderEvents.Source source, final OrderStartCallback manualAssignComponent) {
        // Both conditions must hold for the request to be marked suspicious; an enabled
        // accessibility service alone is not enough.
        boolean isSuspiciousByAutoClicker = permissions.hasEnabledAccessibilityService(activity)
                && permissions.isDetecting();

        // Coordinates stay null when there is no last known location, and the take request is
        // still sent.
        Location location = locationTrackingProvider.getLastLocation();

        Double latitude = null;
        Double longitude = null;
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        // There is no doFinally here; both subscriber callbacks dismiss this dialog themselves, so
        // any new outcome path must dismiss it too.
        final DProgressDialog progressDialog = DProgressDialog.showWithMessage(activity, null, activity.getString(StringResourceIds.please_wait));
        TakeOrderRequest request = new TakeOrderRequest(order.getId(), latitude, longitude, isSuspiciousByAutoClicker);
        // andThen waits for the take to complete before awaiting the order's active state, so
        // success means the server accepted and the local provider shows the order as active. A
        // failure in either step goes to showOrderError.
        orderInteractor.take(request)
                .andThen(OrderProviderContractExtKt.awaitOrderIsActive(orderProvider, order.getId())).observeOn(AppSchedulers.getMainScheduler())
                .subscribe(
                        () -> onOrderTaken(source, order, progressDialog, activity, isByAutoClicker, manualAssignComponent),
                        error -> showOrderError(progressDialog, activity, error)
                );
    }

    /**
     * Called when order was taken
     */
    private void onOrderTaken(OrderEvents.Source source, Order order, DProgressDialog progressDialog, AppCompatActivity activity, boolean isByAutoClicker, OrderStartCallback manualAssignComponent) {
        // Tracks the acceptance, swaps the progress dialog for a confirmation popup and refreshes
        // the order list. The first-order event is sent when the courier's total order count is
        // still zero, and the caller's callback runs last. A null courier only skips the
        // first-order event.
        Analytics.trackEvent(new OrderAccepted(source, order.getId()));

        progressDialog.dismiss();
        AlertDialogUtilsKt.showAlertWithDismissCallbacks(
                activity,
                AlertStyle.POPUP_DIALOG,
                AlertIcon.WarningIcon.INSTANCE,
                null,
                activity.getString(StringResourceIds.order_taken_message),
                new AlertOption(
                        activity.getString(StringResourceIds.ok),
                        AlertOption.OptionStyle.PlainOptionStyle.INSTANCE,
                        () -> openMainIfNeeded(isByAutoClicker, activity)
                ),
                null,
                false,
                () -> {
                    // Both dismiss callbacks are no-ops; dismissing the popup only closes it.
                    return Unit.INSTANCE;
                },
                () -> {
                    return Unit.INSTANCE;
                }
        );

        // Reloads both the next page and the mixed items so the list picks up the newly taken
        // order.
        orderListManager.loadNextPage();
        orderListManager.loadItems(OrderListItemsMode.MIXED, OrdersUpdateContext.AUTO_BY_UI);

        final CourierWithRelations courier = courierProvider.getCourier();
        if (courier != null && courier.getStatistics().getTotalOrdersCount() == 0) {
            // Если у курьера не было выполнено ни одного заказа.
            Analytics.trackEvent(new FirstOrderAcceptedEvent(source, order.getId()));
        }
        manualAssignComponent.onOrderAccepted(order);
    }

    /**
     * Called when order could not be taken.
     * Shows specified error to user.
     */
    private static void showOrderError(DProgressDialog progressDialog,
                                       final AppCompatActivity activity,
                                       Throwable throwable) {
        // The progress dialog is dismissed before the snackbar so the error is not shown under it.
        progressDialog.dismiss();
        SnackbarPlus.show(
                activity,
                SnackbarPlus.Style.ERROR, activity.getString(takeErrorMessage(throwable))
        );
    }

    /**
     * The message of a refused take of an order or a batch, by the refusal's code.
     */
    public static int takeErrorMessage(Throwable throwable) {
        // Checks the error's codes in a fixed order, and the first match wins. For example, codes
        // holding both ORDER_NOT_AVAILABLE and NETWORK_ERROR give take_order_not_available. A
        // throwable that is not an ApiException, or an ApiException with none of these codes,
        // gives take_order_error. It assumes an ApiException always carries a non-null error.
        int errorMessage = StringResourceIds.take_order_error;
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            ApiError apiError = apiException.getError();
            if (apiError.getCodes().contains(ApiErrorCode.INVALID_PARAMETERS)) {
                errorMessage = StringResourceIds.take_order_invalid_parameters;
            } else if (apiError.getCodes().contains(ApiErrorCode.ORDER_NOT_AVAILABLE)) {
                errorMessage = StringResourceIds.take_order_not_available;
            } else if (apiError.getCodes().contains(ApiErrorCode.ORDER_CANNOT_ACCEPT_BY_DEDICATED_COURIER)) {
                errorMessage = StringResourceIds.take_order_dedicated_courier_only;
            } else if (apiError.getCodes().contains(ApiErrorCode.ORDER_AUTOCLICKER_FORBIDDEN)) {
                errorMessage = StringResourceIds.take_order_autoclicker_forbidden;
            } else if (apiError.getCodes().contains(ApiErrorCode.ORDER_DENIED_BY_ACCEPT_TESTER)) {
                errorMessage = StringResourceIds.take_order_denied_by_tester;
            } else if (apiError.getCodes().contains(ApiErrorCode.NETWORK_ERROR)) {
                errorMessage = StringResourceIds.take_order_network_error;
            }
        }
        return errorMessage;
    }

    public void arrive(final Context context, final AddressAction addressAction, final Location courierLocation) {
        // Without a location no request is made and the far-away dialog is shown, so
        // onArrivalError can rely on a non-null courierLocation.
        if (courierLocation != null) {
            // The transformer is applied after observeOn, and it owns the progress dialog for this
            // request, so there is no manual dismiss here.
            orderProvider.arrive(addressAction.getOrderId(), addressAction.getAddressId(), courierLocation)
                    .observeOn(AppSchedulers.getMainScheduler())
                    .compose(new DelayedProgressSingleDialogTransformer<>(context))
                    .subscribe(
                            (data) -> {
                                onArrivalSuccess(addressAction, data);
                            },
                            (error) -> {
                                onArrivalError(context, courierLocation, addressAction, error);
                            }
                    );
        } else {
            showFarAwayError(context);
        }
    }

    /**
     * Records the arrival, records a second event when the returned point still has no arrival
     * time, and passes the order, that point and the server's arrival status to every listener.
     */
    private void onArrivalSuccess(AddressAction addressAction, Pair<Order, ArrivalStatus> data) {
        // записываем в аналитику успешное прибытие на точку
        Analytics.trackEvent(
                new OrderPointArrivalSucceedEvent(
                        addressAction.getOrderId(),
                        addressAction.getAddressId(),
                        addressAction.getSequence()
                )
        );

        Order order = data.component1();
        ArrivalStatus arrivalStatus = data.component2();

        // The point is looked up again in the returned order rather than taken from addressAction,
        // so the check reflects server state after the arrival.
        if (order.getPoint(addressAction.getAddressId()).getArrivalDateTime() == null) {
            // track responses where the point has no arrival time
            Analytics.trackEvent(
                    new OrderPointArrivalInvalidStateEvent(
                            addressAction.getOrderId(),
                            addressAction.getAddressId(),
                            addressAction.getSequence()
                    )
            );
        }
        for (OrderPointListener orderPointListener : getListeners()) {
            orderPointListener.onArrivalStatusChanged(
                    order,
                    order.getPoint(addressAction.getAddressId()),
                    arrivalStatus
            );
        }
    }

    /**
     * Shows one of three dialogs and then always logs a failure event with GPS details.
     * FAR_AWAY_FROM_POINT gets the settings dialog. COURIER_ALREADY_SET_POINT_ARRIVAL and
     * POINT_MUST_NOT_BE_FINISHED reload the list before saying the arrival is already set. Every
     * other error, or any non-API failure as UNKNOWN_ERROR, gets a generic message.
     */
    private void onArrivalError(Context context, Location courierLocation, AddressAction addressAction, Throwable throwable) {
        ApiErrorCode errorCode = ApiErrorCode.UNKNOWN_ERROR;
        if (throwable instanceof ApiException) {
            ApiException exception = (ApiException) throwable;
            errorCode = exception.getError().getCode();
        }
        if (errorCode == ApiErrorCode.FAR_AWAY_FROM_POINT) {
            showFarAwayError(context);
        } else if (errorCode == ApiErrorCode.COURIER_ALREADY_SET_POINT_ARRIVAL || errorCode == ApiErrorCode.POINT_MUST_NOT_BE_FINISHED) {
            orderListManager.loadNextPage();
            DAlertDialog.showMessage(context, context.getString(StringResourceIds.arrival_already_set_title), context.getString(StringResourceIds.arrival_already_set_message));
        } else {
            DAlertDialog.showMessage(context, context.getString(StringResourceIds.error_title), context.getString(StringResourceIds.arrival_error_message));
        }

        // Location.distanceTo returns metres between the courier's fix and the point's location.
        float distance = courierLocation.distanceTo(addressAction.getAddressLocation());
        // Age of the fix in whole seconds, truncated by integer division. For example, a fix taken
        // 2,500 ms ago gives 2.
        long gpsAge = (System.currentTimeMillis() - courierLocation.getTime()) / 1000L;
        double latitude = courierLocation.getLatitude();
        double longitude = courierLocation.getLongitude();
        float accuracy = courierLocation.getAccuracy();

        Analytics.trackEvent(
                new OrderPointArrivalServerRespFailed(
                        addressAction.getOrderId(),
                        addressAction.getAddressId(),
                        addressAction.getSequence(),
                        errorCode,
                        distance,
                        gpsAge,
                        latitude,
                        longitude,
                        accuracy
                )
        );
    }

    /**
     * Reads the last location and sends the start request, with null coordinates when there is
     * none. The order is then reloaded by ID, and the fresh Order goes to onPointLoaded. The
     * transformer owns the progress dialog, and a retry from the error dialog calls this method
     * again, re-reading the location.
     */
    public void startPoint(Context context, String pointId, String orderId) {
        Location courierLocation = locationTrackingProvider.getLastLocation();

        Double latitude = null;
        Double longitude = null;
        if (courierLocation != null) {
            latitude = courierLocation.getLatitude();
            longitude = courierLocation.getLongitude();
        }

        StartPointExecutionRequest request = new StartPointExecutionRequest(pointId, latitude, longitude);
        // andThen makes the reload wait for the start request; a failure in either step reaches
        // onStartPointError.
        orderInteractor.startPointExecution(request).andThen(orderProvider.updateOrder(orderId))
                .observeOn(AppSchedulers.getMainScheduler())
                .compose(new DelayedProgressSingleDialogTransformer<>(context))
                .subscribe(
                        (data) -> onPointLoaded(pointId, context, orderId, data),
                        (error) -> onStartPointError(context, pointId, orderId, error)
                );
    }

    /**
     * A failed point lookup is logged and treated as no point, so the dialog still shows the base
     * message without the code hint.
     */
    private void onPointLoaded(String pointId, Context context, String orderId, Order order) {
        Point point = null;
        try {
            point = order.getPoint(pointId);
        } catch (Exception e) {
            Log.logError("Cannot load order after departure", e);
        }

        StringBuilder message = new StringBuilder();
        message.append(context.getResources().getString(StringResourceIds.point_started_message));

        // The code hint is appended on a new line only when the reloaded point lists CODE among
        // its check-in methods.
        if (point != null && point.getCheckInMethods().contains(Point.CheckInMethod.CODE)) {
            message.append("\n");
            message.append(context.getResources().getString(StringResourceIds.point_started_code_hint));
        }
        // The builder is created without a context; the context is supplied when show is called.
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setMessage(message.toString());
        builder.setCancelable(false);
        // Listeners hear about the started point only when OK is pressed, and the non-cancelable
        // dialog guarantees that happens.
        builder.setPositiveButton(StringResourceIds.ok, (dialogInterface, i) -> {
            for (OrderPointListener listener : getListeners()) {
                listener.onContactChanged(orderId, pointId);
            }
        });
        builder.build().show(context);
    }

    private void onStartPointError(Context context, String pointId, String orderId, Throwable error) {
        AlertDialogBuilder builder = new AlertDialogBuilder();

        // INVALID_ROUTE_SEQUENCE is final and gets only OK. Any other failure, including ones that
        // are not API errors, offers retry and cancel.
        if (error instanceof ApiException && ((ApiException) error).getError().getCode() == ApiErrorCode.INVALID_ROUTE_SEQUENCE) {
            builder.setMessageRes(StringResourceIds.invalid_route_sequence_message);
            builder.setPositiveButton(StringResourceIds.ok, null);
        } else {
            builder.setMessageRes(StringResourceIds.start_point_error_message);
            builder.setPositiveButton(StringResourceIds.retry, (dialogInterface, i) -> {
                retryStartPoint(context, pointId, orderId, dialogInterface, i);
            });
            builder.setNegativeButton(StringResourceIds.cancel, null);
        }

        builder.setCancelable(false).build().show(context);
    }

    /**
     * Retrying restarts the whole flow, including a fresh location read and a new progress dialog.
     */
    private void retryStartPoint(Context context, String pointId, String orderId, DialogInterface dialogInterface, int i) {
        startPoint(context, pointId, orderId);
    }

    public void checkIn(final AppCompatActivity activity, final Order order, final Point point, final Location courierLocation, Integer paidWaitingMinutes) {
        // Plain check-in at a point already resolved by the caller; unlike the photo paths there
        // is no point lookup or requireNonNull.
        final Dialog progressDialog = DProgressDialog.showWithMessage(activity, null, activity.getString(StringResourceIds.please_wait));
        checkInProvider.checkIn(order.getId(), point, courierLocation, paidWaitingMinutes)
                .flatMap((res) -> checkInDeliverySingle(activity, res)).observeOn(AppSchedulers.getMainScheduler())
                .doFinally(progressDialog::dismiss).subscribe((result) -> {
                    // Success reports the point as finished, and errors use the same three-way
                    // split as the other check-ins.
                    onPointCheckInSuccess(point, activity, result);

                }, (error) -> {
                    showOfflineCheckInError(activity, error);
                }).isDisposed();
    }

    private SingleSource<CheckInResult> checkInDeliverySingle(AppCompatActivity context, CheckInResult checkInResult) {
        // Wrapper so the plain check-in path shares checkInFlow's survey handling.
        return checkInFlow(context, checkInResult);
    }

    private void onPointCheckInSuccess(Point point, AppCompatActivity activity, CheckInResult checkInResult) {
        for (OrderPointListener listener : getListeners()) {
            // Each listener gets the point and whether a rating dialog follows; the dialog is
            // shown after the loop.
            listener.onPointFinished(point, checkInResult.getRatingNotification() != null);
        }

        if (checkInResult.getRatingNotification() != null) {
            showCheckInMessage(activity, checkInResult.getRatingNotification());
        }
    }

    /**
     * Identical branches to showCheckInError: a resendable OfflineRequestException shows the
     * queued message and asks listeners to refresh, far away shows the settings dialog, and
     * anything else shows the generic error.
     */
    private void showOfflineCheckInError(AppCompatActivity activity, Throwable error) {
        boolean canResend = false;
        ApiErrorCode apiErrorCode = ApiErrorCode.UNKNOWN_ERROR;
        if (error instanceof OfflineRequestException) {
            OfflineRequestException requestException = (OfflineRequestException) error;
            canResend = requestException.getCanBeResent();
            apiErrorCode = requestException.getApiErrorCode();
        }

        if (canResend) {
            // will resend
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitleRes(StringResourceIds.error_title);
            builder.setMessageRes(StringResourceIds.check_in_queued_message);
            builder.setCancelable(false);
            builder.setPositiveButton(StringResourceIds.ok, null);
            builder.build().show(activity);

            // refresh required
            for (OrderPointListener orderPointListener : getListeners()) {
                orderPointListener.onRefreshRequested();
            }
        } else if (apiErrorCode == ApiErrorCode.FAR_AWAY_FROM_POINT) {
            showFarAwayError(activity);
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitleRes(StringResourceIds.error_title);
            builder.setMessageRes(StringResourceIds.check_in_error_message);
            builder.setCancelable(false);
            builder.setPositiveButton(StringResourceIds.ok, null);
            builder.build().show(activity);
        }
    }

    /**
     * Checks if nps should be shown, if yes - shows it
     */
    private Single<CheckInResult> checkInFlow(AppCompatActivity activity, CheckInResult checkInResult) {
        // the survey is only considered when the order got completed
        if (checkInResult.getOrder() != null && checkInResult.getOrder().getType() == Order.Type.COMPLETED) {
            // The survey check gets at most 5 seconds and is observed on the main thread so the
            // fragment can be shown. Any error, including the timeout or a failure while showing
            // the survey, becomes FALSE through onErrorReturnItem. That means the check-in result
            // is always delivered. For example, a provider answering after 6 seconds gives no
            // survey, and the original result still reaches the caller.
            return npsSurveyProvider.checkIfSurveyShouldBeDisplayed()
                    .timeout(5L, TimeUnit.SECONDS)
                    .observeOn(AppSchedulers.getMainScheduler())
                    .doOnSuccess((shouldShow) -> showNpsSurvey(checkInResult, activity, shouldShow))
                    .onErrorReturnItem(Boolean.FALSE)
                    .map((isAnswered) -> passThroughCheckIn(checkInResult, isAnswered));
        } else {
            // A result without an order, or with an order not COMPLETED, skips the survey provider
            // entirely.
            return Single.just(checkInResult);
        }
    }

    private static CheckInResult passThroughCheckIn(CheckInResult checkInResult, Boolean isAnswered) {
        // Discards the survey flag and returns the check-in result unchanged, so callers only ever
        // see the check-in outcome.
        return checkInResult;
    }

    /**
     * Shows the NPS survey for the checked-in order.
     */
    private static void showNpsSurvey(CheckInResult checkInResult, AppCompatActivity activity, Boolean shouldShow) {
        // The Boolean is unboxed safely because an RxJava 2 Single never emits null. The fragment
        // is added under the tag "nps".
        if (shouldShow) {
            NpsSurveyFlowFragment.Companion.newInstance(checkInResult.getOrder().getId())
                    .show(activity.getSupportFragmentManager(), "nps");
        }
    }

    /**
     * Shows backend check in message
     */
    private void showCheckInMessage(AppCompatActivity activity, CheckInResult.RatingNotification notification) {
        // Once the fragment manager has saved its state, showing a DialogFragment would throw
        // IllegalStateException, so the notification is dropped instead of crashing.
        boolean stateIsLost = activity.getSupportFragmentManager().isStateSaved();
        if (stateIsLost) {
            // Тихонько-тихонько выходим: мы всё уведомление и потеряли.
            return;
        }

        // Title and body are formatted separately, and the rating statement URL comes from the
        // server config.
        CheckInDialogFragment.Companion.newInstance(formatTemplate(notification.getTitle()),
                formatTemplate(notification.getBody()),
                appConfigProvider.getServerAppConfigStore().getRatingChangeStatementUrl())
                .show(activity.getSupportFragmentManager(), "CheckInMessage");
    }

    private CharSequence formatTemplate(ApiTemplate template) {
        // A null template becomes an empty string so the dialog always gets text. Dates and
        // intervals use the short formats.
        return template != null ? checkInAnalytics.format(template, DateTimeFormat.DATE_SHORT, IntervalFormat.SHORT) : "";
    }

    /**
     * Shows the arrival status to the user.
     *
     * @param context
     * @param order
     * @param point
     * @param arrivalStatus
     */
    public void showArrivalStatus(final AppCompatActivity context, final Order order, final Point point, ArrivalStatus arrivalStatus) {
        // Non-cancelable with a single OK button; title and message are set after the switch.
        AlertDialogBuilder builder = new AlertDialogBuilder(context)
                .setCancelable(false)
                .setPositiveButton(StringResourceIds.ok, null);

        String title = null;
        String message = null;
        // A status other than ON_TIME, LATE and EARLY leaves title and message null.
        switch (arrivalStatus) {
            case ON_TIME: {
                title = stringResources.getString(StringResourceIds.arrival_on_time_title);
                if (point.getStartPaidWaitingDateTime() != null) {
                    // Minutes left until paid waiting starts, measured from the injected clock.
                    // For example, 10:00 now and paid waiting at 10:15 gives 15 minutes.
                    Duration timeUntilPaid = new Duration(dalveDorRepo.now(), point.getStartPaidWaitingDateTime());
                    message = stringResources.formatWithPairs(StringResourceIds.arrival_on_time_paid_waiting_message,
                            new Pair<>("time_until_paid_waiting", formatDurationMinutes(timeUntilPaid)));
                } else {
                    message = stringResources.getString(StringResourceIds.arrival_on_time_message);
                }

                break;
            }
            case LATE: {
                title = stringResources.getString(StringResourceIds.arrival_late_title);
                message = stringResources.getString(StringResourceIds.arrival_late_message);
                break;
            }
            case EARLY: {
                title = stringResources.getString(StringResourceIds.arrival_early_title);
                DateTime now = dalveDorRepo.now();
                // The courier start time is preferred, with the courier finish time as the
                // fallback when start is null.
                DateTime startTime = point.getCourierStartDateTime() != null ? point.getCourierStartDateTime() : point.getCourierFinishDateTime();
                // Time left until the courier's expected slot. For example, now 10:00 and start
                // 10:25 gives a 25-minute Duration, which formatDurationMinutes turns into the
                // plural text for 25.
                Duration timeUntilArrival = new Duration(now, startTime);
                if (point.getStartPaidWaitingDateTime() != null) {
                    Duration timeUntilPaid = new Duration(now, point.getStartPaidWaitingDateTime());
                    message = stringResources.formatWithPairs(StringResourceIds.arrival_early_paid_waiting_message,
                            new Pair<>("time_until_correct_arrival", formatDurationMinutes(timeUntilArrival)),
                            new Pair<>("time_until_paid_waiting", formatDurationMinutes(timeUntilPaid)));
                } else {
                    message = stringResources.formatWithPairs(StringResourceIds.arrival_early_message,
                            new Pair<>("time_until_correct_arrival", formatDurationMinutes(timeUntilArrival)));
                }
                break;
            }
        }
        builder.setTitle(title).setMessage(message).build().show(context);
    }

    private String formatDurationMinutes(Duration duration) {
        // toStandardMinutes truncates toward zero, so 25 minutes 59 seconds shows as 25, and a
        // time already passed gives a negative count.
        int minutes = duration.toStandardMinutes().getMinutes();
        // The Strings helper picks among the one, few and many forms by the minute count.
        return stringResources.getQuantityString(minutes, StringResourceIds.minutes_one, StringResourceIds.minutes_few, StringResourceIds.minutes_many);
    }

    /**
     * Shows a dialog about the arrival time at the point.
     *
     * @param context
     * @param order
     * @param point
     */
    public void showContractArrivalDialog(final Context context, final Order order, final Point point) {

        // A null point shows nothing.
        if (point == null) {
            return;
        }

        final String title;
        final String message;

        // Contract orders always get the same untitled warning, whatever the times.
        if (order.isContractOrder()) {
            AlertDialogUtilsKt.showAlertWithDismissCallbacks(
                    context,
                    AlertStyle.POPUP_DIALOG,
                    AlertIcon.WarningIcon.INSTANCE,
                    null,
                    stringResources.getString(StringResourceIds.contract_arrival_message),
                    new AlertOption(
                            stringResources.getString(StringResourceIds.ok),
                            AlertOption.OptionStyle.PlainOptionStyle.INSTANCE,
                            () -> Unit.INSTANCE
                    ),
                    null,
                    true,
                    () -> Unit.INSTANCE,
                    () -> Unit.INSTANCE
            );
        } else {
            // The arrival time falls back to the visited time. One of the two must be set, or the
            // isAfter call below fails.
            AbstractInstant arrivalTime = point.getArrivalDateTime() != null ? point.getArrivalDateTime() : point.getVisitedDateTime();
            // The comparison point is the courier finish time, or the current system time when it
            // is missing; this uses new DateTime(), not the injected clock.
            DateTime startTime = point.getCourierFinishDateTime();
            if (startTime == null) {
                startTime = new DateTime();
            }
            // True when the arrival or visited time is later than that comparison time; it also
            // chooses the error icon instead of the warning icon.
            boolean tooEarlyToArrive = arrivalTime.isAfter(startTime);
            if (tooEarlyToArrive) {
                // minutesBetween counts whole minutes, and 1 is added. For example, 12:00 and
                // 12:00:30 give 0 and show as 1 minute, while 59 minutes 59 seconds gives 59 and
                // shows 60.
                Minutes startOverlapMinutes = Minutes.minutesBetween(startTime, arrivalTime);
                title = stringResources.getString(StringResourceIds.arrival_too_early_title);
                message = stringResources.formatString(StringResourceIds.arrival_too_early_message,
                        (startOverlapMinutes.getMinutes() + 1)  + " " + context.getString(StringResourceIds.minutes_short)); // convert from 0-59 to 1-60
            } else {
                title = stringResources.getString(StringResourceIds.arrival_allowed_title);
                message = stringResources.getString(StringResourceIds.arrival_allowed_message);
            }

            // This dialog is cancelable, unlike most dialogs in this class, and both dismiss
            // callbacks do nothing.
            AlertDialogUtilsKt.showAlertWithDismissCallbacks(
                    context,
                    AlertStyle.POPUP_DIALOG,
                    tooEarlyToArrive ? AlertIcon.ErrorIcon.INSTANCE : AlertIcon.WarningIcon.INSTANCE,
                    title,
                    message,
                    new AlertOption(
                            stringResources.getString(StringResourceIds.ok),
                            AlertOption.OptionStyle.PlainOptionStyle.INSTANCE,
                            () -> Unit.INSTANCE
                    ),
                    null,
                    true,
                    () -> Unit.INSTANCE,
                    () -> Unit.INSTANCE
            );
        }
    }

    /**
     * Произошла ошибка при чекине с кодом.
     *
     * @param activity Host activity
     * @param error    Ошибка
     */
    private void onCodeCheckInError(AppCompatActivity activity, Order order, String addressId,
                                    Location courierLocation, Integer paidWaitingMinute, Throwable error) {
        // Only an ApiException provides a code; otherwise the code is null and the generic branch
        // runs.
        ApiErrorCode errorCode = error instanceof ApiException ? ((ApiException) error).getError().getCode() : null;
        // Too many requests: the action option opens the code screen directly, without asking the
        // server for another code; the outlined option only closes the alert.
        if (errorCode == ApiErrorCode.TOO_MANY_SEND_CHECKIN_CODE) {
            AlertDialogUtilsKt.showAlert(activity, AlertStyle.POPUP_DIALOG,
                    AlertIcon.ErrorIcon.INSTANCE,
                    null,
                    activity.getString(StringResourceIds.code_too_many_requests_message),
                    new AlertOption(activity.getString(StringResourceIds.code_too_many_requests_retry),
                            AlertOption.OptionStyle.TextOptionStyle.INSTANCE, () -> startCodeCheckInRetry(activity, order, addressId, courierLocation, paidWaitingMinute)),
                    new AlertOption(activity.getString(StringResourceIds.code_too_many_requests_close), AlertOption.OptionStyle.OutlinedOptionStyle.INSTANCE),
                    false);
        } else if (errorCode == ApiErrorCode.TOO_OFTEN_SEND_CHECKIN_CODE) {
            // Too often: the continue option also opens the code screen without a new code
            // request; the alert cannot be dismissed by tapping outside.
            AlertDialogUtilsKt.showAlert(activity, AlertStyle.POPUP_DIALOG,
                    AlertIcon.ErrorIcon.INSTANCE, null,
                    activity.getString(StringResourceIds.code_too_often_message),
                    new AlertOption(activity.getString(StringResourceIds.code_too_often_continue),
                            AlertOption.OptionStyle.TextOptionStyle.INSTANCE, () -> startCodeCheckInTooOften(activity, order, addressId, courierLocation, paidWaitingMinute)),
                    new AlertOption(activity.getString(StringResourceIds.code_too_often_close), AlertOption.OptionStyle.OutlinedOptionStyle.INSTANCE),
                    false);
        } else {
           // NETWORK_ERROR gets its own text; every other code, or none, gets the generic request
           // error.
           int messageRes = StringResourceIds.code_request_error_message;
           if (errorCode == ApiErrorCode.NETWORK_ERROR) {
               messageRes = StringResourceIds.code_request_network_error_message;
            }
            AlertDialogUtilsKt.showAlert(activity, AlertStyle.POPUP_DIALOG,
                    AlertIcon.InfoIcon.INSTANCE, null,
                    activity.getString(messageRes), new AlertOption(activity.getString(StringResourceIds.ok),
                            AlertOption.OptionStyle.TextOptionStyle.INSTANCE), null, false);

        }
    }

    /**
     * Opens the code screen after the "too often" warning.
     */
    private Unit startCodeCheckInTooOften(AppCompatActivity activity, Order order, String addressId,
                                         Location courierLocation, Integer paidWaitingMinute) {
        // Returns Unit because it is used as a Kotlin AlertOption action.
        openCodeCheckInScreen(activity, order, addressId, courierLocation, paidWaitingMinute);
        return Unit.INSTANCE;
    }

    /**
     * Opens the code screen after the "too many requests" warning.
     */
    private Unit startCodeCheckInRetry(AppCompatActivity activity, Order order, String addressId, Location courierLocation, Integer paidWaitingMinute) {
        // Same effect as startCodeCheckInTooOften; the two exist so each alert has its own action.
        openCodeCheckInScreen(activity, order, addressId, courierLocation, paidWaitingMinute);
        return Unit.INSTANCE;
    }

    public void startCodeCheckIn(AppCompatActivity activity, Order order, String addressId,
                                 Location courierLocation, Integer paidWaitingMinute) {
        // The server must accept the code request before the code screen opens. The transformer
        // owns the progress dialog, and failures are sorted by onCodeCheckInError.
        Log.logAssert("start code checkin  addressId:  " + addressId);
        checkInProvider.requestCheckInCode(order.getId(), addressId)
                .observeOn(AppSchedulers.getMainScheduler())
                .compose(new DelayedProgressCompletableDialogTransformer(activity))
                .subscribe(
                        () -> onCodeCheckInSuccess(activity, order, addressId, courierLocation, paidWaitingMinute),
                        (error) -> onCodeCheckInError(activity, order, addressId, courierLocation, paidWaitingMinute, error)
                );
    }

    private void onCodeCheckInSuccess(final AppCompatActivity activity, Order order, String addressId, Location courierLocation, Integer paidWaitingMinute) {
        openCodeCheckInScreen(activity, order, addressId, courierLocation, paidWaitingMinute);
    }

    private void openCodeCheckInScreen(AppCompatActivity activity, Order order, String addressId,
                                       Location courierLocation, Integer paidWaitingMinute) {
        // Request code 124 is what handleActivityResult treats as a finished code check-in.
        activity.startActivityForResult(CodeCheckInActivity.IntentFactory.createIntent(activity, order.getId(), addressId, courierLocation, paidWaitingMinute), 124);
    }

    public boolean handleActivityResult(final AppCompatActivity activity, final Order order, int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is reported as handled whatever its request code. For
        // example, a cancelled result with an unrelated code returns true, and nothing is shown.
        if (resultCode != Activity.RESULT_OK) {
            return true;
        }

        // Request code 110 only tells listeners that data loaded; no extras or photo are read.
        if (requestCode == 110) {
            for (OrderPointListener listener : getListeners()) {
                listener.onDataLoaded();
            }
            return true;
        }

        if (requestCode == 124) {
            // A successful code check-in shows its message as the dialog title, with an empty
            // body.
            DAlertDialog.showMessage(activity, activity.getString(StringResourceIds.code_check_in_success_message), "");
            return true;
        }

        if (requestCode == SignatureActivityBase.REQUEST_LEAVE_SIGN) {
            // The signature screen returns the extras from openCheckInActivity under
            // "INTENT_PARAM_RETURNABLE_DATA", and the recipient name and position as top-level
            // extras. The check-in photo is read from SelectImageUtils' temp file rather than from
            // the result intent.
            final Intent passedData = data.getParcelableExtra("INTENT_PARAM_RETURNABLE_DATA");
            final String addressId = passedData.getStringExtra("address_id");
            final Location courierLocation = passedData.getParcelableExtra("courier_location");
            final Integer paidWaitingMinute = (Integer) passedData.getSerializableExtra("paid_wait_minutes");

            final String recipientFullName = data.getStringExtra("INTENT_PARAM_RECIPIENT_FULL_NAME");
            final String recipientPosition = data.getStringExtra("INTENT_PARAM_RECIPIENT_POSITION");

            try {
                // keeps the IOException handler below valid
                if (false) {
                    throw (IOException) null;
                }
                // The bitmap is loaded with its orientation applied, and an IOException falls
                // through to the photo load error dialog without sending anything.
                final Bitmap photoBitmap = ImageFileUtils.loadOrientedBitmap(SelectImageUtils.getTempFile(activity));
                submitCheckInWithPhotoAndName(activity, photoBitmap, order, addressId, recipientPosition, recipientFullName, courierLocation, paidWaitingMinute);
            } catch (IOException e) {
                DAlertDialog.showMessage(activity, activity.getString(StringResourceIds.error_title), activity.getString(StringResourceIds.photo_load_error_message));
                e.printStackTrace();
            }

            return true;
        }

        // Photo results: 101 is a camera check-in, 102 and 103 are backpayment photos from the
        // camera and the gallery, and 121 and 122 are COD photos from the camera and the gallery.
        if (requestCode == 101
                || requestCode == 102
                || requestCode == 103
                || requestCode == 122
                || requestCode == 121) {
            Bitmap photoBitmap;
            try {
                // From gallery
                if (requestCode == 103 || requestCode == 122) {
                    // Gallery results hold a content URI, so it is copied into the temp file
                    // first; the load below then reads the same temp file for both camera and
                    // gallery codes.
                    SelectImageUtils.copyUriToTempFile(activity, data.getData());
                }
                photoBitmap = ImageFileUtils.loadOrientedBitmap(SelectImageUtils.getTempFile(activity));
            } catch (IOException e) {
                DAlertDialog.showMessage(activity,
                        activity.getString(StringResourceIds.error_title),
                        activity.getString(StringResourceIds.photo_load_error_message));
                return true;
            }

            // A null bitmap gets a cancelable message, and nothing is sent.
            if (photoBitmap == null) {
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                builder.setMessageRes(StringResourceIds.photo_missing_message);
                builder.setCancelable(true);
                builder.build().show(activity);
                return true;
            }

            // COD photo from camera or gallery
            if (requestCode == 121 || requestCode == 122) {
                submitPaymentPhoto(activity, order, photoBitmap);
                return true;
            }

            switch (requestCode) {
                case 101: {
                    // The camera returns the check-in extras under "returnable_data", a different
                    // key from the signature path. The recipient name and position are whatever
                    // the result carries, possibly null.
                    final Intent passedData = data.getParcelableExtra("returnable_data");
                    final String addressId = passedData.getStringExtra("address_id");
                    final Location courierLocation = passedData.getParcelableExtra("courier_location");
                    final Integer paidWaitingMinute = (Integer) passedData.getSerializableExtra("paid_wait_minutes");

                    final String recipientFullName = data.getStringExtra("INTENT_PARAM_RECIPIENT_FULL_NAME");
                    final String recipientPosition = data.getStringExtra("INTENT_PARAM_RECIPIENT_POSITION");

                    submitCheckInWithPhoto(activity, order, addressId, photoBitmap, recipientPosition, recipientFullName, courierLocation, paidWaitingMinute);
                    return true;
                }
                case 102:
                case 103: {
                    // Both backpayment codes, camera and gallery, end in the same submit.
                    submitDeliveryPhoto(activity, order, photoBitmap);
                    return true;
                }
            }
        }
        // Only an OK result with a request code not listed above reaches this point.
        return false;
    }

    /**
     * Sends the COD photo.
     */
    private void submitPaymentPhoto(final AppCompatActivity activity, final Order order, Bitmap photoBitmap) {
        // Sends the COD photo with the last known location, which may be null, runs the result
        // through checkInFlow, and then shows the sent message or the rating notification.
        // Failures go to showPaymentPhotoError, and doFinally dismisses the progress dialog either
        // way.
        final Dialog progressDialog = DProgressDialog.showWithMessage(activity, null, activity.getString(StringResourceIds.please_wait));
        checkInProvider.sendCodPhoto(order.getId(), locationTrackingProvider.getLastLocation(), BitmapUtils.toJpegBytes(photoBitmap))
                .flatMap((res) ->
                        checkInCodeSingle(activity, res)).observeOn(AppSchedulers.getMainScheduler())
                .doFinally(progressDialog::dismiss).subscribe((result) -> {
                    onDepartureCheckIn(activity, result);
                }, (error) -> {
                    showPaymentPhotoError(activity, error);
                })
                .isDisposed();
    }

    private void onDepartureCheckIn(final AppCompatActivity activity, CheckInResult result) {
        // Mirrors onPhotoCheckInNoResult with the COD text: a rating notification replaces the
        // plain sent message.
        if (result.getRatingNotification() == null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setMessageRes(StringResourceIds.cod_photo_sent_message);
            builder.setCancelable(false);
            builder.setPositiveButton(StringResourceIds.ok, null);
            builder.build().show(activity);
        } else {
            showCheckInMessage(activity, result.getRatingNotification());
        }
    }

    private SingleSource<CheckInResult> checkInCodeSingle(AppCompatActivity activity, CheckInResult checkInResult) {
        // Wrapper so the COD path shares checkInFlow's survey handling.
        return checkInFlow(activity, checkInResult);
    }

    public void openCheckInIssues(AppCompatActivity activity, String orderId, String courierId, Location courierLocation) {
        // Only launches the issues screen; its result is not handled in handleActivityResult.
        CheckInIssuesActivity.launch(activity, orderId, courierId, courierLocation);
    }
}
