/*
 * Declares blocking Room queries for the CheckInSimple, CheckInPhoto and CheckInSignature tables.
 * Each table gets the same four operations: list all rows, get one row, insert with REPLACE, and
 * delete one row. The single-row get and the delete both match on orderId and pointId.
 */
package ru.mibetec.model.checkin.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** Offline check-ins waiting to be sent, one row per order point and kind. */
@Dao
interface CheckInDao {

    /**
     * Returns every row of this kind; an empty table gives an empty list.
     */
    @Query("SELECT * FROM CheckInSimple")
    fun getSimpleCheckIns(): List<CheckIn.SimpleCheckIn>

    /**
     * Both key columns must match; the generated code maps only the first matching row.
     */
    @Query("SELECT * FROM CheckInSimple WHERE orderId = :orderId AND pointId = :pointId")
    fun getSimpleCheckIn(orderId: String, pointId: String): CheckIn.SimpleCheckIn

    /**
     * With REPLACE, inserting a row whose key collides with an earlier row overwrites it instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSimpleCheckIn(checkIn: CheckIn.SimpleCheckIn)

    /**
     * Deleting a key that has no row is not an error; nothing changes.
     */
    @Query("DELETE FROM CheckInSimple WHERE orderId = :orderId AND pointId = :pointId")
    fun deleteSimpleCheckIn(orderId: String, pointId: String)

    @Query("SELECT * FROM CheckInPhoto")
    fun getPhotoCheckIns(): List<CheckIn.PhotoCheckIn>

    @Query("SELECT * FROM CheckInPhoto WHERE orderId = :orderId AND pointId = :pointId")
    fun getPhotoCheckIn(orderId: String, pointId: String): CheckIn.PhotoCheckIn

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPhotoCheckIn(checkIn: CheckIn.PhotoCheckIn)

    @Query("DELETE FROM CheckInPhoto WHERE orderId = :orderId AND pointId = :pointId")
    fun deletePhotoCheckIn(orderId: String, pointId: String)

    @Query("SELECT * FROM CheckInSignature")
    fun getSignatureCheckIns(): List<CheckIn.SignatureCheckIn>

    @Query("SELECT * FROM CheckInSignature WHERE orderId = :orderId AND pointId = :pointId")
    fun getSignatureCheckIn(orderId: String, pointId: String): CheckIn.SignatureCheckIn

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSignatureCheckIn(checkIn: CheckIn.SignatureCheckIn)

    @Query("DELETE FROM CheckInSignature WHERE orderId = :orderId AND pointId = :pointId")
    fun deleteSignatureCheckIn(orderId: String, pointId: String)
}
