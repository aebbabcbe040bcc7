package contract

import app.delivery.ContractDto
import contracts.ContractId
import java.math.BigDecimal
import org.joda.time.DateTime
import org.json.JSONObject
import ru.mibetec.model.shared.Point
import ru.mibetec.model.shared.contracts.ContractConfirmationState
import ru.mibetec.model.shared.contracts.ContractStatus
import ru.mibetec.model.shared.contracts.ContractSummary
import ru.mibetec.model.shared.timeslots.TimeSlotId

/** Reads a contract as the server sends it into the summary the lists keep (ContractDto(summary) writes it back). */
object ContractDtoMapper {

    /** Throws when an id, a date, the payment or the status is missing or unknown. */
    fun toSummary(dto: ContractDto): ContractSummary = ContractSummary(
        id = ContractId(dto.timeSlotContractId!!),
        timeSlotId = TimeSlotId(dto.timeSlotId!!),
        since = DateTime(dto.startedDatetime!!),
        until = DateTime(dto.finishedDatetime!!),
        status = ContractStatus.fromName(dto.status)!!,
        payment = BigDecimal(dto.payment!!),
        completedOrdersCount = dto.completedOrdersCount ?: 0,
        start = dto.rawStartPoint.takeIf { it.isJsonObject }?.let { Point.fromJson(JSONObject(it.toString())) },
        finish = dto.rawFinishPoint.takeIf { it.isJsonObject }?.let { Point.fromJson(JSONObject(it.toString())) },
        confirmationState = ContractConfirmationState.values()
            .firstOrNull { it.name.equals(dto.confirmationState, ignoreCase = true) }
            ?: ContractConfirmationState.NOT_REQUIRED
    )
}
