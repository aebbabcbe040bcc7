/*
 * Names which content page the waiting screen shows: waiting, rejected or approved.
 */
package com.zenberel.delivery.model.waiting_page.local

enum class WaitingPageContentPageType {
    WAITING,
    REJECTED,
    APPROVED,
}
