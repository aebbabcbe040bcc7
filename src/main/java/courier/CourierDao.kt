package courier

import ru.mibetec.model.courier.local.models.CourierWithRelations

/** Room DAO of the couriers table with its requisites and vehicles (impl: CourierDaoImpl). */
interface CourierDao {

    /** Every stored courier with its relations. */
    fun loadCourier(): List<CourierWithRelations>

    /** Replaces the stored courier, its requisites and vehicles. */
    fun save(courier: CourierWithRelations)

    /** Deletes the courier with [id] and its relations. */
    fun delete(id: Int)
}
