package app.library;

public final class KotlinVersionProvider {
  /**
   * Returns null when the Kotlin classes are absent, so callers must handle null.
   */
  public static String getKotlinVersion() {
    try {
      return kotlin.KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError e) {
      // The Kotlin standard library is not on the classpath.
      return null;
    }
  }
}
