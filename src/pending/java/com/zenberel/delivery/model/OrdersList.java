/*
 * Base for paged order lists loaded from the server. It keeps two lists: newestOrders holds the
 * pages shown to the UI, and orders holds every received version, including older versions of the
 * same id as history. performUpdate reloads the first page and merges it into history, while
 * performPaging appends the page after the last held id. insertOrderWithHistory, purgeOrderHistory
 * and removeOrder edit the history directly. Network calls run outside the monitor, and the list
 * changes that follow them happen in synchronized blocks. Subclasses supply the server method and
 * the order type.
 */
package com.zenberel.delivery.model;

import android.location.Location;

import com.zenberel.delivery.location.LocationProvider;
import com.zenberel.delivery.model.filters.Filter;
import com.zenberel.delivery.model.filters.FilterProvider;
import com.zenberel.delivery.model.filters.FilterSet;
import com.zenberel.delivery.model.order.OrdersUpdateContext;
import com.zenberel.delivery.model.server.ServerRequest;
import com.zenberel.delivery.model.server.ServerResponse;
import com.zenberel.delivery.model.server.ServerApi;
import com.zenberel.delivery.ui.orders.OrdersHiddenReason;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.mibetec.base.model.network.Consts;
import ru.mibetec.base.utils.JsonUtils;
import ru.mibetec.base.logging.Logger;

/**
 * Базовый класс для всех списков заказов
 */
public abstract class OrdersList extends Pageable<Order>{
  private static final long serialVersionUID = 1L;

  public interface PurgeListener {
    void onPurged(OrdersList list);
  }

  /**
   * Current visible pages. getOrders and getItems copy this list, not the history.
   */
  private ArrayList<Order> newestOrders = new ArrayList<Order>();
  /**
   * Список всех заказов, содержит последние версии + историю изменений
   */
  protected ArrayList<Order> orders = new ArrayList<Order>();
  /**
   * Transient, so it is recreated by initializeTransientFields and not stored. purgeOrderHistory
   * dereferences it, so that initialization must run first.
   */
  protected transient ObserverList<PurgeListener> purgeObserver;
  protected transient User owner;

  private String ordersListHiddenReason;

  /**
   * Transient and not stored. initializeTransientFields sets it to true, and each page load
   * recomputes it.
   */
  private transient boolean canLoadMore;
  /**
   * Records who triggered the latest update. It is set by the update overloads and read through
   * getOrdersUpdateContext.
   */
  private OrdersUpdateContext ordersUpdateContext;

  public OrdersList(User owner) {
    this.owner = owner;
  }

  private void debugList(String name, List<Order> orders) {
    Logger.debug("ORDERS UPDATE", "-------" + name + "--------");
    for (Order order : orders) {
      Logger.debug("ORDERS UPDATE", "id: " + order.getId() + " version: " + order.getVersion());
    }
    Logger.debug("ORDERS UPDATE", "--------------------------------");
  }

  /**
   * Правильно смержить новые последние (last) версии с историей
   */
  private ArrayList<Order> mergeLists(ArrayList<Order> oldList, ArrayList<Order> newList) {
    // With no history, the result is a plain copy of the new list.
    if (oldList == null || oldList.size() == 0) {
      return new ArrayList<Order>(newList);
    }
    ArrayList<Order> result = new ArrayList<Order>();
    // New versions come first, so a front-to-back search such as getOrder finds them before their
    // history. Then each old order whose id also appears in newList, with a strictly lower
    // version, is kept as history. For example, with old [A v1, B v2] and new [A v2, C v1], the
    // result is [A v2, C v1, A v1]. B is dropped because its id is absent from the new list, and
    // an old version equal to or above the new one is dropped too.
    result.addAll(newList);

    for (Order oldOrder : oldList) {
      for (Order newOrder : newList) {
        if (oldOrder.getId().equals(newOrder.getId())) {
          if (oldOrder.getVersion() < newOrder.getVersion()) {
            result.add(oldOrder);
          }
        }
      }
    }
    return result;
  }

