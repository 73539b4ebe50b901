package ru.mibetec.model.withdraw

import app.model.response.ApiBuilder
import ru.mibetec.model.appconfig.AppConfigRepository

class WithdrawModule {

    fun provideWithdrawProvider(apiBuilder: ApiBuilder, appConfig: AppConfigRepository): WithdrawProvider =
        WithdrawProvider(apiBuilder.create(WithdrawApi::class, "WithdrawApi"), appConfig)
}
