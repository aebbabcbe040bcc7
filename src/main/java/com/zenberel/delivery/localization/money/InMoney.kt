package com.zenberel.delivery.localization.money

import java.util.Locale

class InMoney : Money {
    constructor(major: Int, minor: Int) : super(major, minor, Locale("en", "IN"))
    constructor(serializedMoney: String) : super(serializedMoney, Locale("en", "IN"))
}
