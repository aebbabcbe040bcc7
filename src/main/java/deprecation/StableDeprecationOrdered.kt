/*
 * Fixes stability to true, so subclasses sort before unstable ones at equal level.
 */
package deprecation

abstract class StableDeprecationOrdered: DeprecationOrdered() {
    override val isStable = true
}
