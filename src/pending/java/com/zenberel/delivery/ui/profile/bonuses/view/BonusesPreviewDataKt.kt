/*
 * Builds fixed sample bonus view states: a promo code input, a referrer bonus with the user's own
 * code, and a plain kick-start bonus. Each call creates new objects. Descriptions are parsed from
 * HTML with Html.fromHtml into styled text, while footers stay plain strings with an anchor tag in
 * them. Between them, the milestone samples use every MilestoneColorScheme value, so all three
 * milestone states appear in the data.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import android.text.Html
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState
import app.res.DrawableIds

/**
 * A promo code input that is not loading, with a sample action title and hint.
 */
fun samplePromoCodeInput() =
    BonusesViewState.PromoCodeInput(
        id = "createPromoCodeInput",
        actionTitle = "Got code?",
        hint = "1234",
        isLoading = false
    )

/**
 * A referrer bonus that wraps a BaseItem together with MyPromoCodeInfo, which holds the code to
 * share and a conditions link. timeLimit is null, so this sample has no time limit text. Progress
 * is 8 of 15 orders: barCurrentValue 8 and barTotalValue 15 match the "8" and " / 15 orders" text.
 * The milestones at 1, 5 and 15 are received, expired and active, and the last requirement equals
 * barTotalValue.
 */
fun sampleReferrerItem() =
    BonusesViewState.BonusItem.ReferrerItem(
        baseItem = BonusesViewState.BonusItem.BaseItem(
            id = "createReferrerItem",
            colorScheme = BonusColorScheme.REFERRER,
            icon = DrawableIds.bonus_referrer,
            title = "Refer a friend",
            subtitle = "Get 1600 points",
            timeLimit = null,
            description = Html.fromHtml("Shared your personal code!"),
            summary = BonusesViewState.BonusMilestoneSummary(
                currentValue = "8",
                unit = " / 15 orders",
                barWidth = 0,
                barCurrentValue = 8,
                barTotalValue = 15,
            ),
            milestones = listOf(
                BonusesViewState.BonusMilestone(
                    requirement = 1,
                    colorScheme = MilestoneColorScheme.RECEIVED,
                    amount = "\$10.00",
                    timeLimit = "in 24 hours"
                ),
                BonusesViewState.BonusMilestone(
                    requirement = 5,
                    colorScheme = MilestoneColorScheme.EXPIRED,
                    amount = "\$10.00",
                    timeLimit = "in 8 hours"
                ),

                BonusesViewState.BonusMilestone(
                    requirement = 15,
                    colorScheme = MilestoneColorScheme.ACTIVE,
                    amount = "\$2000.00",
                    timeLimit = "in 120 hours"
                ),
            ),
            footer = "Something something you willl see, you avoid catastrophy <a href=\"https://google.com\">some random link</a>"
        ),
        myPromoCodeInfo = BonusesViewState.MyPromoCodeInfo(
            title = "Share your referral code",
            code = "VE2VNDP",
            conditionsTitle = "Read conditions",
            conditionsUrl = "https://google.com",
        )
    )

/**
 * A kick-start bonus built as a bare BaseItem, with no referral info and a date range as its
 * timeLimit. Progress is 14 of 25 orders. Its milestones at 15 and 25 are expired and active, and
 * 25 matches barTotalValue. Both milestone time limits contain a line break.
 */
fun sampleNormalItem() =
    BonusesViewState.BonusItem.BaseItem(
        id = "createNormalItem",
        colorScheme = BonusColorScheme.KICK_START,
        icon = DrawableIds.bonus_gift,
        title = "Kick-start bonus",
        subtitle = "Get 1600 + Rp 100.000",
        timeLimit = "Feb 15, 2023 \u2014 Mar 29, 2023",
        description = Html.fromHtml("Complete 5 more orders to get 1100 points and move on to the <a href=\"www.google.com\">next step</a>"),
        summary = BonusesViewState.BonusMilestoneSummary(
            currentValue = "14",
            unit = " / 25 orders",
            barWidth = 0,
            barCurrentValue = 14,
            barTotalValue = 25,
        ),
        milestones = listOf(

            BonusesViewState.BonusMilestone(
                requirement = 15,
                colorScheme = MilestoneColorScheme.EXPIRED,
                amount = "\$10.00",
                timeLimit = "until\n01.10.2022"
            ),

            BonusesViewState.BonusMilestone(
                requirement = 25,
                colorScheme = MilestoneColorScheme.ACTIVE,
                amount = "\$2000.00",
                timeLimit = "until\n01.10.2022"
            ),
        ),
        footer = "Something something you willl see, you avoid catastrophy <a href=\"https://google.com\">some random link</a>"
    )
