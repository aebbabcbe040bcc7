package viewmodel

/**
 * Contains the additional information available while creating [ViewModel] within
 * [ViewModelProvider.Factory.create].
 */
abstract class CreationExtras {

    /**
     * Key for [CreationExtras].
     *
     * This interface does not have any methods or properties to implement.
     */
    public interface ExtraKey<T>

    /**
     * Returns the [ExtraKey] associated with the value or `null` if [ExtraKey] was not initialized.
     *
     * @param key the key to retrieve a value
     * @return A value or `null` if [ExtraKey] was not initialized
     */
    public abstract operator fun <T> get(key: ExtraKey<T>): T?


    /**
     * Implementation of [CreationExtras] with no information.
     */
    public object EmptyExtras : CreationExtras() {
        /**
         * Always null, even though the inherited values map exists.
         */
        override fun <T> get(key: ExtraKey<T>): T? {
            return null
        }
    }

    /**
     * Backing store read by MutableExtras. It copies another instance's entries when it is
     * constructed.
     */
    internal val values: MutableMap<ExtraKey<*>, Any?> = mutableMapOf()
}
