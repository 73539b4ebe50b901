package com.zenberel.delivery.model.onboarding.local

/**
 * ключ, по которому "узнаем" имя действия
 */
enum class OnboardingButtonAction(private val key: String?) {
    /**
     * открыть экран тайм-слотов
     */
    OPEN_TIME_SLOTS("time_slots"),

    /**
     * открыть экран доступных заказов
     */
    OPEN_AVAILABLE_ORDERS("available_orders"),

    /**
     * перейти на следующий слайд
     */
    NEXT_SLIDE(null);

    companion object {
        /**
         * Keys match ignoring case and unknown keys give null. NEXT_SLIDE has no key, so it is
         * never found here.
         */
        fun findByKey(key: String): OnboardingButtonAction? {
            return values().firstOrNull {
                it.key?.equals(key, ignoreCase = true) == true
            }
        }
    }
}
