package ru.mibetec.model.recommendationtypes.local

/**
 * @property name - Название типа
 * @property type - Конкретный тип
 */
data class RecommenderType(
    val name: String,
    val type: String
)
