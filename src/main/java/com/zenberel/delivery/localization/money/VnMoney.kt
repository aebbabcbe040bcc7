package com.zenberel.delivery.localization.money

import java.util.Locale

class VnMoney : Money {
    constructor(major: Int, minor: Int) : super(major, minor, Locale("vi", "VN"))
    constructor(serializedMoney: String) : super(serializedMoney, Locale("vi", "VN"))
}
