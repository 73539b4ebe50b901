/*
 * Static helper that assigns the report topic list source to a ReportTopicsActivity's
 * package-visible field.
 */
package com.zenberel.delivery.ui.messages;

import topics.ReportTopicListSource;

public abstract class ReportTopicsInjector {

    public static void injectTopicsProvider(ReportTopicsActivity activity, ReportTopicListSource topicsProvider) {
        activity.topicsProvider = topicsProvider;
    }
}
