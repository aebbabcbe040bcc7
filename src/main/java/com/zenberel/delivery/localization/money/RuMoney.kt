package com.zenberel.delivery.localization.money

import java.util.Locale

class RuMoney : Money {
    constructor(major: Int, minor: Int) : super(major, minor, Locale("ru", "RU"))
    constructor(serializedMoney: String) : super(serializedMoney, Locale("ru", "RU"))
}
