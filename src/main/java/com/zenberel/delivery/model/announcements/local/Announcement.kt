/*
 * Room entity for one announcement, keyed by id and holding its text and creation time. A second
 * constructor maps a network DTO, and the natural ordering puts the newest first.
 */
package com.zenberel.delivery.model.announcements.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import announcements.AnnouncementDto
import org.joda.time.DateTime

@Entity
class Announcement(
  @PrimaryKey
  @ColumnInfo(name = "id")
  val id: Long,

  @ColumnInfo(name = "text")
  val text: String,

  @ColumnInfo(name = "created_date")
  val createdDate: DateTime
) : Comparable<Announcement> {
  /**
   * A DTO with a null id or text fails here with a NullPointerException, and an unparseable date
   * makes DateTime.parse throw.
   */
  constructor(dto: AnnouncementDto) : this(
    dto.id!!,
    dto.text!!,
    DateTime.parse(dto.createdDate)
  ) {
  }

  /**
   * The operands are reversed: with this created at 10:00 and other at 11:00, the result is
   * positive, so other sorts first.
   */
  override fun compareTo(other: Announcement): Int {
    // Новейшие вверху
    return other.createdDate.compareTo(createdDate)
  }
}
