/*
 * Static setters that each write one dependency into a MainFragment field: a TemplateFormatter, an
 * AppReviewPromptFactory, a ChatApi and a Strings. None checks its arguments, so a null value is
 * stored as given, and a repeated call overwrites the earlier value. The four setters are
 * independent of each other and can run in any order.
 */
package com.zenberel.delivery.ui.main.view;

import support.chat.ChatApi;

import com.zenberel.delivery.model.app_review.AppReviewPromptFactory;

import app.format.TemplateFormatter;

import ru.mibetec.base.resource.strings.Strings;

public abstract class MainFragmentInjector {

    /**
     * Инъекция
     */
    public static void injectTemplateFormatter(
        MainFragment destination,
        TemplateFormatter apiTemplateFormatter
    ) {
        destination.apiTemplateFormatter = apiTemplateFormatter;
    }

    /**
     * Инъекция
     */
    public static void injectAppReviewManager(
        MainFragment destination,
        AppReviewPromptFactory appReviewPromptFactory
    ) {
        destination.appReviewPromptFactory = appReviewPromptFactory;
    }

    /**
     * Инъекция
     */
    public static void injectChatApi(
        MainFragment destination,
        ChatApi chat
    ) {
        destination.chat = chat;
    }

    /**
     * Инъекция
     */
    public static void injectStringsProvider(
        MainFragment destination,
        Strings strings
    ) {
        destination.strings = strings;
    }
}
