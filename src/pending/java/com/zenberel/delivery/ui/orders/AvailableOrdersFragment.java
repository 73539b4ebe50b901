/*
 * Hosts the available-orders screen as two child fragments, a list and a map, plus a button that
 * switches between them. The orders source arrives through setOrdersList; it is forwarded to the
 * list child and observed for update start, success and failure, which drive the map's orders and
 * its refresh spinner. An availability flag is recomputed on resume, on view creation and after
 * each completed update. It decides whether the toggle may be shown, and when orders are
 * unavailable the screen is forced back to the list.
 */
package com.zenberel.delivery.ui.orders;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageButton;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.Order;
import com.zenberel.delivery.model.OrdersList;
import com.zenberel.delivery.model.Updatable;
import com.zenberel.delivery.model.filters.OnFiltersChangedListener;
import com.zenberel.delivery.model.order.OrdersUpdateContext;
import com.zenberel.delivery.ui.orders.maps.AvailableOrdersMapFragment;

import ru.mibetec.model.appconfig.AppConfigProvider;

import in.wefast.R;

import java.util.Collections;
import java.util.List;

import ru.mibetec.base.model.network.Consts;

public class AvailableOrdersFragment extends BaseOrdersFragment implements
        OnFiltersChangedListener,
        Updatable.UpdateListener,
        AvailableOrdersMapFragment.OrdersMapListener {

    /**
     * Read in onCreate to choose the initial state, so it must be assigned before that callback
     * runs.
     */
    AppConfigProvider settings;

    /**
     * Selects which of the two child containers is visible.
     */
    public enum State {
        LIST,
        MAP
    }

    private ViewGroup listContainer;
    private OrdersListFragment ordersListFragment;
    private ViewGroup mapContainer;
    private AvailableOrdersMapFragment mapFragment;
    private ImageButton stateButton;

    private OrdersList ordersList;
    private OrdersView filter;
    private State state;
    /**
     * False when no user is signed in or when the current list reports a hidden reason; otherwise
     * true.
     */
    private boolean ordersAvailable;

    /**
     * A null orders list counts as available once a user is signed in; only a non-null list with a
     * hidden reason blocks it.
     */
    private void updateOrdersAvailable() {
        AuthorizationManager authManager = AuthorizationManager.getInstance();
        if (authManager.getCurrentUser() == null) {
            ordersAvailable = false;
            return;
        } else {
            if (ordersList != null && ordersList.getOrdersListHiddenReason() != null) {
                ordersAvailable = false;
                return;
            } else {
                ordersAvailable = true;
                return;
            }
        }

    }

    /**
     * The null check skips calls made before onViewCreated. Because stateButton is assigned after
     * mapFragment there, mapFragment is also set whenever this gets past the guard.
     */
    private void updateStateButton() {
        if (stateButton == null) {
            return;
        }
        if (ordersAvailable) {
            // Even with orders available, the toggle is hidden while the map shows an order path.
            if (mapFragment.getState() == AvailableOrdersMapFragment.State.ORDER_PATH) {
                stateButton.setVisibility(View.GONE);
            } else {
                stateButton.setVisibility(View.VISIBLE);
            }
        } else {
            // When orders are unavailable, the map view is abandoned: the state drops to LIST and
            // is applied before the button is hidden.
            state = State.LIST;
            applyState();
            stateButton.setVisibility(View.GONE);
        }
    }

    private void toggleState() {
        state = state == State.LIST ? State.MAP : State.LIST;
        applyState();
    }

    /**
     * The button's icon and tint show the view it switches to. In the list it shows a map icon on
     * the primary color; on the map it shows an orders icon on gray.
     */
    private void applyState() {
        if (state == State.LIST) {
            listContainer.setVisibility(View.VISIBLE);
            mapContainer.setVisibility(View.GONE);
            ViewCompat.setBackgroundTintList(
                    stateButton,
                    ColorStateList.valueOf(
                            getContext().getResources().getColor(R.color.primary)
                    )
            );

            stateButton.setImageResource(R.drawable.ic_map_state);
        } else {
            // In MAP the toggle is visible only when orders are available and the map is in its
            // ORDERS state. In LIST this method leaves the visibility unchanged.
            if (ordersAvailable && mapFragment.getState() == AvailableOrdersMapFragment.State.ORDERS) {
                stateButton.setVisibility(View.VISIBLE);
            } else {
                stateButton.setVisibility(View.GONE);
            }
            listContainer.setVisibility(View.GONE);
            mapContainer.setVisibility(View.VISIBLE);

            // A null list is passed as an empty list, so the map always gets a non-null
            // collection.
            mapFragment.setOrders(ordersList == null ? Collections.emptyList() : ordersList.getOrders());

            ViewCompat.setBackgroundTintList(
                    stateButton,
                    ColorStateList.valueOf(
                            getContext().getResources().getColor(R.color.gray_0)
                    )
            );

            stateButton.setImageResource(R.drawable.ic_orders);
        }
    }

    public static AvailableOrdersFragment newInstance() {
        Bundle args = new Bundle();
        AvailableOrdersFragment fragment = new AvailableOrdersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The initial view comes from app config: the map when it is marked as default, the list
        // otherwise.
        if (settings.getConfig().isMapDefault()) {
            state = State.MAP;
        } else {
            state = State.LIST;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager attaches the returned view.
        return LayoutInflater.from(getContext()).inflate(R.layout.available_orders_fragment, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops observing while paused; onUpdateComplete also returns early when the fragment is
        // not resumed.
        if (ordersList != null) {
            ordersList.removeOnUpdateListener(AvailableOrdersFragment.this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        updateOrdersAvailable();
        updateStateButton();

        // This decides visibility after updateStateButton and overrides it. Whenever the map is
        // not in ORDERS state the toggle is hidden, even in LIST.
        if (ordersAvailable && mapFragment.getState() == AvailableOrdersMapFragment.State.ORDERS) {
            stateButton.setVisibility(View.VISIBLE);
        } else {
            stateButton.setVisibility(View.GONE);
        }
        if (ordersList != null) {
            // Removing before adding keeps exactly one registration, since setOrdersList may
            // already have added this listener while paused.
            ordersList.removeOnUpdateListener(this);
            ordersList.addOnUpdateListener(this);
        }
    }

    @Override
    public void onUpdateComplete(Updatable updatable) {
        // An update that finishes while the fragment is not resumed changes nothing; onResume
        // recomputes the availability flag and the button instead.
        if (!isResumed()) {
            return;
        }

        OrdersList ordersList = (OrdersList) updatable;
        if (mapFragment != null) {
            mapFragment.setOrders(ordersList.getOrders());
            mapFragment.setRefreshing(false);
        }

        updateOrdersAvailable();
        updateStateButton();
    }

    @Override
    public void onUpdateFailed(Updatable updatable, Consts.Errors errorCode) {
        if (mapFragment != null) {
            mapFragment.setRefreshing(false);
        }
    }

    @Override
    public void onUpdateStarted(Updatable updatable) {
        if (mapFragment != null) {
            mapFragment.setRefreshing(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Children are added only on first creation. After recreation the fragment manager
        // restores them under the same tags, and adding again would duplicate them.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.listContainer, new OrdersListFragment(), "ordersList");
            transaction.add(R.id.mapContainer, new AvailableOrdersMapFragment(), "ordersMap");
            // commitNow makes the children findable by tag straight away in the lookups below.
            transaction.commitNow();
        }

        listContainer = (ViewGroup) getView().findViewById(R.id.listContainer);
        ordersListFragment = (OrdersListFragment) getChildFragmentManager().findFragmentByTag("ordersList");
        ordersListFragment.setMessages(R.string.empty_list_available, R.string.updated_available, true);
        // Applies a filter that setFilter may have stored before the view existed.
        ordersListFragment.setOrdersView(filter);

        mapContainer = (ViewGroup) getView().findViewById(R.id.mapContainer);
        mapFragment = (AvailableOrdersMapFragment) getChildFragmentManager().findFragmentByTag("ordersMap");
        mapFragment.setOrdersMapListener(this);
        // Forwards a list that setOrdersList may have received before the child existed.
        ordersListFragment.setOrdersList(ordersList);

        stateButton = (ImageButton) getView().findViewById(R.id.stateButton);
        stateButton.setOnClickListener((v) -> toggleState());

        // applyState runs with the previous availability value. The two calls after it recompute
        // the flag and force the list view if orders turn out to be unavailable.
        applyState();
        updateOrdersAvailable();
        updateStateButton();
    }

    public void setOrdersList(OrdersList ordersList) {
        // Passing the same instance again is a no-op, which avoids a second listener registration.
        if (this.ordersList == ordersList) {
            return;
        }
        if (this.ordersList != null) {
            this.ordersList.removeOnUpdateListener(this);
        }

        this.ordersList = ordersList;
        if (ordersListFragment != null) {
            this.ordersListFragment.setOrdersList(ordersList);
        }
        // The argument must be non-null; a null list throws NullPointerException here after the
        // field has already been replaced.
        this.ordersList.addOnUpdateListener(this);
    }

    /**
     * Stored so onViewCreated can pass it on if the list child does not exist yet.
     */
    public void setFilter(OrdersView view) {
        filter = view;
        if (ordersListFragment != null) {
            this.ordersListFragment.setOrdersView(view);
        }
    }


    /**
     * Both this and getOrders need the view to have been created, because the list child is only
     * set in onViewCreated.
     */
    public void reload()  {
        this.ordersListFragment.reload();
    }

    public List<Order> getOrders() {
        return this.ordersListFragment.getOrders();
    }

    @Override
    public OrdersActivity.PageType getPageType() {
        return OrdersActivity.PageType.AVAILABLE;
    }

    @Override
    public void onOpenOrder(Order order) {
        // Opens the order's details and flags that it was reached from the map.
        Intent intent = new Intent(getContext(), OrderDetailsActivity.class);
        intent.putExtra("order_id", order.getId());
        intent.putExtra("opened_from_map", true);
        getContext().startActivity(intent);
    }

    @Override
    public void onOrderSelected(Order order) {
        // Over 200 ms the toggle fades and shrinks to nothing; visibility is left unchanged.
        // onOrderDeselected reverses this back to full size and opacity.
        ViewPropertyAnimator animator = stateButton.animate();
        animator.setDuration(200);
        animator.alpha(0);
        animator.scaleX(0);
        animator.scaleY(0);
        animator.start();
    }

    @Override
    public void onOrderDeselected(Order order) {
        ViewPropertyAnimator animator = stateButton.animate();
        animator.setDuration(200);
        animator.alpha(1);
        animator.scaleX(1);
        animator.scaleY(1);
        animator.start();
    }

    @Override
    public void onRefreshClicked() {
        // A map refresh tags the update as a manual map refresh, while refresh() uses the plain
        // update. Both need a list to have been set.
        ordersList.update(OrdersUpdateContext.MANUAL_FROM_MAP);
    }

    @Override
    public void refresh() {
        ordersList.update();
    }
}
