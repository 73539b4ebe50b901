/*
 * Enum with two values, WAITING and IDLE; it defines no behaviour of its own.
 */
package ru.mibetec.model.captcha.local

enum class CaptchaExpectancy {
	WAITING, IDLE
}
