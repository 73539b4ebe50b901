/*
 * Shows one delivery order to a courier and drives the actions the courier can take on it. The
 * order id comes from a deep link or the "order_id" extra. While the screen is started it observes
 * the order and related sources (courier, check-ins, contracts, paid waiting), and each emission
 * re-renders the title, action button, tabs and map. While resumed, a reload is posted on the main
 * handler, timed by the configured refresh interval or by an upcoming abandon-state change. Taking
 * an order, check-ins, abandoning and activity results are mostly handed to OrderActionsDelegate,
 * which reports back through the listener methods this class implements.
 */
package com.zenberel.delivery.ui.orders;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import order.remote.AbandonOrderApi;
import order.remote.AbandonOrderRequest;
import order.remote.AbandonResponse;
import order.remote.ConditionsResponse;

import com.zenberel.delivery.model.Tap2GoLauncher;
import com.zenberel.delivery.model.cancellation.local.CancellationMessage;
import com.zenberel.delivery.model.cod.CodPayment;
import com.zenberel.delivery.model.cod.CodPaymentProvider;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.contract.ContractState;
import com.zenberel.delivery.model.onboarding.OnboardingProvider2;
import com.zenberel.delivery.model.onboarding.local.Onboarding;
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation;
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider;
import com.zenberel.delivery.model.registration.form.RegistrationFormManager;
import com.zenberel.delivery.model.top_up.TopUpService;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;
import com.zenberel.delivery.notifications.push_services.local.NotificationType;
import com.zenberel.delivery.notifications.push_services.local.PushNotification;
import com.zenberel.delivery.ui.TabLayoutPlus;
import com.zenberel.delivery.ui.checkin.card.CardCheckInFragment;
import com.zenberel.delivery.ui.checkin.clientcode.ClientCodeCheckInActivity;
import com.zenberel.delivery.ui.checkin.delayed.DelayedCheckInActivity;
import com.zenberel.delivery.ui.navigator.ShowOnMapDialog;
import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragment;
import com.zenberel.delivery.ui.order_bottom_button.ActionButton;
import com.zenberel.delivery.ui.order_bottom_button.ButtonEvent;
import com.zenberel.delivery.ui.order_bottom_button.OrderActionButtonFactory;
import com.zenberel.delivery.ui.order_bottom_button.view.OrderActionView;
import com.zenberel.delivery.ui.order_checkin.CheckInParameters;
import com.zenberel.delivery.ui.order_checkin.flow.CheckInFlowScreen;
import com.zenberel.delivery.ui.orders.maps.OrderDetailsMapFragment;
import com.zenberel.delivery.ui.top_up.TopUpScreen;
import com.zenberel.utils.DeepLinkUtilsKt;
import com.zenberel.utils.MotionEventUtilsKt;

import functions.ZeroArgFunction;
import functions.TwoArgFunction;
import functions.ThreeArgFunction;

import history.OrderVersionEnricher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;

import navigation.NavigationTargets;
import navigation.NavigatorProviderContract;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import app.res.ColorIds;
import app.res.DrawableIds;
import res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringResourceIds;

import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.formatter.datetime.DateTimeFormat;
import ru.mibetec.base.formatter.datetime.IntervalFormat;
import ru.mibetec.base.logging.Log;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.network.error.ApiErrorCode;
import ru.mibetec.base.model.network.error.ApiException;
import ru.mibetec.base.model.phone.PhoneNumber;
import ru.mibetec.base.model.templates.local.ApiTemplate;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.ui.alerts.AlertDialogUtilsKt;
import ru.mibetec.base.ui.alerts.AlertIcon;
import ru.mibetec.base.ui.alerts.AlertMessage;
import ru.mibetec.base.ui.alerts.AlertOption;
import ru.mibetec.base.ui.alerts.AlertStyle;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.ui.alerts.DProgressDialog;
import ru.mibetec.base.ui.base.BaseFragment;
import ru.mibetec.base.ui.bottom_panel.BottomPanel;
import ru.mibetec.base.ui.snackbar.SnackbarPlus;
import ru.mibetec.base.ui.snackbar.SnackbarUtilsKt;
import ru.mibetec.base.utils.ContextUtilsKt;
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer;
import ru.mibetec.base.utils.MarketLauncher;
import ru.mibetec.base.utils.Optional;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.events.CardCheckInEvent;
import ru.mibetec.model.analytics.events.CardCheckInEvents;
import ru.mibetec.model.analytics.events.Event;
import ru.mibetec.model.analytics.events.OnboardingTap2GoVideoOpenedEvent;
import ru.mibetec.model.analytics.events.OrderCancelButtonTap;
import ru.mibetec.model.analytics.events.OrderChangesConfirmTap;
import ru.mibetec.model.analytics.events.OrderClientStoreTabTap;
import ru.mibetec.model.analytics.events.OrderDetailTakeButtonTap;
import ru.mibetec.model.analytics.events.OrderDetailsEditTapEvent;
import ru.mibetec.model.analytics.events.OrderDetailsOpened;
import ru.mibetec.model.analytics.events.OrderDetailsOrderMapOpenedEvent;
import ru.mibetec.model.analytics.events.OrderEvents;
import ru.mibetec.model.analytics.events.OrderInformationTabTap;
import ru.mibetec.model.analytics.events.OrderInstructionTabTap;
import ru.mibetec.model.analytics.events.OrderPointState;
import ru.mibetec.model.analytics.events.OrderTap2GoActivateButtonTapEvent;
import ru.mibetec.model.analytics.events.OrderTransactionsTabTap;
import ru.mibetec.model.analytics.events.PushEvents;
import ru.mibetec.model.analytics.events.Tap2GoInstallButtonTapEvent;
import ru.mibetec.model.analytics.events.TopUpEvents;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.checkin.local.CheckInResult;

import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.courier.local.models.CourierWithRelations;
import ru.mibetec.model.edit_order.EditOrderService;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.order.OrderDataSource;
import ru.mibetec.model.order.local.DalveDor;
import ru.mibetec.model.order.local.ArrivalStatus;
import ru.mibetec.model.order.local.Order;
import ru.mibetec.model.order.local.OrderAbandonState;
import ru.mibetec.model.order.local.Point;
import ru.mibetec.model.order.local.TapToGoSpec;
import ru.mibetec.model.order.version_history.VersionHistoryService;
import ru.mibetec.model.order_batch.OrderBatchRepository;
import ru.mibetec.model.order_list.OrderListItemsContract;
import ru.mibetec.model.order_list.local.RefreshId;
import ru.mibetec.model.region.RegionProvider2;
import ru.mibetec.model.shared.order_list.OrderListItemChange;
import ru.mibetec.model.shared.order_list.OrderListItemType;
import ru.mibetec.ui.edit_order.EditOrderActivity;

import app.context.AppSchedulers;
import app.screens.base.BaseActivity;
import app.format.TemplateFormatter;
import app.clock.AppClock;

/**
 * Implements the point, details and abandon-dialog listener interfaces, so the action view, tab
 * fragments and dialog fragments call back into this activity instead of holding the order
 * themselves.
 */
