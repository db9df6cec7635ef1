package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The contact form's rules: a name of one to three words, a phone number of ten digits. */
class ContactValidatorsTest {
    @Test
    fun nameHasOneToThreeWords() {
        assertTrue(RideUiHelpers.isValidNameLength("  Ana  Maria Cruz "))
        assertFalse(RideUiHelpers.isValidNameLength("Ana Maria de Cruz"))
        assertFalse(RideUiHelpers.isValidNameLength("   "))
        // Typing keeps the space after a word until the third one, and cuts a fourth.
        assertEquals("Ana Maria ", RideUiHelpers.truncateToThreeWords("Ana  Maria "))
        assertEquals("Ana Maria Cruz", RideUiHelpers.truncateToThreeWords("Ana Maria Cruz Reyes"))
    }

    @Test
    fun phoneHasTenDigits() {
        assertEquals("0917123456", RideUiHelpers.digitsOnly("0917-123 456"))
        assertTrue(RideUiHelpers.isTenDigitNumber("0917123456"))
        assertFalse(RideUiHelpers.isTenDigitNumber("091712345"))
        assertFalse(RideUiHelpers.isTenDigitNumber("09171234a6"))
    }
}
