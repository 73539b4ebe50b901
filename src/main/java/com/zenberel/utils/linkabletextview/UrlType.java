/*
 * Link kinds that LinkableTextView switches on to pick a tap's intent.
 */
package com.zenberel.utils.linkabletextview;

public enum UrlType {
    PROFILE_SETTINGS,
    PROFILE_TIMETABLE,
    ORDER,
    QUIZ,
    RAW,
}
