package appcore

/** Server environment the build talks to: the main one or the reserve one. */
enum class Environment {
    DEFAULT,
    RESERVE
}
