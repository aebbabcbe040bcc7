package com.zenberel.delivery.localization.money

import java.util.Locale

class MyMoney : Money {
    constructor(major: Int, minor: Int) : super(major, minor, Locale("ms", "MY"))
    constructor(serializedMoney: String) : super(serializedMoney, Locale("ms", "MY"))
}
