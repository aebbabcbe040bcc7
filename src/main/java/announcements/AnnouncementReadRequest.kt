package announcements

import gb.c_2

/**
 * The key here is announcement_id, whereas AnnouncementDto reads announce_id.
 */
class AnnouncementReadRequest(@c_2("announcement_id") val id: String)
