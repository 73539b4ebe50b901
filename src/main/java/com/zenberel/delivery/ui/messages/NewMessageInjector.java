/*
 * Static helpers that assign the topic list source, report provider and country to a
 * NewMessageActivity's package-visible fields; topicProvider must be set before onCreate runs its
 * lookup by topic id.
 */
package com.zenberel.delivery.ui.messages;

import com.zenberel.delivery.model.messages.report.ReportProvider;

import topics.MessageTopicListSource;

import ru.mibetec.base.model.country.Country;

public abstract class NewMessageInjector {

    public static void injectTopicProvider(NewMessageActivity activity, MessageTopicListSource topicsProvider) {
        activity.topicProvider = topicsProvider;
    }

    public static void injectReportProvider(NewMessageActivity activity, ReportProvider reportProvider) {
        activity.reportProvider = reportProvider;
    }

    public static void injectCountry(NewMessageActivity activity, Country country) {
        activity.country = country;
    }
}
