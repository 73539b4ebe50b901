package com.zenberel.delivery.ui.contract.home;

import com.github.terrakok.cicerone.Screen;

/**
 * Both getters return the same Screen type, so the compiler cannot catch the
 * home router and the orders router being confused.
 */
public interface RouteHomeDependencies {
    Screen getHomeRouter();

    Screen getOrdersRouter();
}
