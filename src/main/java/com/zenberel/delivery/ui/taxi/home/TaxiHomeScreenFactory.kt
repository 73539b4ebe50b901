package com.zenberel.delivery.ui.taxi.home

import com.github.terrakok.cicerone.Screen

/**
 * The screens the taxi home opens: help, notifications, an order batch or an order, and the
 * auto-assign settings.
 */
interface TaxiHomeScreenFactory {

    fun createProfileScreen(): Screen

    fun createOrdersScreen(): Screen

    fun createOrderDetailsScreen(orderId: Long): Screen

    fun createUrlOrderDetailsScreen(id: String): Screen

    fun createMapScreen(): Screen
}
