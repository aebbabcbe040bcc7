/*
 * Mutable holder for one server config: settings start null, and every list starts empty until
 * filled.
 */
package ru.mibetec.model.appconfig.server.local

/**
 * Объект уровня модели, хранящий серверную конфигурацию приложения.
 */
class ServerConfig {
    var settings: AppServerConfig? = null
    var instructions: List<CourierInstruction> = mutableListOf()
    var requestBalanceRules: List<RequestBalanceRule> = mutableListOf()
    var topUpBalanceMethods: List<TopUpBalanceMethod> = mutableListOf()
}
