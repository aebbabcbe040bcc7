package com.zenberel.delivery.localization.money

import java.util.Locale

class MxMoney : Money {
    constructor(major: Int, minor: Int) : super(major, minor, Locale("es", "MX"))
    constructor(serializedMoney: String) : super(serializedMoney, Locale("es", "MX"))
}
