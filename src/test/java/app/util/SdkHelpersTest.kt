package app.util

import app.timesync.AesCrypto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** S14: the SDK's helpers give their results and handle the bad input they check for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SdkHelpersTest {
    @Test
    fun aesRoundTripsAndRejectsWrongKeyOrBadInput() {
        val secret = AesCrypto.encrypt("fid=42")
        assertNotEquals("fid=42", secret)
        assertEquals("fid=42", AesCrypto.decrypt(secret))
        assertNull(AesCrypto.decrypt(secret, "another key"))
        assertNull(AesCrypto.decrypt("not base64 at all!"))
        assertEquals("ab000", AesCrypto.padRight("ab", 5, "0"))
    }

    @Test
    fun mobileNumbersNeedElevenDigitsStartingOneThreeToNine() {
        assertTrue(AppExtensionsKt.isValidMobile("13000000000"))
        assertFalse(AppExtensionsKt.isValidMobile("12000000000"))
        assertFalse(AppExtensionsKt.isValidMobile("1300000000"))
        assertFalse(AppExtensionsKt.isValidMobile(null))
    }

}
