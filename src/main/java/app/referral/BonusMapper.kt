/*
 * Converts the bonus-messages response into local BonusMessagesState and BonusPopUp models.
 * toBonusMessagesState delegates to toBonusPopUp and yields a null popup when the response has
 * none.
 */
package app.referral

import ru.mibetec.base.model.templates.remote.toApiTemplate
import ru.mibetec.base.utils.throwMissingField
import ru.mibetec.model.bonus.local.BonusMessagesState
import ru.mibetec.model.bonus.local.BonusPopUp
import ru.mibetec.model.bonus.local.BonusType

fun BonusMessagesResponse.toBonusMessagesState(): BonusMessagesState =
    BonusMessagesState(
        bonusPopUp = popup?.toBonusPopUp()
    )

fun BonusMessagesResponse.PopUp.toBonusPopUp(): BonusPopUp =
    BonusPopUp(
        type = BonusType.findByName(type) ?: throwMissingField("bonus_type"),
        shouldDisplayOnlyIfNotStarted = shouldDisplayOnlyIfNotStarted ?: false,
        title = components?.title?.toApiTemplate(),
        header = components?.header?.toApiTemplate(),
        footer = components?.footer?.toApiTemplate(),
        messages = components?.messages.orEmpty().mapNotNull { it.toApiTemplate() },
        button = components?.button?.toApiTemplate(),
        ids = messages.orEmpty().mapNotNull { it.id?.toString() }
    )
