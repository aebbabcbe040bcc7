package com.zenberel.delivery.localization.money

import java.util.Locale

class BrMoney : Money {
    constructor(major: Int, minor: Int) : super(major, minor, Locale("pt", "BR"))
    constructor(serializedMoney: String) : super(serializedMoney, Locale("pt", "BR"))
}
