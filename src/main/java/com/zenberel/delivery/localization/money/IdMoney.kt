package com.zenberel.delivery.localization.money

import java.util.Locale

class IdMoney : Money {
    constructor(major: Int, minor: Int) : super(major, minor, Locale("in", "ID"))
    constructor(serializedMoney: String) : super(serializedMoney, Locale("in", "ID"))
}
