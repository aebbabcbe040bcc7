package math

/**
 * Empty base class of [MathImpl].
 */
internal open class MathBase