public class OrderDetailsActivity
        extends BaseActivity
        implements OrderPointListener,
        OrderDetailsCallbacks,
        AbandonConfirmationDialogFragment.Listener,
        AbandonSuccessfulDialogFragment.Listener {

  /**
   * onCreate copies orderActions, checkInProvider and locationTrackingProvider into the action
   * view, so those three must be set before onCreate runs.
   */
  DateFormatter dateTimeFormatter;
  Country country;
  CheckInProvider checkInProvider;
  LocationTrackingProvider locationTrackingProvider;
  OrderDataSource orderProvider;
  PaidWaitingProvider paidWaitingProvider;
  EditOrderService editOrderProvider;
  ContractProvider contractProvider;
  AppConfigRepository appConfigProvider;
  TopUpService topUpProvider;
  Strings stringResources;
  TemplateFormatter templateFormatter;
  OrderActionsDelegate orderActions;
  CourierProvider courierProvider;
  AbandonOrderApi orderRepository;
  NavigatorProviderContract navigator;
  RegionProvider2 regionProvider;
  ContractProvider contractListProvider;
  OrderActionButtonFactory actionButtonFactory;
  RegistrationFormManager registrationForm;
  OnboardingProvider2 onboardingProvider;
  GlobalPushHandlerContract pushHandler;
  CodPaymentProvider codPaymentProvider;
  OrderBatchRepository orderBatchProvider;
  OrderListItemsContract orderListProvider;
  VersionHistoryService versionHistory;

  /**
   * A single Runnable instance is kept so that removeCallbacks in cancelRefresh finds the task
   * posted by scheduleRefresh. Handler matches by identity, and a fresh method reference would
   * never be removed.
   */
  private final Runnable refreshRunnable = this::reloadOrder;

  private ViewGroup contentContainer;
  private View headerView;
  private OrderActionView actionView;
  private View loadingView;
  private ViewGroup mapContainer;
  private View normalView;
  private View progressView;
  private OrderDetailsMapFragment mapFragment;
  private FrameLayout contentLayout;
  private BottomPanel bottomPanel;
  private TextView titleView;
  private TabLayoutPlus tabLayout;
  private ViewPager viewPager;
  private OrderDetailsPagerAdapter tabsAdapter;
  private ViewGroup actionContainer;
  /**
   * Non-null only while a mark-viewed request is in flight. markOrderViewed checks it so repeated
   * order emissions do not send duplicate requests.
   */
  private Disposable viewMarkDisposable;
  /**
   * Created in onCreate and acquired only for an active order while the screen is resumed. onStop
   * releases it.
   */
  private PowerManager.WakeLock wakeLock;
  /**
   * Holds the completion callback from the abandon-reason flow between a successful abandon and
   * the user acknowledging the success dialog.
   */
  private ZeroArgFunction abandonCallback;

  /**
   * Routes taps on the bottom action view. Primary-style events are handled in onAlternateAction,
   * and everything else falls through to onMiddleButtonAction.
   */
  private final OrderActionView.ActionCallback actionButtonListener = new OrderActionView.ActionCallback() {
    @Override
    public void onAlternateAction(ActionButton button) {
      ButtonEvent event = button.getPrimaryAction();
      // A button with no primary action fails here with NullPointerException instead of silently
      // doing nothing.
      Objects.requireNonNull(event);

      if (event instanceof ButtonEvent.TakeOrder) {
        onPrimaryAction();
      } else if (event instanceof ButtonEvent.OrderChanges) {
        // Courier agrees to order changes
        Analytics.trackEvent(new OrderChangesConfirmTap(button.getOrderId()));

        ButtonEvent.OrderChanges orderChanges = (ButtonEvent.OrderChanges) event;
        acceptOrderChanges(orderChanges.getOrder());
      } else {
        // Other actions, do default action
        onMiddleButtonAction(event);
      }
    }

    @Override
    public void onMiddleButtonAction(ButtonEvent event) {
      // Any Throwable in this branch falls back to the not-installed path, which opens the market
      // install page. That includes a null tap-to-go spec rejected by requireNonNull and a failure
      // while starting registration.
      if (event instanceof ButtonEvent.TapToGoNoAccessCode) {
        try {
          TapToGoSpec spec = OrderDetailsActivity.this.order.getTapToGoSpec();
          Objects.requireNonNull(spec);
          Analytics.trackEvent(createEvent(OrderDetailsActivity.this,
                  (analyticsOrderId, isIBox) -> new OrderTap2GoActivateButtonTapEvent((String) analyticsOrderId,
                          (Boolean) isIBox)));
          // Request code 2 has no explicit branch in onActivityResult, so its result is passed to
          // orderActions.handleActivityResult.
          Tap2GoLauncher.INSTANCE.startRegistration(OrderDetailsActivity.this, spec, 2);

          // Runs only after registration has started without throwing, so no activation bundle is
          // stored when the launch fails.
          codPaymentProvider.storeActivationBundle(spec.getLogin(), OrderDetailsActivity.this.order);

        } catch (Throwable t) {
          onMiddleButtonAction(ButtonEvent.TapToGoNotInstalled.INSTANCE);
        }

      } else if (event instanceof ButtonEvent.TapToGoNotInstalled) {
        // Goes through the static helper because this code runs inside the anonymous callback
        // class.
        invokeTapToGo(OrderDetailsActivity.this);

      } else if (event instanceof ButtonEvent.TapToGoTutorialTap) {
        ButtonEvent.TapToGoTutorialTap cardCheckIn = (ButtonEvent.TapToGoTutorialTap) event;

        // Opens the tutorial URL and records an analytics event with the current point state; see
        // trackCardCheckIn.
        trackCardCheckIn(cardCheckIn.getName(), cardCheckIn.getUrl());
      }
    }
  };

  /**
   * Mirrors the update state from orderProvider. onPanelTapped ignores taps while it is true, so a
   * manual reload cannot overlap one already running.
   */
  private boolean orderUpdating = false;
  /**
   * Null until the first order emission or a restore from the saved bundle. Several callbacks
   * dereference it without a check, so they rely on the order having loaded first.
   */
  public Order order;

  /**
   * Non-null means the server holds an order version the courier has not confirmed yet.
   * refreshViews uses it to pick the confirmation button state, and onAcceptDone clears it.
   */
  public Order previousOrder;

  /**
   * An empty or missing "source" extra means DEEP_LINK when the intent is a courier app link,
   * otherwise UNDEFINED. A non-empty value must exactly match an enum constant name, or valueOf
   * throws IllegalArgumentException. buildIntent writes source.name(), so its values round-trip.
   */
  private OrderEvents.Source readOrderSource() {
    String source = getIntent().getStringExtra("source");
    if (TextUtils.isEmpty(source)) {
      if (DeepLinkUtilsKt.isCourierAppLink(getIntent())) {
        return OrderEvents.Source.DEEP_LINK;
      } else {
        return OrderEvents.Source.UNDEFINED;
      }
    }

    return OrderEvents.Source.valueOf(source);
  }

  /**
   * The callback receives the order id as a String and the isIBox flag as a Boolean, and callers
   * cast both back. isIBox is false when no current courier is available.
   */
  private Event buildEventForOrder(TwoArgFunction callback) {
    String orderId = order.getId();
    CourierWithRelations currentCourier = courierProvider.getCurrentCourier();
    boolean isIBox = currentCourier != null && currentCourier.hasIBoxOrders();

    return (Event) callback.invoke(orderId, isIBox);
  }

  private String orderId;
  /**
   * Starts as UNKNOWN, which allows the first onboarding request. The value is saved and restored
   * by ordinal.
   */
  private TapToGoOnboardingRequestStatus tapToGoStatus = TapToGoOnboardingRequestStatus.UNKNOWN;

  private void setTapToGoSuccess() {
    tapToGoStatus = TapToGoOnboardingRequestStatus.SUCCESS;
  }

  /**
   * Also updates the orderId field as a side effect. A deep link takes precedence over the
   * "order_id" extra, and either may give null.
   */
  private String readOrderId() {
    if (DeepLinkUtilsKt.isCourierAppLink(getIntent())) {
      orderId = DeepLinkUtilsKt.getDeepLinkTarget(getIntent());
    } else {
      orderId = getIntent().getStringExtra("order_id");
    }
    return orderId;
  }

  /**
   * Called once from onCreate. The adapter starts with the order id only; updateTabs fills in the
   * real tab keys once an order is available.
   */
  protected void setupTabs() {
    tabsAdapter = new OrderDetailsPagerAdapter(getSupportFragmentManager(), readOrderId(), stringResources);
    viewPager.setAdapter(tabsAdapter);

    ViewCompat.setElevation(tabLayout, 0.0F);
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.setTabMode(0);
    tabLayout.setSelectedTabIndicatorColor(ContextUtilsKt.getColorCompat(this, ColorIds.tab_indicator));
    tabLayout.setTabTextColors(
            ContextUtilsKt.getColorCompat(this, ColorIds.tab_text),
            ContextUtilsKt.getColorCompat(this, ColorIds.tab_text)
    );

    // Tapping a tab calls collapsePanel, which in fact calls bottomPanel.expand(true).
    tabLayout.addTapListener(this::collapsePanel);

    // The panel lets the child take an upward drag only when the touch falls inside the view pager
    // and the current tab reports itself enabled.
    bottomPanel.setCanChildScrollUpCallback((panel, event) -> canPanelScrollUp(panel, event));
    // Zero is a placeholder; updateBottomPanelLayout sets the real middle height after the first
    // layout pass.
    bottomPanel.setMiddleHeight(0);
    bottomPanel.expand(false);
    bottomPanel.setOnPositionChangedCallback(OrderDetailsActivity.this::onPanelPositionChanged);

    // Runs on every global layout, so panel heights and map insets follow changes in the header,
    // action or tab heights.
    contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(this::updateBottomPanelLayout);
  }

  private Boolean canPanelScrollUp(BottomPanel panel, MotionEvent event) {
    return isScrollableTouch(event);
  }

  /**
   * Returns false when no current tab exists, for example before the adapter has any keys.
   */
  private boolean isScrollableTouch(MotionEvent event) {
    if (!MotionEventUtilsKt.isEventInsideView(event, viewPager)) {
      return false;
    }

    if (tabsAdapter.getCurrentTab() != null) {
      return tabsAdapter.getCurrentTab().isEnabled();
    }

    return false;
  }

  private void collapsePanel() {
    bottomPanel.expand(true);
  }

  @Override
  public void onCodCardPaid(CodPayment.Card payment, Integer checkInId) {
    // Replaces any card check-in fragment already in the container. onBackPressed treats this
    // container specially.
    Fragment fragment = CardCheckInFragment.Companion.newInstance(payment, checkInId);
    getSupportFragmentManager().beginTransaction().replace(ResourceIds.card_check_in_container, fragment).commit();
  }

  @Override
  public void onDataLoaded() {
  }

  private boolean editOrderInfoSubscribed = false;

  /**
   * The flag makes the edit-order info stream subscribe only once per activity instance, although
   * applyOrderUpdate calls this on every emission of an editable order.
   */
  private void subscribeEditOrderInfo() {
    if (editOrderInfoSubscribed) {
      return;
    }
    editOrderInfoSubscribed = true;
    addStopDisposable(editOrderProvider
            .isEditOrderInfoShown()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onEditOrderInfoLoaded));
  }

  /**
   * Shows the "edit available" hint only when it has not been shown before, and marks it as shown
   * first so later emissions skip it.
   */
  private void onEditOrderInfoLoaded(Boolean shown) {
    if (!shown) {
      editOrderProvider.setEditOrderInfoShown().subscribe();
      AlertDialogBuilder builder = new AlertDialogBuilder().setTitleRes(StringResourceIds.edit_order_available_title);
      AlertMessage message = builder
              .setMessage(stringResources.formatWithPairs(StringResourceIds.edit_order_available_message,
                      new Pair<>("edit_button_title", stringResources.getString(StringResourceIds.edit_order_button))))
              .setPositiveButton(StringResourceIds.edit_order_available_ok, null)
              .setCancelable(true)
              .build();
      new DAlertDialog(this, message).show();
    }
  }

  @Override
  public void onRefreshRequested() {
    refreshViews();
  }

  /**
   * Returns Unit because the panel's callback is a Kotlin function type. Reaching COLLAPSED counts
   * as the courier opening the map, so the event fires only there.
   */
  private Unit onPanelPositionChanged(BottomPanel.Position position) {
    updateMapHeight();
    if (position == BottomPanel.Position.COLLAPSED) {
      Analytics.trackEvent(new OrderDetailsOrderMapOpenedEvent(order.getId(), order.getType().toAnalyticsType()));
    }
    return Unit.INSTANCE;
  }

  /**
   * The minimum height is header plus action view plus tabs, and the middle stop sits halfway to
   * the maximum. Example: min 300 and max 1000 give a middle of 300 + 700 / 2 = 650; odd
   * differences round down by integer division.
   */
  private void updateBottomPanelLayout() {
    bottomPanel.setMinHeight(headerView.getHeight() + actionView.getHeight() + tabLayout.getHeight());
    bottomPanel.setMiddleHeight(bottomPanel.getMinHeight() + (bottomPanel.getMaxHeight() - bottomPanel.getMinHeight()) / 2);
    updateMapHeight();
    updateContentPadding();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (order != null) {
      outState.putSerializable("order", order);
    }

    if (previousOrder != null) {
      outState.putSerializable("previousOrderVersion", previousOrder);
    }

    if (tabsAdapter != null && tabsAdapter.getCurrentTab() != null) {
      outState.putSerializable("activeTab", tabsAdapter.getCurrentTab().getKey());
    }
    outState.putInt("tap_to_go_onboarding_request_state", tapToGoStatus.ordinal());
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);

    // Depends on onCreate having read "order" back from the bundle, because updateTabs
    // dereferences it. If the saved key is no longer among the tabs, indexOf gives -1 and
    // ViewPager clamps the page to 0.
    if (savedInstanceState.containsKey("activeTab") && order != null) {
      OrderDetailsTab.Key activeTabKey = (OrderDetailsTab.Key) savedInstanceState.getSerializable("activeTab");
      updateTabs();
      viewPager.setCurrentItem(tabsAdapter.getKeys().indexOf(activeTabKey));
    }

    // A missing key defaults to ordinal 0, which is UNKNOWN.
    int tapToGoStatus = savedInstanceState.getInt("tap_to_go_onboarding_request_state", 0);
    this.tapToGoStatus = TapToGoOnboardingRequestStatus.values()[tapToGoStatus];
  }

  /**
   * Copies the same display name used in the title, with an empty clip label, and confirms the
   * copy with a success snackbar.
   */
  private void copyOrderToClipboard(View view) {
    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clipData = ClipData.newPlainText("", OrderNames.getDisplayName(order, stringResources));
    clipboard.setPrimaryClip(clipData);
    SnackbarPlus.make(this, SnackbarPlus.Style.SUCCESS,
            getString(StringResourceIds.copied_to_clipboard)).show();
  }

  /**
   * Bottom padding equals the action view height only while that view is visible, so tab content
   * is not hidden behind the buttons.
   */
  private void updateContentPadding() {
    int actionHeight = actionView.getVisibility() == View.VISIBLE ? actionView.getHeight() : 0;
    contentContainer.setPadding(contentContainer.getPaddingLeft(),
            contentContainer.getPaddingTop(),
            contentContainer.getPaddingRight(),
            actionHeight);
  }

  /**
   * Only the COLLAPSED and MIDDLE positions change the map insets; in any other position the map
   * keeps its previous insets.
   */
  private void updateMapHeight() {
    if (bottomPanel.getPosition() == BottomPanel.Position.COLLAPSED) {
      mapFragment.setInsets(mapContainer.getHeight(), bottomPanel.getMinHeight());
    } else if (bottomPanel.getPosition() == BottomPanel.Position.MIDDLE) {
      mapFragment.setInsets(mapContainer.getHeight(), bottomPanel.getMiddleHeight());
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // onStart uses this field for its order, update-state and paid-waiting subscriptions.
    orderId = readOrderId();

    // A restored order lets the screen render without waiting for the network. onResume still
    // reloads it.
    if (savedInstanceState != null && savedInstanceState.containsKey("order")) {
      order = (Order) savedInstanceState.getSerializable("order");
    }

    if (savedInstanceState != null && savedInstanceState.containsKey("previousOrderVersion")) {
      previousOrder = (Order) savedInstanceState.getSerializable("previousOrderVersion");
    }

    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
    wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "activeOrderDetails:screen");
    // Without reference counting, a single release frees the lock however many times it was
    // acquired.
    wakeLock.setReferenceCounted(false);
    setContentView(LayoutIds.activity_order_details);
    contentLayout = findViewById(ResourceIds.root_layout);
    bottomPanel = findViewById(ResourceIds.bottom_panel);
    titleView = findViewById(ResourceIds.order_title);
    contentContainer = findViewById(ResourceIds.content_container);
    tabLayout = findViewById(ResourceIds.tab_layout);
    viewPager = findViewById(ResourceIds.view_pager);
    headerView = contentLayout.findViewById(ResourceIds.header);
    actionContainer = contentLayout.findViewById(ResourceIds.action_container);
    actionView = contentLayout.findViewById(ResourceIds.order_action_view);
    // Dependencies are pushed into the custom view by hand before its callback is set, so the view
    // has them before it handles any tap.
    actionView.orderExecutionManager = orderActions;
    actionView.checkInProvider = checkInProvider;
    actionView.locationTrackingProvider = locationTrackingProvider;

    actionView.setActionButtonCallback(actionButtonListener);

    mapFragment = new OrderDetailsMapFragment();
    // Custom animations (0, 0) add the map fragment without a transition.
    getSupportFragmentManager().beginTransaction().setCustomAnimations(0, 0).add(ResourceIds.map_fragment_container, mapFragment).commit();
    loadingView = contentLayout.findViewById(ResourceIds.loading_view);

    mapContainer = findViewById(ResourceIds.map_layout);

    View closeButton = findViewById(ResourceIds.close_button);
    View panelTapArea = findViewById(ResourceIds.refresh_button);
    normalView = findViewById(ResourceIds.refresh_icon);
    progressView = findViewById(ResourceIds.refresh_progress);

    closeButton.setOnClickListener(this::onCloseClick);
    titleView.setOnClickListener(copyClickListener);
    panelTapArea.setOnClickListener(this::onPanelTapped);

    // Loading state: the panel and actions stay INVISIBLE, not GONE, so they keep their size for
    // layout. applyOrderUpdate reveals them on the first order.
    loadingView.setVisibility(View.VISIBLE);

    bottomPanel.setVisibility(View.INVISIBLE);
    actionContainer.setVisibility(View.INVISIBLE);


    // Hides the soft keyboard whenever a page scrolls, so a keyboard opened in one tab does not
    // stay over the next one.
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getViewPager(OrderDetailsActivity.this).getWindowToken(), 0);
      }

      @Override
      public void onPageSelected(int position) {
        trackPageSelected(OrderDetailsActivity.this, position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    setupTabs();

    // Only a fresh start triggers the list-item refresh; a recreated instance relies on the saved
    // order and the reload in onResume.
    if (savedInstanceState == null) {
      loadOrderById();
    }
  }

  /**
   * Ignored while an update is running. After a reload request the information tab is told it was
   * selected again, which needs an order already loaded.
   */
  private void onPanelTapped(View view) {
    if (!orderUpdating) {
      reloadOrder();
      if (order != null) {
        tabsAdapter.getTab(OrderDetailsTab.Key.INFORMATION).onSelected();
      }
    }
  }

  @Override
  protected void onPause() {
    // Stopping the action view and cancelling the posted refresh means no timed reloads run while
    // the screen is not in the foreground.
    super.onPause();
    actionView.stop();
    cancelRefresh();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The first scheduleRefresh returns early when no order is loaded yet; applyOrderUpdate
    // schedules again once one arrives.
    reloadOrder();

    actionView.start();

    scheduleRefresh();
  }

  /**
   * Example: with a 300 s interval and an abandon-state change due in 120 s, the reload is posted
   * at (120 + 60) * 1000 = 180000 ms, one minute after the change. A change already past or 300 s
   * or more away uses the plain interval.
   */
  private void scheduleRefresh() {
    cancelRefresh();
    if (order == null) {
      return;
    }

    // Duplicates the removal done by cancelRefresh just above.
    mainHandler.removeCallbacks(refreshRunnable);

    Duration interval = appConfigProvider.getClientAppConfigStore().getOrderRefreshInterval();

    if (order.getAbandonState().getNextStatusChange() != null) {
      DateTime currentTime = AppClock.INSTANCE.now();
      DateTime abandonTime = order.getAbandonState().getNextStatusChange();
      Duration duration = new Duration(currentTime, abandonTime);
      long seconds = duration.getStandardSeconds();
      if (seconds > 0L && seconds < interval.getStandardSeconds()) {
        mainHandler.postDelayed(refreshRunnable, (seconds + 60L) * 1000L);
      } else {
        mainHandler.postDelayed(refreshRunnable, interval.getMillis());
      }
    } else {
      mainHandler.postDelayed(refreshRunnable, interval.getMillis());
    }
  }

  private void cancelRefresh() {
    mainHandler.removeCallbacks(refreshRunnable);
  }

  @Override
  protected void onStart() {
    super.onStart();

    addStopDisposable(courierProvider
            .observeCourier()
            .observeOn(AppSchedulers.getMainScheduler())
            .subscribe(this::onCourierLoaded));

    addStopDisposable(checkInProvider
            .observeCheckIns()
            .observeOn(AppSchedulers.getMainScheduler())
            .subscribe(this::onCheckInsLoaded));

    // Registers the activity with the actions delegate while started; onStop removes it again.
    orderActions.addStrong(this);

    stopSubscriptions.add(contractListProvider
            .observeContractState()
            .observeOn(AppSchedulers.getMainScheduler())
            .subscribe(this::onContractsLoaded));

    stopSubscriptions.add(paidWaitingProvider
            .getPaidWaitingInterruptionsObservable(orderId, null)
            .observeOn(AppSchedulers.getMainScheduler())
            .subscribe(this::onPaidWaitingLoaded));

    // Registers pushFilter so paid-waiting-stopped pushes are dropped while this screen is
    // started.
    pushHandler.addCallback(pushFilter);

    stopSubscriptions.add(orderProvider.observeUpdateState(orderId)
            .observeOn(AppSchedulers.getMainScheduler())
            .subscribe(this::updateLoadingState));

    stopSubscriptions.add(orderProvider.observeOrder(orderId)
            .observeOn(AppSchedulers.getMainScheduler())
            .subscribe(this::applyOrderUpdateFromLoad));
  }

  /**
   * Swaps the refresh icon for a progress indicator and records the flag that onPanelTapped
   * checks.
   */
  private void updateLoadingState(OrderDataSource.OrderUpdateState orderUpdateState) {
    if (orderUpdateState.isUpdating()) {
      orderUpdating = true;
      normalView.setVisibility(View.GONE);
      progressView.setVisibility(View.VISIBLE);
    } else {
      orderUpdating = false;
      normalView.setVisibility(View.VISIBLE);
      progressView.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onStop() {
    // Undoes what onStart registered and releases the wake lock, so the screen can turn off once
    // the activity is no longer visible.
    pushHandler.removeCallback(pushFilter);
    orderActions.remove(this);
    releaseWakeLock();
    super.onStop();
  }

  /**
   * Fetches the abandon conditions first. Penalty texts lead to a confirmation dialog, and an
   * empty list or an error goes straight to the reason picker.
   */
  public void showConditions(OrderAbandonState abandonState) {
    Analytics.trackEvent(new OrderCancelButtonTap(order.getId()));
    addStopDisposable(orderRepository.conditions(order.getId())
            .observeOn(AppSchedulers.getMainScheduler())
            .subscribe(this::onTemplatesLoaded, this::onTemplatesError));
  }

  public void showOnMap() {
    ShowOnMapDialog.INSTANCE.showWholeRoute(this, navigator, regionProvider, NavigationTargets.forOrder(order));
  }

  private void onCloseClick(View view) {
    finish();
  }

  /**
   * Two-step flow: the first dialog explains editing, its confirm opens a second confirmation, and
   * only that one opens EditOrderActivity with the current order.
   */
  public void showAbandonDialog() {
    Analytics.trackEvent(new OrderDetailsEditTapEvent(order.getId(), order.getType().toAnalyticsType()));

    AlertMessage editOrderPopup = new AlertDialogBuilder()
        .setMessageRes(StringResourceIds.edit_order_confirm_message)
        .setPositiveButton(StringResourceIds.ok, this::openEditOrder)
        .setNegativeButton(StringResourceIds.cancel, null)
        .build();

    new AlertDialogBuilder()
        .setTitleRes(StringResourceIds.edit_order_dialog_title)
        .setMessageRes(StringResourceIds.edit_order_dialog_message)
        .setPositiveButton(StringResourceIds.edit_order_dialog_confirm,
                (dialog, which) -> this.showAlertDialog(editOrderPopup, dialog, which))
        .setNegativeButton(StringResourceIds.edit_order_dialog_dismiss, null)
        .build().show(this);
  }

  private void showAlertDialog(AlertMessage message, DialogInterface dialog, int which) {
    message.show(this);
  }

  private void openEditOrder(DialogInterface dialog, int which) {
    EditOrderActivity.start(this, order);
  }

  @Override
  public void onContactUpdated(String phoneNumber, String message, String positiveAction, String negativeAction) {
    AlertDialogUtilsKt.showAlert(
            this,
            AlertStyle.POPUP_DIALOG,
            new AlertIcon.ResourceIcon(DrawableIds.ic_top_up),
            phoneNumber,
            message,
            new AlertOption(positiveAction, AlertOption.OptionStyle.PlainOptionStyle.INSTANCE, this::startTopUp),
            new AlertOption(negativeAction, AlertOption.OptionStyle.TextOptionStyle.INSTANCE),
            true
    );
  }

  private Unit startTopUp() {
    startActivity(new TopUpScreen(
            TopUpEvents.Source.ORDER_DETAILS,
            appConfigProvider,
            topUpProvider,
            stringResources
    ).createIntent(this));

    return Unit.INSTANCE;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      onDismiss();
    } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
      onDismiss();
    } else {
      super.onActivityResult(requestCode, resultCode, data);
      if (orderActions.handleActivityResult(this, order, requestCode, resultCode, data)) {
        return;
      }

      if (requestCode == 110) {
        return;
      }

      DAlertDialog.showMessage(this, getString(StringResourceIds.error), getString(StringResourceIds.activity_result_error));
    }
  }

  @Override
  public void onDetailsRefresh() {
    addDestroyDisposable(checkInProvider
            .sendPendingCheckIns(orderId)
            .observeOn(AppSchedulers.getMainScheduler())
            .subscribe(OrderDetailsActivity::ignoreResult, OrderDetailsActivity::ignoreError)
    );
  }

  private static void ignoreResult() {

  }

  private static void ignoreError(Throwable e) {

  }

  @Override
  protected void onCancellationMessage(CancellationMessage message) {
    super.onCancellationMessage(message);
    if (message instanceof CancellationMessage.CancelledOrderMessage
            && ((CancellationMessage.CancelledOrderMessage) message).getOrderId().equals(orderId)) {
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    BaseFragment cardCheckIn = (BaseFragment) getSupportFragmentManager().findFragmentById(ResourceIds.card_check_in_container);
    if (cardCheckIn != null) {
      if (!cardCheckIn.onBackPressed()) {
        getSupportFragmentManager().beginTransaction().remove(cardCheckIn).commit();
      }
    } else {
      super.onBackPressed();
    }
  }

  private Unit onAcceptRetry(final Order order) {
    acceptOrderChanges(order);
    return Unit.INSTANCE;
  }

  /**
   * History is saved only after the confirmation completes, because andThen chains the two in
   * sequence. The transformer shows a progress dialog, and a failure of either step goes to the
   * error alert with the same order kept for retry.
   */
  public void acceptOrderChanges(final Order order) {
    addStopDisposable(orderProvider
            .confirmOrderChanges(order)
            .andThen(versionHistory.saveHistory(order.getId()))
            .observeOn(AppSchedulers.getMainScheduler())
            .compose(new DelayedProgressCompletableDialogTransformer(this))
            .subscribe(this::onAcceptDone, (Throwable error) -> showAcceptChangesError(order, error)));
  }

  private void onAcceptDone() {
    SnackbarUtilsKt.showSnackbar(
            this,
            stringResources.getString(StringResourceIds.order_changes_accepted),
            SnackbarPlus.Style.SUCCESS);
    // Clearing the previous version before reloading makes refreshViews leave the confirmation
    // state right away.
    previousOrder = null;
    reloadOrder();
  }

  /**
   * The message key is built from the lower-cased API error code. For example, code INVALID_ORDER
   * gives "order_details_accept_changes_failure_invalid_order"; non-API errors use the base key.
   * Retry resubmits the same order object.
   */
  private void showAcceptChangesError(final Order order, Throwable error) {
    ApiErrorCode apiErrorCode = null;
    if (error instanceof ApiException) {
      apiErrorCode = ((ApiException) error).getError().getCode();
    }
    String messageKey = apiErrorCode != null
            ? "order_details_accept_changes_failure_" + apiErrorCode.name().toLowerCase()
            : "order_details_accept_changes_failure";
    String title = stringResources.getString(StringResourceIds.error);
    String message = stringResources.translateWithCount(messageKey, StringResourceIds.order_changes_accept_failure);
    String tryAgainOnFailureButton = stringResources.getString(StringResourceIds.retry);
    String cancelingOrderButton = stringResources.getString(StringResourceIds.cancel);

    AlertDialogUtilsKt.showAlertWithDismissCallbacks(
            this,
            AlertStyle.POPUP_DIALOG,
            AlertIcon.InfoIcon.INSTANCE,
            title,
            message,
            new AlertOption(
                    tryAgainOnFailureButton,
                    AlertOption.OptionStyle.PlainOptionStyle.INSTANCE,
                    () -> onAcceptRetry(order)
            ),
            new AlertOption(
                    cancelingOrderButton,
                    AlertOption.OptionStyle.TextOptionStyle.INSTANCE,
                    null
            ),
            false,
            OrderDetailsActivity::unitOnCancel,
            OrderDetailsActivity::unitOnFailure
    );
  }

  private static Unit unitOnFailure() {
    return Unit.INSTANCE;
  }

  private static Unit unitOnCancel() {
    return Unit.INSTANCE;
  }

  /**
   * Works on a local copy of the order. With no loaded order the screen simply closes.
   */
  public void onPrimaryAction() {
    Order order = this.order;
    if (order == null) {
      finish();
      return;
    }

    // Only screens opened from a push carry this extra, so the take-button event with push data is
    // tracked only for them.
    if (getIntent().hasExtra("push_analytics_data")) {
      PushEvents.PushAnalyticsData pushAnalyticsData = (PushEvents.PushAnalyticsData) getIntent()
              .getSerializableExtra("push_analytics_data");
      Analytics.trackEvent(new OrderDetailTakeButtonTap(order.getId(),
              pushAnalyticsData.getAnalyticsId(),
              pushAnalyticsData.getTemplateCode()));
    }

    // After a successful take, the delegate calls back with the order, which may start tap-to-go
    // onboarding.
    OrderStartCallback callback = this::startTapToGoOnboarding;
    orderActions.confirmTakeOrder(this, order, readOrderSource(), callback);
  }

  /**
   * All guards must pass: the order is active and has tap-to-go, the courier uses tap-to-go only,
   * and the status is UNKNOWN or FAILURE.
   */
  public void startTapToGoOnboarding(Order order) {
    if (!order.hasTapToGo() || order.getType() != Order.Type.ACTIVE) {
      return;
    }

    if (!codPaymentProvider.isTapToGoOnly()) {
      return;
    }

    if (!tapToGoStatus.isRequestRequired) {
      return;
    }

    // LOADING blocks further requests until this one finishes. applyOrderUpdate calls this on
    // every order emission, so without it parallel requests would start.
    tapToGoStatus = TapToGoOnboardingRequestStatus.LOADING;
    Disposable disposable = onboardingProvider
            .fetchNonViewedOnboarding(new OnboardingDisplayLocation.TapToGoPaymentInstruction(order.getId()), false)
            .observeOn(AppSchedulers.getMainScheduler())
            .doOnComplete(this::setTapToGoSuccess)
            .subscribe(this::showTapToGoOnboarding, this::showTapToGoError);
    stopSubscriptions.add(disposable);
  }

  @Override
  public void onLoadComplete() {
    orderActions.openCodPhoto(this);
  }

  @Override
  public final void onDismiss() {
    reloadOrder();
  }

  @Override
  public void onPointStarted(Point point, boolean wasDialogCanceled) {
    handlePointTap(order, point, wasDialogCanceled);
  }

  @Override
  public void onPointFinished(Point point, boolean wasDialogCanceled) {
    handlePointTap(order, point, wasDialogCanceled);
  }

  @Override
  public void onPointCancelled(Point point, boolean wasDialogCanceled) {
    handlePointTap(order, point, wasDialogCanceled);
  }

  /**
   * The arrival dialog is shown only when the point dialog was not cancelled. A null order closes
   * the screen instead.
   */
  private void handlePointTap(Order order, Point point, boolean wasDialogCanceled) {
    if (order != null && !wasDialogCanceled) {
      orderActions.showContractArrivalDialog(this, order, point);
    }
    if (order == null) {
      finish();
    }
  }

  @Override
  public void onCheckInPoint(Order order, Point point, Location contactLocation, Integer contactId) {
    orderActions.checkIn(this, order, point, contactLocation, contactId);
  }

  @Override
  public void onPointSaved(
          String paymentTitle,
          String paymentSubtitle,
          String externalId,
          String externalProviderId,
          Location contactLocation,
          Integer contactId
  ) {
    orderActions.openCheckInActivity(
            this,
            paymentTitle,
            paymentSubtitle,
            externalId,
            externalProviderId,
            contactLocation,
            contactId
    );
  }

  @Override
  public void onCodLinkPaid(
          CodPayment.Link payment,
          PhoneNumber recipientPhoneNumber
  ) {
    DelayedCheckInActivity.start(
            this,
            1,
            payment,
            recipientPhoneNumber
    );
  }

  @Override
  public void onAddressSaved(String id, String address, String addressNote, Location contactLocation, Integer contactId) {
    orderActions.openCheckInCamera(this, id, address, addressNote, contactLocation, contactId);
  }

  @Override
  public void onPlaceSelected(String id, Location contactLocation, Integer contactId) {
    orderActions.startCodeCheckIn(this, order, id, contactLocation, contactId);
  }

  @Override
  public void onPlaceChanged(String id, Location contactLocation, Integer contactId) {
    // Request code 3 is matched in onActivityResult, where an OK result reloads the order.
    startActivityForResult(ClientCodeCheckInActivity.createIntent(this, orderId, id, contactId), 3);
  }

  @Override
  public void onRetry() {
    orderActions.openBackpaymentPhoto(this);
  }

  @Override
  public void onAbandonConfirmed() {
    ThreeArgFunction callback = (reason, comment, onConfirmed) ->
            abandonOrder((DalveDor) reason, (String) comment, (ZeroArgFunction) onConfirmed);

    orderActions.showAbandonReasons(this, order.getId(), callback);
  }

  private void showAbandonConfirmation(CharSequence penalties) {
    // The penalty text and the rating-change statement URL from the server config go into the
    // confirmation dialog. Confirming it calls back onAbandonConfirmed.
    AbandonConfirmationDialogFragment abandonConfirmation = AbandonConfirmationDialogFragment.
            Companion.newInstance(penalties, appConfigProvider.getServerAppConfigStore().getRatingChangeStatementUrl());
    abandonConfirmation.show(getSupportFragmentManager(), "AbandonConfirmationDialogFragment");
  }

  /**
   * Uses the server's response template when present, otherwise a default message. The callback is
   * kept until onSuccessAcknowledged.
   */
  private void showAbandonSuccessDialog(ZeroArgFunction callback, AbandonResponse abandonResponse) {
    ApiTemplate responseTemplate = abandonResponse.toApiTemplate();
    CharSequence message = responseTemplate != null ? formatTemplate(responseTemplate) : getString(StringResourceIds.abandon_success_message);
    abandonCallback = callback;
    AbandonSuccessfulDialogFragment successfulDialogFragment = AbandonSuccessfulDialogFragment.Companion.newInstance(
            message,
            appConfigProvider.getServerAppConfigStore().getRatingChangeStatementUrl()
    );
    successfulDialogFragment.show(getSupportFragmentManager(), "AbandonSuccessfulDialogFragment");
  }

  @Override
  public void onSuccessAcknowledged() {
    orderListProvider.refreshList().onErrorComplete().subscribe();
    abandonCallback.invoke();
    onBackPressed();
  }

  private CharSequence formatTemplate(ApiTemplate template) {
    return templateFormatter.format(template, DateTimeFormat.DATE_MEDIUM, IntervalFormat.SHORT);
  }

  /**
   * A null reason shows an error and sends nothing. The progress dialog is dismissed in doFinally,
   * so it closes on both success and failure.
   */
  private Unit abandonOrder(DalveDor dalveDor, String comment, ZeroArgFunction onAbandonConfirmed) {
    if (dalveDor == null) {
      DAlertDialog.showMessage(this, getString(StringResourceIds.error), getString(StringResourceIds.abandon_reason_not_selected));
      return Unit.INSTANCE;
    }

    AbandonOrderRequest abandonRequest = new AbandonOrderRequest(orderId, dalveDor.getId(), comment);
    DProgressDialog abandonProgress = DProgressDialog.showWithResources(this,
            StringResourceIds.abandon_progress_title, StringResourceIds.abandon_progress_message);
    addStopDisposable(orderRepository
            .abandon(abandonRequest)
            .observeOn(AppSchedulers.getMainScheduler())
            .doFinally(abandonProgress::dismiss)
            .subscribe(response -> showAbandonSuccessDialog(onAbandonConfirmed, response),
                    OrderDetailsActivity.this::showAbandonError));

    return Unit.INSTANCE;
  }

  private void showAbandonError(Throwable error) {
    AlertMessage message = new AlertMessage(
            AlertIcon.WarningIcon.INSTANCE,
            getString(StringResourceIds.abandon_error_title),
            getString(StringResourceIds.abandon_error_message),
            new AlertOption(getString(StringResourceIds.ok), AlertOption.OptionStyle.PlainOptionStyle.INSTANCE, null),
            null,
            null,
            false,
            null,
            null
    );
    AlertDialogUtilsKt.showAlertMessage(this, message, null, AlertStyle.POPUP_DIALOG);
  }


  /**
   * No-op until an order exists. Confirmation state needs a pending previous version, an order
   * that is not completed and no contract shift.
   */
  protected void refreshViews() {
    if (order == null) {
      return;
    }

    boolean isConfirmationState = previousOrder != null
            && order.getType() != Order.Type.COMPLETED
            && !contractProvider.isOnContractShift();

    ActionButton actionButton = actionButtonFactory.createButton(this, order, isConfirmationState);
    actionView.setActionButton(actionButton);

    titleView.setText(formatTitle(order));

    mapFragment.setOrder(order);
  }

  /**
   * Each penalty template is formatted separately. With none, the flow skips straight to the
   * reason picker; otherwise every line, the last one too, is followed by a line separator.
   */
  private void onTemplatesLoaded(ConditionsResponse conditions) {
    List<ApiTemplate> penalties = conditions.getPenaltyTemplates();
    List<CharSequence> penaltiesTexts = new ArrayList<>(penalties.size());
    for (ApiTemplate penalty : penalties) {
      penaltiesTexts.add(formatTemplate(penalty));
    }
    if (penaltiesTexts.isEmpty()) {
      onAbandonConfirmed();
    } else {
      StringBuilder stringBuilder = new StringBuilder();

      for (CharSequence penalty : penaltiesTexts) {
        stringBuilder.append(penalty);
        stringBuilder.append(System.lineSeparator());
      }
      showAbandonConfirmation(stringBuilder);
    }
  }

  /**
   * A failed conditions request does not block abandoning; it proceeds to the reason picker as if
   * there were no penalties.
   */
  private void onTemplatesError(Throwable error) {
    onAbandonConfirmed();
  }

  @Override
  public void onArrivalStatusChanged(Order order, Point point, ArrivalStatus arrivalStatus) {
    orderActions.showArrivalStatus(this, order, point, arrivalStatus);
    reloadOrder();
  }

  /**
   * Contract orders that are not completed also refresh the contract list, which onContractsLoaded
   * turns into a re-render. The order result is ignored here because the observeOrder subscription
   * delivers it, and errors go to handleLoadError.
   */
  protected void reloadOrder() {
    if (order != null && order.isContractOrder() && order.getType() != Order.Type.COMPLETED) {
      contractListProvider.refreshContracts();
    }

    addDestroyDisposable(orderProvider.updateOrder(readOrderId())
            .subscribe(OrderDetailsActivity::ignoreOrder, this::handleLoadError));
  }

  private static void ignoreOrder(Order order) {
  }

  private void startTapToGo() {
    Analytics.trackEvent(buildEventForOrder((analyticsOrderId, isIBox) ->
            new Tap2GoInstallButtonTapEvent((String) analyticsOrderId, (Boolean) isIBox)));
    MarketLauncher.openInstallable(this, Tap2GoLauncher.INSTANCE);
  }

  public void showOnMapPoint(String pointId) {
    Point point = order.getPoint(pointId);
    if (point != null) {
      ShowOnMapDialog.INSTANCE.showMapActionTypes(this, null, navigator, regionProvider, NavigationTargets.forPoint(point), locationTrackingProvider);
    }
  }

  /**
   * Ignored when not resumed, so the check-in dialog fragment is never shown while the screen is
   * not in the foreground.
   */
  public void startCheckIn(String instructionsText, Location contactLocation) {
    if (!isResumed()) {
      return;
    }

    new CheckInFlowScreen(new CheckInParameters(orderId, instructionsText, contactLocation))
            .createFragment(getSupportFragmentManager().getFragmentFactory())
            .show(getSupportFragmentManager(), "checkIn");
  }

  /**
   * Errors arriving while the screen is not resumed are dropped. Non-API errors are treated as
   * UNKNOWN_ERROR, and the views are redrawn from the order already held.
   */
  private void handleLoadError(Throwable error) {
    if (!isResumed()) {
      return;
    }

    ApiErrorCode errorCode = null;

    if (error instanceof ApiException) {
      errorCode = ((ApiException) error).getError().getCode();
    }

    showErrorMessage(errorCode == null ? ApiErrorCode.UNKNOWN_ERROR : errorCode);

    refreshViews();
  }

  /**
   * With no order loaded yet, network and other errors show a dialog that can close the screen.
   * After a load they only show a snackbar. Banned-user and invalid-order errors always use the
   * dialog.
   */
  private void showErrorMessage(ApiErrorCode errorCode) {
    boolean firstTime = order == null;
    switch (errorCode) {
      case USER_BANNED:
        showErrorDialog(StringResourceIds.error_user_banned);
        break;
      case INVALID_ORDER:
        showErrorDialog(StringResourceIds.error_invalid_order);
        break;
      case NETWORK_ERROR:
        if (firstTime) {
          showErrorDialog(StringResourceIds.error_network_first_load);
        } else {
          showSnackbarError(StringResourceIds.error_network_refresh);
        }
        break;
      default:
        if (firstTime) {
          showErrorDialog(StringResourceIds.error_first_load);
        } else {
          showSnackbarError(StringResourceIds.error_refresh);
        }
        break;
    }
  }

  private void showSnackbarError(int messageId) {
    SnackbarPlus.make(OrderDetailsActivity.this, SnackbarPlus.Style.ERROR, getString(messageId)).show();
  }

  /**
   * closeScreen is passed as the second dismiss callback and finishes the activity; the first
   * callback does nothing.
   */
  private void showErrorDialog(int messageId) {
    AlertDialogUtilsKt.showAlertWithDismissCallbacks(
            OrderDetailsActivity.this,
            AlertStyle.POPUP_DIALOG,
            AlertIcon.InfoIcon.INSTANCE,
            getString(StringResourceIds.error),
            getString(messageId),
            new AlertOption(getString(StringResourceIds.ok), AlertOption.OptionStyle.TextOptionStyle.INSTANCE),
            null,
            true,
            OrderDetailsActivity::unitOnSuccess,
            this::closeScreen
    );
  }

  private static Unit unitOnSuccess() {
    return Unit.INSTANCE;
  }

  private Unit closeScreen() {
    finish();
    return Unit.INSTANCE;
  }

  /**
   * Example: an ACTIVE order with instructions gets INFORMATION, INSTRUCTIONS, TRANSACTIONS. A
   * COMPLETED order never gets instructions. Any other type starts empty, so with instructions
   * indexOf gives -1 and INSTRUCTIONS is inserted at index 0.
   */
  protected void updateTabs() {
    ArrayList<OrderDetailsTab.Key> keys = new ArrayList<>();
    switch (order.getType()) {
      case AVAILABLE:
        keys.add(OrderDetailsTab.Key.INFORMATION);
        break;
      case ACTIVE:
        keys.add(OrderDetailsTab.Key.INFORMATION);
        keys.add(OrderDetailsTab.Key.TRANSACTIONS);
        break;
      case COMPLETED:
        keys.add(OrderDetailsTab.Key.RATE_CLIENT);
        keys.add(OrderDetailsTab.Key.INFORMATION);
        keys.add(OrderDetailsTab.Key.TRANSACTIONS);
        break;
      default:
        break;
    }

    if (!order.getInstructions().isEmpty() && order.getType() != Order.Type.COMPLETED) {
      int instructionIndex = keys.indexOf(OrderDetailsTab.Key.INFORMATION) + 1;
      keys.add(instructionIndex, OrderDetailsTab.Key.INSTRUCTIONS);
    }

    tabsAdapter.updateKeys(keys);
  }

  /**
   * Runs only when the intent carries a refresh id. A null id becomes -1, and a non-numeric id
   * makes Long.parseLong throw NumberFormatException. Success and error are both ignored.
   */
  private void loadOrderById() {
    String orderId = readOrderId();
    long orderIdValue = orderId == null ? -1L : Long.parseLong(orderId);
    RefreshId refreshId = readRefreshId();
    if (refreshId != null) {
      orderListProvider.updateItem(orderIdValue, OrderListItemType.ORDER, refreshId)
              .subscribe(OrderDetailsActivity::onLoadSuccess,
                      OrderDetailsActivity::onLoadError)
              .isDisposed();
    }
  }

  private RefreshId readRefreshId() {
    return (RefreshId) getIntent().getSerializableExtra("refresh_id");
  }

  private static void onLoadSuccess() {
  }

  private static void onLoadError(Throwable error) {

  }

  /**
   * Sends the request only for an active order the courier has not viewed, with no request in
   * flight and no earlier success in this instance.
   */
  private void markOrderViewed() {
    String orderId = readOrderId();
    if (order.getType().equals(Order.Type.ACTIVE)
            && !order.isViewedByCourier()
            && viewMarkDisposable == null
            && !viewMarked) {

      viewMarkDisposable = orderProvider.markOrderViewed(orderId)
              .observeOn(AppSchedulers.getMainScheduler())
              .doFinally(OrderDetailsActivity.this::clearViewMarkDisposable)
              .subscribe(() -> onOrderViewMarked(orderId), error -> {
                logViewMarkFail(orderId, error);
              });
    }
  }

  private boolean viewMarked = false;

  private void clearViewMarkDisposable() {
    viewMarkDisposable = null;
  }

  /**
   * Updates the in-memory order and saves it with LOCAL origin so other screens reading the store
   * see it as viewed; the save result is ignored.
   */
  private void onOrderViewMarked(String orderId) {
    viewMarked = true;
    order.setViewedByCourier(true);
    orderProvider.saveOrders(Collections.singletonList(order), OrderListItemChange.Origin.LOCAL).subscribe();
    Log.logInfo("order view mark success: " + orderId);
  }

  private static void logViewMarkFail(String orderId, Throwable error) {
    Log.logInfo("order view mark fail: " + orderId);
  }

  /**
   * The order of steps matters. The completed-payment check must run while this.order still holds
   * the old version, firstLoad must be read before the assignment, and scheduleRefresh must run
   * after it so the timing uses the new abandon state.
   */
  private void applyOrderUpdate(Order newOrder, Order previousOrder) {
    startTapToGoOnboarding(newOrder);

    normalView.setVisibility(View.VISIBLE);
    progressView.setVisibility(View.GONE);

    if (order != null) {
      if (order.getType() == Order.Type.ACTIVE && newOrder.getType() == Order.Type.COMPLETED) {
        // Reads the payment method of the old order, because the field has not been replaced yet.
        checkQiwiPayment();
      }
    }

    boolean firstLoad = order == null;

    order = newOrder;
    this.previousOrder = previousOrder;

    titleView.setVisibility(View.VISIBLE);
    loadingView.setVisibility(View.GONE);

    bottomPanel.setVisibility(View.VISIBLE);
    actionContainer.setVisibility(View.VISIBLE);

    if (newOrder.isEditable()) {
      subscribeEditOrderInfo();
    }
    updateTabs();
    refreshViews();

    markOrderViewed();

    // The screen is kept on only for active orders seen while resumed; an emission received while
    // paused does not acquire the lock.
    if (newOrder.getType() == Order.Type.ACTIVE && isResumed()) {
      acquireWakeLock();
    }

    scheduleRefresh();
    // Tracked once per activity instance. A recreated instance already has an order restored, so
    // it does not report an opening again.
    if (firstLoad) {
      Analytics.trackEvent(new OrderDetailsOpened(newOrder.getType().toAnalyticsType(), readOrderSource()));
    }
  }

  /**
   * The enriched result becomes previousOrder, which controls the confirmation state of the action
   * button.
   */
  private void applyOrderUpdateFromLoad(Order newOrder) {
    applyOrderUpdate(newOrder, enrichOrder(newOrder));
  }

  private Order enrichOrder(Order newOrder) {
    // Returns null for available and completed orders, so those never enter the confirmation
    // state. blockingFirst waits for the first history emission on the calling thread.
    if (newOrder != null && newOrder.getType() != Order.Type.AVAILABLE && newOrder.getType() != Order.Type.COMPLETED) {
      return ((OrderVersionEnricher) versionHistory.observeHistory().blockingFirst()).enrich(newOrder);
    }

    return null;
  }

  /**
   * Marks success before showing the onboarding dialog, so later order emissions do not request it
   * again.
   */
  private void showTapToGoOnboarding(Onboarding onboarding) {
    tapToGoStatus = TapToGoOnboardingRequestStatus.SUCCESS;
    Analytics.trackEvent(new OnboardingTap2GoVideoOpenedEvent(order.getId()));
    OnboardingDialogFragment.Companion.create(onboarding).show(getSupportFragmentManager(), "onboarding");
  }

  /**
   * FAILURE allows another request. The dialog offers installing the app (negative button) or
   * retrying the onboarding request (positive button).
   */
  private void showTapToGoError(Throwable error) {
    tapToGoStatus = TapToGoOnboardingRequestStatus.FAILURE;
    DialogInterface.OnClickListener onRetry = this::onRetryTapToGo;
    DialogInterface.OnClickListener onRetryOnboarding = this::retryTapToGoOnboarding;
    AlertDialogBuilder builder = new AlertDialogBuilder()
            .setTitleRes(StringResourceIds.error)
            .setMessageRes(StringResourceIds.tap_to_go_onboarding_error)
            .setNegativeButton(StringResourceIds.tap_to_go_install, onRetry)
            .setPositiveButton(StringResourceIds.retry, onRetryOnboarding);
    DAlertDialog dialog = new DAlertDialog(this, builder.build());
    dialog.show();
  }

  private void onRetryTapToGo(DialogInterface dialog, int which) {
    startTapToGo();
  }

  private void retryTapToGoOnboarding(DialogInterface dialog, int which) {
    startTapToGoOnboarding(order);
  }

  private void showQiwiDialog() {
    AlertDialogBuilder builder = new AlertDialogBuilder();
    builder.setTitle(getResources().getString(StringResourceIds.qiwi_dialog_title));
    builder.setMessage(getResources().getString(StringResourceIds.qiwi_dialog_message));
    builder.setCancelable(true);
    builder.setPositiveButton(getResources().getString(StringResourceIds.qiwi_dialog_open), this::onDialogAccepted);
    builder.setNegativeButton(getResources().getString(StringResourceIds.qiwi_dialog_dismiss), null);
    builder.build().show(this);
  }

  /**
   * Shown only when the order that was active before completing uses this payment method;
   * accepting launches the external payment app.
   */
  public void checkQiwiPayment() {
    if (order.getPaymentMethod() != null && order.getPaymentMethod() == Order.PaymentMethod.QIWI) {
      showQiwiDialog();
    }
  }

  private void onDialogAccepted(DialogInterface dialogInterface, int which) {
    QiwiLauncher.INSTANCE.launchQiwi(this);
  }

  @Override
  public void onContactChanged(final String contactTitle, String pointId) {
    order.getPoint(pointId).setExecutionStarted(true);
    orderProvider.saveOrders(Collections.singletonList(order), OrderListItemChange.Origin.LOCAL).subscribe();
    refreshViews();
    reloadOrder();
  }

  private void releaseWakeLock() {
    if (wakeLock.isHeld()) {
      wakeLock.release();
    }
  }

  /**
   * 30 * 60 * 1000 = 1800000 ms, so the lock expires after half an hour even if onStop never
   * releases it. Because the lock is not reference counted, repeat acquires do not stack.
   */
  private void acquireWakeLock() {
    long TIMEOUT = 30 * 60 * 1000; // 30 mins
    if (!wakeLock.isHeld()) {
      wakeLock.acquire(TIMEOUT);
    }
  }

  /**
   * Positions are compared with each tab's current index in the order listed, so the same position
   * can map to a different tab after updateTabs changes the keys.
   */
  private void trackTabSelected(int position) {
    if (position == getInformationTabIndex()) {
      Analytics.trackEvent(new OrderInformationTabTap(order.getId(), order.getType().toAnalyticsType()));
    } else if (position == getRateClientTabIndex()) {
      Analytics.trackEvent(new OrderClientStoreTabTap(order.getId(), order.getType().toAnalyticsType()));
    } else if (position == getInstructionsTabIndex()) {
      Analytics.trackEvent(new OrderInstructionTabTap(order.getId(), order.getType().toAnalyticsType()));
    } else if (position == getTransactionsTabIndex()) {
      Analytics.trackEvent(new OrderTransactionsTabTap(order.getId(), order.getType().toAnalyticsType()));
    }
  }

  private int getTransactionsTabIndex() {
    return tabsAdapter.indexOfTab(OrderDetailsTab.Key.TRANSACTIONS);
  }

  private int getInstructionsTabIndex() {
    return tabsAdapter.indexOfTab(OrderDetailsTab.Key.INSTRUCTIONS);
  }

  private int getInformationTabIndex() {
    return tabsAdapter.indexOfTab(OrderDetailsTab.Key.INFORMATION);
  }

  private int getRateClientTabIndex() {
    return tabsAdapter.indexOfTab(OrderDetailsTab.Key.RATE_CLIENT);
  }

  /**
   * Opens the URL before building the event. NONE is reported when no point is started or when its
   * state is not one of the three checked here.
   */
  public void trackCardCheckIn(CardCheckInEvents.Name name, String url) {
    ContextUtilsKt.openUrl(this, url);
    Point startedPoint = order.getStartedPointOrNull();
    OrderPointState state = OrderPointState.NONE;
    if (startedPoint != null) {
      if (startedPoint.getPointState() == Point.State.NOT_STARTED) {
        state = OrderPointState.NOT_STARTED;
      } else if (startedPoint.getPointState() == Point.State.DEPARTURED) {
        state = OrderPointState.DEPARTURED;
      } else if (startedPoint.getPointState() == Point.State.ARRIVED) {
        state = OrderPointState.ARRIVED;
      }
    }
    CourierWithRelations currentCourier = courierProvider.getCurrentCourier();
    boolean isIBox = currentCourier != null && currentCourier.hasIBoxOrders();
    Analytics.trackEvent(new CardCheckInEvent(order.getId(), isIBox, state, name));
  }

  /**
   * isRequestRequired is true only for UNKNOWN and FAILURE. Constants are persisted by ordinal in
   * onSaveInstanceState, so their order must stay fixed.
   */
  private enum TapToGoOnboardingRequestStatus {
    UNKNOWN(true),
    LOADING(false),
    SUCCESS(false),
    FAILURE(true);
    final boolean isRequestRequired;

    TapToGoOnboardingRequestStatus(boolean isRequestRequired) {
      this.isRequestRequired = isRequestRequired;
    }
  }

  private final GlobalPushHandlerContract.PushCallback pushFilter = OrderDetailsActivity::mapPushAction;

  /**
   * Paid-waiting-stopped pushes are thrown away while this screen is registered; all other pushes
   * pass with NO_ACTION.
   */
  private static GlobalPushHandlerContract.Action mapPushAction(PushNotification notification) {
    if (notification.getType() == NotificationType.PAID_WAITING_STOPPED) {
      return GlobalPushHandlerContract.Action.THROW_AWAY;
    }

    return GlobalPushHandlerContract.Action.NO_ACTION;
  }

  /**
   * Package-level static helpers like this one let the anonymous listener classes reach private
   * members.
   */
  static ViewPager getViewPager(OrderDetailsActivity activity) {
    return activity.viewPager;
  }

  private final View.OnClickListener copyClickListener = this::copyOrderToClipboard;

  /**
   * Each of these stream handlers ignores its payload and just re-renders from the current order,
   * since the action button reads courier, check-in, contract and paid-waiting state through its
   * own providers.
   */
  private void onCourierLoaded(Optional<CourierWithRelations> courierWithRelations) {
    onCourierChanged(courierWithRelations.getValue());
  }

  public void onCourierChanged(CourierWithRelations courier) {
    refreshViews();
  }

  private void onCheckInsLoaded(CheckInResult checkIns) {
    refreshViews();
  }

  private void onContractsLoaded(ContractState contract) {
    refreshViews();
  }

  private void onPaidWaitingLoaded(List paidWaitings) {
    refreshViews();
  }

  /**
   * Formats the title from the display name and either a smart-formatted start date or a "date not
   * set" string.
   */
  private String formatTitle(Order order) {
    String date;
    DateTime startDate = order.getStartDate();

    if (startDate != null) {
      date = dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_SMART, startDate);
    } else {
      date = getString(StringResourceIds.order_date_not_set);
    }

    return String.format(
            stringResources.getString(StringResourceIds.order_details_title_format),
            OrderNames.getDisplayName(order, stringResources),
            date
    );
  }

  static Event createEvent(OrderDetailsActivity activity, TwoArgFunction callback) {
    return activity.buildEventForOrder(callback);
  }

  static void invokeTapToGo(OrderDetailsActivity activity) {
    activity.startTapToGo();
  }

  static void trackPageSelected(OrderDetailsActivity activity, int position) {
    activity.trackTabSelected(position);
  }

  /**
   * The source is stored by enum name, matching what readOrderSource parses back. The
   * "opened_from_map" extra is true only for the map intent and the list intent with refresh.
   */
  private static Intent buildIntent(
      Context context,
      String orderId,
      String orderName,
      boolean isLate,
      boolean isFromMap,
      OrderEvents.Source source,
      RefreshId refreshId) {
    return new Intent(context, OrderDetailsActivity.class)
        .putExtra("order_id", orderId)
        .putExtra("order_name", orderName)
        .putExtra("opened_from_map", isFromMap)
        .putExtra("source", source.name())
        .putExtra("refresh_id", refreshId);
  }

  public static Intent buildListIntent(Context context, String orderId) {
    return buildIntent(context, orderId, null, false, false, OrderEvents.Source.LIST, null);
  }

  public static Intent buildListIntentWithRefresh(Context context, String orderId, RefreshId refreshId) {
    return buildIntent(context, orderId, null, false, true, OrderEvents.Source.LIST, refreshId);
  }

  public static Intent buildNotificationIntent(Context context, String orderId) {
    return buildIntent(context, orderId, null, false, false, OrderEvents.Source.NOTIFICATION, null);
  }

  public static Intent buildNotificationIntentWithName(Context context, String orderId, String name) {
    return buildIntent(context, orderId, name, false, false, OrderEvents.Source.NOTIFICATION, null);
  }

  public static Intent buildLatenessIntent(Context context, String orderId, boolean isLate) {
    Intent intent = buildIntent(context, orderId, null, isLate, false, OrderEvents.Source.LATENESS, null);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    return intent;
  }

  /**
   * setFlags replaces any existing flags with FLAG_ACTIVITY_NEW_TASK, which Android requires when
   * an activity is started from a non-Activity context.
   */
  public static Intent buildPopupIntent(Context context, String orderId, boolean isFromPush) {
    Intent intent = buildIntent(context, orderId, null, false, false, OrderEvents.Source.POPUP, null);
    if (isFromPush) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    return intent;
  }

  public static Intent buildBatchIntent(Context context, String orderId) {
    return buildIntent(context, orderId, null, false, false, OrderEvents.Source.BATCH, null);
  }

  public static Intent buildMapIntent(Context context, String orderId, RefreshId refreshId) {
    return buildIntent(context, orderId, null, false, true, OrderEvents.Source.MAP, refreshId);
  }

  public static Intent buildRouteIntent(Context context, String orderId) {
    return buildIntent(context, orderId, null, false, false, OrderEvents.Source.ROUTE, null);
  }

  public static Intent buildTransactionsIntent(Context context, String orderId) {
    return buildIntent(context, orderId, null, false, false, OrderEvents.Source.TRANSACTIONS, null);
  }
}
