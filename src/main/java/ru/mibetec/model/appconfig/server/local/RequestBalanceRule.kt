/*
 * Local balancer rule sending matching request paths to a base URL with a given probability; its
 * path mask is compiled to a regex once per instance.
 */
package ru.mibetec.model.appconfig.server.local

import app.config.RequestBalanceRuleDto
import balancer.BalancerRule
import java.util.regex.Pattern
import ru.mibetec.base.utils.parseDouble

/**
 * Класс для локального хранения информации о распределении урлов по балансировщикам
 */
data class RequestBalanceRule(
    val id: Long,
    val parentId: Long,
    val pathMask: String,
    override val probability: Double,
    override val baseUrl: String
) : BalancerRule {

    override val pattern: Pattern = when {
        pathMask.contains("**") -> Pattern.compile(pathMask.split("**").joinToString(".*") { it.replace("*", "[^/]*") })
        pathMask.contains("*") -> Pattern.compile(pathMask.replace("*", "[^/]*"))
        else -> Pattern.compile(pathMask)
    }

    /**
     * id is always 0; a null pathMask or baseUrl throws NullPointerException.
     */
    constructor(parentId: Long, dto: RequestBalanceRuleDto) : this(
        id = 0L,
        parentId = parentId,
        pathMask = dto.pathMask!!,
        probability = parseDouble(dto.probability),
        baseUrl = dto.baseUrl!!
    )
}
