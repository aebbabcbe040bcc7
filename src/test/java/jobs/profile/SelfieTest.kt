package jobs.profile

import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The courier's selfie from the profile's shortcut: the camera's picture uploaded (upload-requisite-file), once only. */
class SelfieTest : ProfileJobTest() {

    private val courier get() = server.state().couriers[501]!!

    @Test
    fun selfieFromTheCameraIsUploadedOnlyOnce() {
        val profile = openProfile()
        tap(profile, profile.getString(R.string.profile_sections_appearance))
        StepsPlayer.camera()
        tap(profile, "#selfieImage")
        takePicture(profile)
        StepsPlayer.settleUntil(20.0) { courier.has("selfie_photo") && texts(profile).contains(profile.getString(R.string.profile_upload_complete)) }
        assertEquals("/requisite-files/501/selfie_photo", courier.get("selfie_photo").asString)
        assertTrue(texts(profile).toString(), texts(profile).contains(profile.getString(R.string.profile_upload_complete)))
        // The courier has a selfie now: the app takes no other.
        tap(profile, "#selfieImage")
        assertTrue(texts(profile).toString(), texts(profile).contains(profile.getString(R.string.selfie_only_once)))
    }

    @Test
    fun aFailedUploadClosesItsProgressDialog() {
        val profile = openProfile()
        tap(profile, profile.getString(R.string.profile_sections_appearance))
        StepsPlayer.camera()
        // The server cannot be reached as the picture goes up: the upload fails.
        server.setReachable(false)
        tap(profile, "#selfieImage")
        takePicture(profile)
        val failed = profile.getString(R.string.profile_cannot_upload)
        StepsPlayer.settleUntil(20.0) { texts(profile).contains(failed) }
        server.setReachable(true)
        assertTrue(texts(profile).toString(), texts(profile).contains(failed))
        assertFalse(texts(profile).toString(), texts(profile).contains(profile.getString(R.string.profile_uploading_image)))
    }
}
