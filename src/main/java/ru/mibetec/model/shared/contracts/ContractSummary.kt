package ru.mibetec.model.shared.contracts

import java.io.Serializable
import java.math.BigDecimal

import contracts.ContractId

import org.joda.time.DateTime

import ru.mibetec.model.shared.Point
import ru.mibetec.model.shared.timeslots.TimeSlotId

/**
 * Общая информация о контракте курьера.
 */
data class ContractSummary(

    /**
     * Идентификатор контракта.
     */
    val id: ContractId,

    /**
     * Идентификатор временного слота, к которому привязан контракт.
     */
    val timeSlotId: TimeSlotId,

    /**
     * Дата и время начала контракта.
     */
    val since: DateTime,

    /**
     * Дата и время окончания контракта.
     */
    val until: DateTime,

    /**
     * Статус контракта.
     */
    val status: ContractStatus,

    /**
     * Сумма оплаты за контракт.
     */
    val payment: BigDecimal,

    /**
     * Число выполненных заказов в рамках контракта.
     */
    val completedOrdersCount: Int,

    /**
     * Начальная точка маршрута контракта.
     */
    val start: Point?,

    /**
     * Конечная точка маршрута контракта.
     */
    val finish: Point?,

    /**
     * Состояние подтверждения контракта.
     */
    val confirmationState: ContractConfirmationState
) : Serializable
