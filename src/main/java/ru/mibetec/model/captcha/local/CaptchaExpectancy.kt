/*
 * Two-state captcha flag, IDLE or WAITING, with no data attached.
 */
package ru.mibetec.model.captcha.local

enum class CaptchaExpectancy {
    IDLE, WAITING
}
