package history;

import ru.mibetec.model.order.local.Order;

/**
 * Gives the stored earlier version of an order, whose changes the courier has not confirmed yet.
 */
public interface OrderVersionEnricher {

    /**
     * The earlier version of this order, or null when there is none to confirm.
     */
    Order enrich(Order order);
}
