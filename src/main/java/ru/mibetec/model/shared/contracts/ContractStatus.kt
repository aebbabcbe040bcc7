/*
 * Lists the possible contract statuses and maps a status name to its constant, ignoring letter
 * case.
 */
package ru.mibetec.model.shared.contracts

/**
 * Возможные статусы контракта.
 */
enum class ContractStatus {

    /**
     * Активный контракт.
     */
    ACTIVE,

    /**
     * Завершенный контракт.
     */
    COMPLETED,

    /**
     * Отмененный контракт.
     */
    CANCELED;

    companion object {

        /**
         * Получить значение по имени.
         */
        fun fromName(name: String?): ContractStatus? {
            var status: ContractStatus? = null
            for (element in values()) {
                // Matching ignores case, so "active" gives ACTIVE; a null or unknown name matches
                // nothing and null is returned.
                if (element.name.equals(name, ignoreCase = true)) {
                    status = element
                    break
                }
            }

            return status
        }
    }
}
