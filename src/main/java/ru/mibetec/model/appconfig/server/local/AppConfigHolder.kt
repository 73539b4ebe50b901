package ru.mibetec.model.appconfig.server.local

/**
 * Класс, хранящий в себе данные, полученные от сервера
 */
class AppConfigHolder {
    /**
     * Stays null until assigned; the lists start empty, never null.
     */
    var config: AppServerConfig? = null
    var batches: List<CourierInstruction> = ArrayList()
    var instructions: List<RequestBalanceRule> = ArrayList()

    /**
     * Список правил для балансировщика
     */
    var balanceRules: List<TopUpBalanceMethod> = ArrayList()
}
