package ralvevio

import platform.PlatformRandomProvider
import randomsource.SecureRandomSource
import kotlin.random.Random

open class CompatRandomProvider : PlatformRandomProvider() {
    /**
     * Verifies whether the current SDK version is greater than or equal to [version] or not.
     * If the SDK version isn't available, returns true.
     */
    private fun isSdkAtLeast(version: Int): Boolean {
        // If the SDK level is unknown, it counts as new enough, so SecureRandomSource is chosen.
        val sdkVersion = SdkVersion.sdkInt ?: return true
        return sdkVersion >= version
    }

    override fun createRandom(): Random {
        // SDK 34 and above use SecureRandomSource. Lower levels use the parent's random.
        return if (isSdkAtLeast(34)) {
            SecureRandomSource()
        } else {
            super.createRandom()
        }
    }

    /**
     * Reads the value of Build.VERSION.SDK_INT from the android.os package via reflection.
     * Holds null if it can't be read or isn't positive.
     */
    private class SdkVersion {
        companion object {
            private val instance: SdkVersion

            val sdkInt: Int?

            init {
                instance = SdkVersion()
                // Any failure, a non-Int value, or a value of zero or less leaves sdkInt null.
                sdkInt = try {
                    Class.forName("android.os.Build\$VERSION")
                        .getField("SDK_INT")
                        .get(null) as? Int
                } catch (t: Throwable) {
                    null
                }?.takeIf { it > 0 }
            }
        }
    }
}
