package com.zenberel.delivery.localization.money

import java.util.Locale

class KoMoney : Money {
    constructor(major: Int, minor: Int) : super(major, minor, Locale("ko", "KR"))
    constructor(serializedMoney: String) : super(serializedMoney, Locale("ko", "KR"))
}
