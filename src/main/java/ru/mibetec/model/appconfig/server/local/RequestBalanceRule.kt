/*
 * Holds one request-routing rule that turns a path mask into a regex and names the base URL and
 * probability to use.
 */
package ru.mibetec.model.appconfig.server.local

import balancing.BalanceRule
import dtos.RequestBalanceRuleDto
import java.util.regex.Pattern
import ru.mibetec.base.utils.JsonUtils

/**
 * Объект уровня модели, хранящий одно правило балансировки запросов.
 */
data class RequestBalanceRule(
    val id: Long,
    val parentId: Long,
    val pathMask: String,
    override val probability: Double,
    override val baseUrl: String
) : BalanceRule {
    override val pattern: Pattern = when {
        pathMask.contains("**") -> Pattern.compile(pathMask.split("**").joinToString(".*") { it.replace("*", "[^/]*") })
        // Any other regex characters in the mask are left unescaped and keep their regex meaning.
        pathMask.contains("*") -> Pattern.compile(pathMask.replace("*", "[^/]*"))
        else -> Pattern.compile(pathMask)
    }

    /**
     * The id is always 0 here; a missing mask or base URL throws.
     */
    constructor(configId: Long, dto: RequestBalanceRuleDto) : this(
        0,
        configId,
        dto.pathMask!!,
        JsonUtils.toDouble(dto.probability),
        dto.baseUrl!!
    )
}