  private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
    // After default reading, a null newestOrders is rebuilt as a copy of orders, because
    // canLoadMore and performPaging dereference it.
    ois.defaultReadObject();

    if (newestOrders == null) {
      newestOrders = new ArrayList<Order>(orders);
    }
  }

  /**
   * Добавляет к запросу объект с данными о фильтрах
   */
  protected void addFilterParams(ServerRequest request) {
    // Without an owner, no filter parameters are added. Outdated filters are checked before asking
    // whether any filter is active, and parameters are added only when both the provider and this
    // order type's set report an active filter.
    if (owner != null) {
      FilterProvider filterProvider = owner.getCache().getFilterProvider();
      filterProvider.checkOutdatedFilters();
      if (filterProvider.hasActiveFilter()) {
        FilterSet filters = filterProvider.getFilterSet(getOrderType());
        if (filters != null && filters.hasActiveFilter()) {
          for (Filter aFilter : filters) {
            request.addParam(aFilter.getUrlParamName(), aFilter.getUrlParamValue());
          }
        }
      }
    }
  }

  /**
   * Добавляет координаты к запросу
   */
  void addLocationToRequest(ServerRequest request) {
    // Without a known location, the request is sent without lat and lon.
    Location loc = LocationProvider.getInstance().getLastLocation();
    if (loc != null) {
      request.addParam("lat", Double.toString(loc.getLatitude()));
      request.addParam("lon", Double.toString(loc.getLongitude()));
    }
  }

  /**
   * Может ли загрузить новую партию заказов
   */
  @Override
  public synchronized boolean canLoadMore() {
    // Needs at least one full page plus the flag. For example, with a page size of 20 and 15 held
    // orders, the result is false whatever the flag says.
    return newestOrders.size() >= getPageSize() && canLoadMore;
  }

  @Override
  protected Consts.Errors performPaging() {
    // newestOrders must not be empty here. canLoadMore's size check ensures this for a positive
    // page size.
    Order lastOrder = newestOrders.get(newestOrders.size() - 1);
    ServerRequest request = getRequest();
    request.addParam("count", Integer.toString(getPageSize()));
    // The id of the last held order is sent as since_id to ask for the page that follows it.
    request.addParam("since_id", lastOrder.getId());
    addLocationToRequest(request);

    ServerResponse resp = ServerApi.execute(request);

    if (resp.isSuccessful()) {
      try {
        JSONObject json = resp.getJson();
        JSONArray ordersJson = json.getJSONArray("orders");
        ArrayList<Order> newList = new ArrayList<Order>(ordersJson.length());
        for (int i = 0; i < ordersJson.length(); i++) {
          Order order = new Order(getOrderType(), ordersJson.getJSONObject(i));

          // Orders without addresses are dropped here and in performUpdate, so they never reach
          // either list.
          if (order.getAddresses() != null && order.getAddresses().size() != 0) {
            newList.add(order);
          }
        }
        synchronized (this) {
          // The new page is appended to both lists without merging.
          newestOrders.addAll(newList);
          orders.addAll(newList);

          // More pages are expected only while the total is a multiple of the page size. With a
          // size of 20, reaching 40 sets true, 47 sets false, and an empty page sets false.
          if (newList.size() > 0 && newestOrders.size() % getPageSize() == 0) {
            canLoadMore = true;
          } else {
            canLoadMore = false;
          }
        }
        return null;
      } catch (Exception jsonE) {
        Logger.error("Cannot parse orders list", jsonE);
        Logger.report("SERVER: Cannot parse " + getClass().getSimpleName(), jsonE);
        return Consts.Errors.UNKNOWN_ERROR;
      }
    } else {
      return resp.getError();
    }
  }

  /**
   * Scans the full history and returns the highest version for the id. On equal versions the first
   * one wins, and an unknown id gives null.
   */
  public synchronized Order getNewestOrder(String id) {
    Order result = null;

    for (Order order : orders) {
      if (order.getId().equals(id)) {
        if (result == null) {
          result = order;
        } else {
          if (result.getVersion() < order.getVersion()) {
            result = order;
          }
        }
      }
    }

    return result;
  }

  /**
   * Returns the first match in the history, falling back to newestOrders. After performUpdate the
   * first match is the version just received, because mergeLists puts new versions first.
   */
  public synchronized Order getOrder(String id) {
    for (Order order : orders) {
      if (order.getId().equals(id)) {
        return order;
      }
    }
    for (Order order : newestOrders) {
      if (order.getId().equals(id)) {
        return order;
      }
    }
    return null;
  }

  /**
   * Collects every stored version of the id in list order and logs them. An unknown id gives an
   * empty list.
   */
  public ArrayList<Order> getOrderHistory(String id) {
    ArrayList<Order> result = new ArrayList<Order>();
    for (Order order : orders) {
      if (order.getId().equals(id)) {
        result.add(order);
      }
    }
    debugList("history", result);
    return result;
  }

  /**
   * Получить все заказы
   */
  @Override
  public List<Order> getItems() {
    // A read-only view over a fresh copy of the visible pages. Later list changes do not show
    // through it.
    return Collections.unmodifiableList(getOrders());
  }

  /**
   * Получить все заказы (без полных историй!)
   */
  public synchronized ArrayList<Order> getOrders() {
    return new ArrayList<Order>(newestOrders);
  }

  /**
   * Данные о причинах пустого списка заказов
   * Показываем причины только если пользователь авторизован
   */
  public OrdersHiddenReason getOrdersListHiddenReason() {
    // With no signed-in user, the result is null whatever key was stored.
    User currentUser = AuthorizationManager.getInstance().getCurrentUser();
    return (currentUser == null) ? null : OrdersHiddenReason.getReasonForKey(ordersListHiddenReason);
  }

  protected OrdersUpdateContext getOrdersUpdateContext() {
    return ordersUpdateContext;
  }

  abstract protected Consts.Methods getMethod();
  abstract public Order.Type getOrderType();

  public User getOwner() {
    return owner;
  }

  public ObserverList<PurgeListener> getPurgeObserver() {
    return purgeObserver;
  }

  protected ServerRequest getRequest() {
    return new ServerRequest(getMethod());
  }

  @Override
  protected void initializeTransientFields() {
    super.initializeTransientFields();
    canLoadMore = true;
    purgeObserver = new ObserverList<PurgeListener>();
  }

  /**
   * An entry with the same id and version is replaced in place. Otherwise the order is appended as
   * a new history entry. set does not change the list size, so it is permitted inside the
   * for-each.
   */
  public synchronized void insertOrderWithHistory(final Order order) {
    boolean replaced = false;
    for (Order order2 : orders) {
      if (order2.getId().equals(order.getId()) && order2.getVersion() == order.getVersion()) {
        // заменить в листе orders заказ, если у них равны version и id
        orders.set(orders.indexOf(order2), order);
        replaced = true;
      }
    }
    // иначе - добавить в конец
    if (!replaced) {
      orders.add(order);
    }

    // Update listeners are posted to the handler, so they run later and outside this lock, not
    // during this call.
    handler.post(new Runnable() {
      @Override
      public void run() {
        for (UpdateListener listener : updateObserver.getObservers()) {
          listener.onUpdateComplete(OrdersList.this);
        }
      }
    });
  }

  // Вызывается из performUpdate
  protected void listUpdated(final List<Order> orders) {
  }

  @Override
  protected Consts.Errors performUpdate() {
    ServerRequest request = getRequest();
    request.addParam("count", Integer.toString(getPageSize()));
    addLocationToRequest(request);
    ServerResponse resp = ServerApi.execute(request);

    if (resp.isSuccessful()) {
      try {
        JSONObject json = resp.getJson();
        JSONArray ordersJson = json.getJSONArray("orders");
        ArrayList<Order> newList = new ArrayList<Order>(ordersJson.length());
        for (int i = 0; i < ordersJson.length(); i++) {
          Order order = new Order(getOrderType(), ordersJson.getJSONObject(i));
          // A previously held version passes its archived flag on, so a refresh does not clear it.
          Order oldOrder = getOrder(order.getId());
          if (oldOrder != null) {
            order.setArchived(oldOrder.isArchived());
          }

          if (order.getAddresses() != null && order.getAddresses().size() != 0) {
            newList.add(order);
          }
        }

        // A missing or null order_list_hidden_reason clears the stored reason.
        if (!json.isNull("order_list_hidden_reason")) {
          ordersListHiddenReason = JsonUtils.getString(resp.getJson().get("order_list_hidden_reason"));
        } else {
          ordersListHiddenReason = null;
        }

        synchronized (this) {
          // History is merged while newestOrders is reset to the first page only, which drops
          // pages loaded earlier by paging.
          orders = mergeLists(orders, newList);
          listUpdated(orders);

          newestOrders = newList;

          // Only an exactly full page enables paging, counted after dropping orders without
          // addresses. With a size of 20, receiving 20 orders where one has no address leaves 19,
          // so the result is false.
          if (newList.size() == getPageSize()) {
            canLoadMore = true;
          } else {
            canLoadMore = false;
          }
        }
        return null;
      } catch (Exception jsonE) {
        Logger.error("Cannot update orders list", jsonE);
        Logger.report("SERVER: Cannot parse " + getClass().getSimpleName(), jsonE);
        return Consts.Errors.UNKNOWN_ERROR;
      }
    } else {
      return resp.getError();
    }
  }

  public void purgeOrderHistory(final String orderId, int minVersion) {
    synchronized (this) {
      debugList("orders", orders);
      Logger.debug("ORDERS UPDATE", "purge history start: " + orderId);
      // The index advances only when nothing is removed, so adjacent matches are not skipped. For
      // example, versions [1, 2, 3] with minVersion 3 leave only version 3.
      for (int i = 0; i < orders.size(); ) {
        Order order = orders.get(i);
        if (order.getId().equals(orderId) && order.getVersion() < minVersion) {
          orders.remove(i);
        } else {
          i++;
        }
      }
    }
    // Purge listeners run on the calling thread after the lock is released.
    for (PurgeListener listener : purgeObserver.getObservers()) {
      listener.onPurged(this);
    }
  }

  /**
   * Removes only the first history entry with the id. newestOrders is not touched.
   */
  public synchronized void removeOrder(String orderId) {
    Order orderToRemove = null;
    for (Order order : orders) {
      if (order.getId().equals(orderId)) {
        orderToRemove = order;
        break;
      }
    }
    if (orderToRemove != null) {
      orders.remove(orderToRemove);
    }
  }

  /**
   * Replaces the first visible order with the same id, not its history, then saves the whole list.
   * With no owner it goes to the global OrdersCache, otherwise to the owner's cache.
   */
  public synchronized void resaveOrder(Order order) {
    for (int i = 0; i < newestOrders.size(); i++) {
      if (newestOrders.get(i).getId().equals(order.getId())) {
        newestOrders.set(i, order);
        break;
      }
    }
    if (owner == null) {
      OrdersCache.getInstance().save(this);
    } else {
      owner.getCache().save(this);
    }
  }

  void setOwner(User owner) {
    this.owner = owner;
  }

  @Override
  public void update() {
    // A call without an argument is labelled as triggered by the UI before delegating.
    ordersUpdateContext = OrdersUpdateContext.AUTO_BY_UI;
    super.update();
  }

  public void update(OrdersUpdateContext ordersUpdateContext) {
    this.ordersUpdateContext = ordersUpdateContext;
    super.update();
  }


  protected void removeOrder(Order orderToRemove) {
    // Removes the first element equal to the given order by Order.equals.
    this.orders.remove(orderToRemove);
  }
}
