/*
 * Turns an order list into flat list-view rows: orders kept by the archived and active flags, with
 * a date header row placed before each order whose calendar day differs from the one before it.
 * The items list is the single source for row count, view type, row lookup and enabled state.
 * Header entries are SpannableStringBuilder objects and order entries are Order objects.
 * rebuildItems refills items on the main thread. getItemView then inflates or reuses either a
 * header TextView or an OrderCell and binds it to the row's entry.
 */
package com.zenberel.delivery.ui.orders;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenberel.delivery.DApplication;
import com.zenberel.delivery.model.Order;
import com.zenberel.delivery.model.OrderListAdapter;
import com.zenberel.delivery.model.OrdersList;
import com.zenberel.utils.SharedDateFormatter;

import in.wefast.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class DividedAdapter extends OrderListAdapter<Order> {

    public static enum DivideBy {
        BY_START_DATE,
        BY_NEXT_DATE,
    }

    /**
     * Mixed row list: a SpannableStringBuilder is a header and an Order is an order row. Position
     * N here is list position N.
     */
    protected ArrayList<Object> items = new ArrayList<>();
    private DivideBy divideBy;
    private boolean includeArchived;
    private boolean includeActive;
    private OrdersList orders;

    /**
     * Filled once when the class loads, from the application context. Later language changes don't
     * reach these strings, and the static block fails if that context is not yet available.
     */
    private static List<String> monthNames = new ArrayList<>(12);
    private static Map<Integer, String> weekDayNames = new TreeMap<>();

    static {
        Context context = DApplication.getAppContext();

        monthNames.add(context.getString(R.string.january));
        monthNames.add(context.getString(R.string.february));
        monthNames.add(context.getString(R.string.march));
        monthNames.add(context.getString(R.string.april));
        monthNames.add(context.getString(R.string.may));
        monthNames.add(context.getString(R.string.june));
        monthNames.add(context.getString(R.string.july));
        monthNames.add(context.getString(R.string.august));
        monthNames.add(context.getString(R.string.september));
        monthNames.add(context.getString(R.string.october));
        monthNames.add(context.getString(R.string.november));
        monthNames.add(context.getString(R.string.december));

        weekDayNames.put(DateTimeConstants.MONDAY, context.getString(R.string.monday));
        weekDayNames.put(DateTimeConstants.TUESDAY, context.getString(R.string.tuesday));
        weekDayNames.put(DateTimeConstants.WEDNESDAY, context.getString(R.string.wednesday));
        weekDayNames.put(DateTimeConstants.THURSDAY, context.getString(R.string.thursday));
        weekDayNames.put(DateTimeConstants.FRIDAY, context.getString(R.string.friday));
        weekDayNames.put(DateTimeConstants.SATURDAY, context.getString(R.string.saturday));
        weekDayNames.put(DateTimeConstants.SUNDAY, context.getString(R.string.sunday));
    }

    /**
     * Ends by calling rebuildItems. When built off the main thread, the row list stays empty until
     * the posted rebuild runs.
     */
    public DividedAdapter(Context context, OrdersList orders, DividedAdapter.DivideBy divideBy, boolean includeArchived,
                          boolean includeActive) {
        super(context, orders);
        this.includeArchived = includeArchived;
        this.includeActive = includeActive;
        this.orders = orders;
        this.divideBy = divideBy;
        rebuildItems();
    }

    /**
     * Headers are inserted only when two consecutive kept orders fall on different days. Orders
     * must therefore already be sorted by the chosen date, or the same day gets several headers.
     */
    private void buildItems() {
        // A sentinel day at the epoch. The first kept order gets a header unless it falls on that
        // same day.
        LocalDate prevDate = new LocalDate(0L);
        for (Order order : getOrdersList().getItems()) {
            // && binds tighter than ||. Archived orders are skipped when includeArchived is false,
            // and active ones when includeActive is false. With both flags false, no rows are
            // built.
            if (!includeArchived && order.isArchived() || !includeActive && !order.isArchived()) {
                continue;
            }
            LocalDate currentDate;
            if (divideBy == DivideBy.BY_START_DATE) {
                currentDate = new LocalDate(order.getStartDate(), SharedDateFormatter.getDateTimeZone());
            } else if (divideBy == DivideBy.BY_NEXT_DATE) {
                // Orders without a next date fall back to their start timestamp, so they are
                // grouped with their start day.
                Date date = order.getNextDate();
                if (date == null) {
                    date = new Date(order.getStartDate());
                }
                currentDate = new LocalDate(date, SharedDateFormatter.getDateTimeZone());
            } else {
                // Reached by any mode other than the two above. A null mode fails here with a
                // NullPointerException from toString.
                throw new RuntimeException(divideBy.toString());
            }

            if (!currentDate.equals(prevDate)) {
                // The header is the day at midnight in the shared zone, formatted as week day, a
                // comma, then the short date.
                DateTime dateTime = currentDate.toDateTime(LocalTime.MIDNIGHT, SharedDateFormatter.getDateTimeZone());
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(SharedDateFormatter.WEEK_DAY.format(dateTime)).append(", ")
                        .append(SharedDateFormatter.DATE_SHORT.format(dateTime));
                items.add(builder);
            }
            prevDate = currentDate;
            items.add(order);
        }
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // Type 1 is a header and type 0 is an order, matching getItemViewType. The two branches
        // only reuse a convertView of their own type, because getViewTypeCount reports 2.
        switch (getItemViewType(position)) {
            case 1:
                TextView dateDelimeter = null;
                if(convertView == null){
                    dateDelimeter = (TextView)LayoutInflater.from(getContext()).inflate(R.layout.time_cell, parent, false);
                } else {
                    dateDelimeter = (TextView)convertView;
                }
                dateDelimeter.setText(getHeaderText(position));
                return dateDelimeter;
            case 0:
                OrderCell orderViewCell = null;
                if (convertView == null) {
                    orderViewCell = (OrderCell) LayoutInflater.from(getContext()).inflate(R.layout.order_cell, parent, false);
                } else {
                    orderViewCell = (OrderCell) convertView;
                }

                Order order = getItem(position);
                orderViewCell.setOrder(order);
                // History only counts on active lists, or on available lists once the order is
                // accepted. The row is highlighted when the order has more than one history entry.
                if (orders.getOrderType() == Order.Type.ACTIVE || (orders.getOrderType() == Order.Type.AVAILABLE && order.isAccepted())) {
                    orderViewCell.setHasHistory(orders.getOrderHistory(order.getId()).size() > 1);
                } else {
                    orderViewCell.setHasHistory(false);
                }
                // The bottom divider is hidden on the last row and above a header, so a group
                // never ends with a divider. Example: rows [header, order, order, header] hide it
                // on the third row only.
                if (position == this.getCount() - 1 || this.getItemViewType(position + 1) == 1) {
                    orderViewCell.setBottomDelimeterVisibility(View.INVISIBLE);
                } else {
                    orderViewCell.setBottomDelimeterVisibility(View.VISIBLE);
                }
                if (isSelectionMode()) {
                    orderViewCell.showCheckbox();
                    orderViewCell.setOrderSelected(this.isSelected(order));
                } else {
                    orderViewCell.hideCheckbox();
                }
                return orderViewCell;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Any non-Order entry, which means a header, gives type 1.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position) == null ? 1 : 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers and out-of-range positions are not clickable. Together with areAllItemsEnabled
        // returning false, this makes the list ask for each row.
        return position < items.size() && getItem(position) != null;
    }

    @Override
    protected void rebuildItems() {
        // Called from another thread, the method reposts itself to the main looper and returns.
        // Items are then only changed, and notifyDataSetChanged only called, on the UI thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    rebuildItems();
                }
            });
            return;
        }
        // Clearing before building is required because buildItems only appends.
        items.clear();
        buildItems();
        notifyDataSetChanged();
    }

    @Override
    public Order getItem(int position) {
        // Returns null for header rows. Callers use that null to tell headers from orders.
        Object object = items.get(position);
        return object instanceof Order ? (Order) object : null;
    }

    /**
     * The reverse of getItem: it returns the header text, or null for an order row.
     */
    public Spannable getHeaderText(int position) {
        Object object = items.get(position);
        if (object instanceof Spannable) {
            return (Spannable)object;
        }
        else{
            return null;
        }
    }
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }
}
