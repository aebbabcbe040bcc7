package timeslots

import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import java.math.BigDecimal
import contracts.ContractId
import org.joda.time.DateTime
import ru.mibetec.model.shared.GeoKeyPointId
import ru.mibetec.model.shared.VehicleTypeId
import ru.mibetec.model.shared.timeslots.TimeSlotId

/**
 * Only id, start and finish are mandatory, and they throw IllegalStateException when missing.
 * Every other field falls back to a default.
 */
internal fun ShortTimeSlotDto.toShortTimeSlot(): ShortTimeSlot {
    // A mode that TimeslotMode.from maps to null becomes REGULAR. A missing vehicle type becomes
    // id 0, amounts become ZERO, flags become false and lists become empty.
    return ShortTimeSlot(
        // ID smeny.
        id = TimeSlotId(
            getTimeSlotId() ?: throw IllegalStateException("field 'id' should exist in $this")
        ),

        // Способ проведения смены - TimeslotMode.
        mode = TimeslotMode.findByName(getTimeSlotMode()) ?: TimeslotMode.REGULAR,

        // ID типа ТС, на котором нужно выйти на смену.
        vehicleTypeId = VehicleTypeId(getVehicleTypeId()?.toInt() ?: 0),

        // Дата и время начала смены.
        startDateTime = getStartDateTime()?.let { DateTime.parse(it) } ?: throw IllegalStateException(
            "field 'start_datetime' should exist in $this"
        ),

        // Дата и время окончания смены.
        finishDateTime = getFinishDateTime()?.let { DateTime.parse(it) } ?: throw IllegalStateException(
            "field 'finish_datetime' should exist  in $this"
        ),

        // ID договора - если на смену уже записан.
        contractId = getContractId()?.let { ContractId(it) },

        // Флаг, показывающий, записан ли курьер на смену уже.
        booked = getBooked() ?: false,

        // Сумма гарантийной выплаты.
        guaranteeAmount = getGuaranteedAmount()?.let { BigDecimal(it) } ?: BigDecimal.ZERO,

        // Гарантийная выплата в минуту.
        guaranteeAmountPerMinute = getGuaranteeAmountPerMinute()?.let { BigDecimal(it) } ?: BigDecimal.ZERO,

        // Размер всех оплат в смене.
        totalCourierPayment = getTotalCourierPaymentAmount()?.let { BigDecimal(it) } ?: BigDecimal.ZERO,

        // Флаг, показывающий является ли размер всех оплат в смене предварительным.
        isTotalCourierPaymentApproximate = getTotalCourierPaymentAmountApproximate() ?: false,

        // Коды всех точек, в которых можно начать смену.
        geoKeyPointIds = (getStartedGeoKeyPointIds() ?: emptyList()).map { GeoKeyPointId(it) },

        // Коды тэгов для данной смены.
        codes = getTagCodes() ?: emptyList(),

        // Флаг, показывающий, можно ли записаться на смену.
        bookable = getBookable() ?: false
    )
}
