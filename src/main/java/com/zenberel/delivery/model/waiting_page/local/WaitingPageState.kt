package com.zenberel.delivery.model.waiting_page.local

/** Where the courier's application stands while they wait for approval. */
enum class WaitingPageState {
    WAITING,
    APPROVED,
    RESUBMIT,
    FAILED,
    BANNED
}
