/*
 * Static helpers that set the topic list source and courier provider fields of a
 * MessageTopicsActivity, which works because those fields are package-visible.
 */
package com.zenberel.delivery.ui.messages;

import topics.MessageTopicListSource;

import ru.mibetec.model.courier.CourierProvider;

public abstract class MessageTopicsInjector {

    public static void injectTopicProvider(MessageTopicsActivity activity, MessageTopicListSource topicsProvider) {
        activity.topicsStore = topicsProvider;
    }

    public static void injectCourierProvider(MessageTopicsActivity activity, CourierProvider courierProvider) {
        activity.courierProvider3 = courierProvider;
    }
}
