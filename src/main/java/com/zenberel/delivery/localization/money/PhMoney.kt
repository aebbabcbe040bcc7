package com.zenberel.delivery.localization.money

import java.util.Locale

class PhMoney : Money {
    constructor(major: Int, minor: Int) : super(major, minor, Locale("en", "PH"))
    constructor(serializedMoney: String) : super(serializedMoney, Locale("en", "PH"))
}
