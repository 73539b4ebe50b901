/*
 * Three content variants: Text and Message2 carry text, while Empty carries nothing.
 */
package com.zenberel.delivery.model

sealed class Content {

    class Text(val text: String) : Content()

    object Empty : Content()

    class Message2(val text: String) : Content()
}
