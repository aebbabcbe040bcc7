package ru.mibetec.model.shared.registration

/**
 * Различные возможные способы верификации номера телефона.
 */
enum class ConfirmationTransport {

    /**
     * Проверка по смс.
     */
    SMS,

    /**
     * Проверка звонком.
     */
    CALL,

    /**
     * Проверка пуш-уведомлением.
     */
    PUSH;

    companion object {
        fun fromValue(value: String?): ConfirmationTransport? {
            var spec: ConfirmationTransport? = null
            for (transport in values()) {
                // Matching ignores case, so "sms" gives SMS; a null or unrecognized value returns
                // null rather than throwing.
                if (transport.name.equals(value, ignoreCase = true)) {
                    spec = transport
                    break
                }
            }

            return spec
        }
    }
}
