package ru.mibetec.model.appconfig.client.local

/** Declared in rollout order: a later phase has a higher ordinal. */
enum class MigrationPopupPhase {
    HIDDEN, ANNOUNCED, AVAILABLE, REQUIRED
}
