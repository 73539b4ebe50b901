package com.zenberel.delivery.model.packages;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

/**
 * Package of an order parsed from JSON. Absent or null fields keep their defaults: 0 for numbers,
 * null for strings and the unit.
 */
public class Package implements Serializable
{
    private static final long serialVersionUID = 7800075867373261404L;

    private long orderPackageId;
    private String wareCode;
    private String description;
    private int itemsCount;
    private double itemsCountDouble;
    private double itemPaymentAmount;
    private double totalPaymentAmount;
    private String imageUrl;
	private ItemCountUnit itemCountUnit;

    public Package(JSONObject data) throws JSONException
    {
        if (!data.isNull("order_package_id")) {
            orderPackageId = JsonUtils.getLong(data.get("order_package_id"));
        }
        if (!data.isNull("ware_code")) {
            wareCode = JsonUtils.getString(data.get("ware_code"));
        }
        if (!data.isNull("description")) {
            description = JsonUtils.getString(data.get("description"));
        }
        // The same field is read twice: itemsCount keeps the integer reading and itemsCountDouble
        // keeps any fractional part.
        if (!data.isNull("items_count")) {
            itemsCount = JsonUtils.getInt(data.get("items_count"));
        }
        if (!data.isNull("items_count")) {
            itemsCountDouble = JsonUtils.getDouble(data.get("items_count"));
        }
        if (!data.isNull("item_payment_amount")) {
            itemPaymentAmount = JsonUtils.getDouble(data.get("item_payment_amount"));
        }
        if (!data.isNull("total_payment_amount")) {
            totalPaymentAmount = JsonUtils.getDouble(data.get("total_payment_amount"));
        }
        if (!data.isNull("image_url")) {
            imageUrl = JsonUtils.getString(data.get("image_url"));
        }
	    if (!data.isNull("items_count_units")) {
		    // An unrecognised unit string leaves the unit null, the same as a missing one.
		    itemCountUnit = ItemCountUnit.fromString(JsonUtils.getString(data.get("items_count_units")));
	    }
    }

    /**
     * Получить описание пакета.
     * @return текст описывающий пакет в заказе, может быть <code>null</code>,
     * в случае, если описание не приходило с сервера.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Получить Url по которому находится картинка для пакета с сервера.
     * @return строку, по которой находится картинка для пакета,
     * может быть <code>null</code>, если не была получена с сервера.
     */
    public String getImageUrl() {
        return imageUrl;
    }

	/**
	 * May be null when the server sent no unit or an unknown one.
	 */
	public ItemCountUnit getItemCountUnit()
	{
		return itemCountUnit;
	}

	/**
     * Получить сумму оплаты за товар.
     * @return дробное число, отражающее сумму оплаты за товар.
     */
    public double getItemPaymentAmount() {
        return itemPaymentAmount;
    }

    /**
     * Получить количество товара.
     * @return целое число, отражающее количество товара.
     */
    public int getItemsCount() {
        // May drop a fractional count; getItemsCountDouble keeps it.
        return itemsCount;
    }

    /**
     * Получить количество товара. Позволяет использовать дробные части для описания товаров.
     * @return дробное число, отражающее количество товара.
     */
    public double getItemsCountDouble() {
        return itemsCountDouble;
    }

    /**
     * Получить идентификатор пакета в заказе.
     * @return целое число, отражающее идентификатор пакета в заказе.
     */
    public long getOrderPackageId() {
        // 0 when the server sent no identifier.
        return orderPackageId;
    }

    /**
     * Общая стоимость пакета.
     * @return дробное число, представляющее стоимость.
     */
    public double getTotalPaymentAmount() {
        return totalPaymentAmount;
    }

    /**
     * Получить код товара.
     * @return код товара.
     */
    public String getWareCode() {
        return wareCode;
    }
}
