package unnamed

import android.util.Patterns
import com.beldania.laynfleet.core.model.VehicleType

/**
 * The register form (ComposeLambda3 kind 2) and its submit label (Function3Lambdas kind 11). The driver's fields (name,
 * phone, photo, vehicle, the legitimacy box) show only when [isDriver]; this rider app leaves it false.
 */
data class RegisterUiState(
    val isDriver: Boolean = false,
    val email: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val fullName: String = "",
    val phone: String = "",
    val photo: Any? = null,
    val make: String = "",
    val model: String = "",
    val colour: String = "",
    val plate: String = "",
    val seats: String = "",
    val vehicleType: VehicleType? = null,
    val legitAccepted: Boolean = false,
    val termsAccepted: Boolean = false,
    val isSubmitting: Boolean = false,
    val errorMessage: String? = null,
    val registered: Boolean = false,
    val showGoogle: Boolean = true,
) {
    /**
     * The form's own check before the submit button is enabled: the same e-mail pattern and 6-character minimum as
     * the fields flag, matching passwords and the terms box; a driver also needs the name and phone the fields accept
     * and the legitimacy box.
     */
    fun canSubmit(): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(email).matches() && password.length >= 6 && password == confirmPassword && termsAccepted &&
            (!isDriver || (RideUiHelpers.isValidNameLength(fullName) && RideUiHelpers.isTenDigitNumber(phone) && legitAccepted))
}
