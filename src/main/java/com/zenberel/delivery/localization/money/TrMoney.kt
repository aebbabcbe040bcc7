package com.zenberel.delivery.localization.money

import java.util.Locale

class TrMoney : Money {
    constructor(major: Int, minor: Int) : super(major, minor, Locale("tr", "TR"))
    constructor(serializedMoney: String) : super(serializedMoney, Locale("tr", "TR"))
}
