package com.beldania.laynrider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import component.AppComponent
import componentholder.ComponentOwner
import kotlinx.coroutines.flow.MutableStateFlow
import notification.NotificationData
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import unnamed.AppSession
import unnamed.AppState
import unnamed.BookingScreenLambda2
import unnamed.ComposableBlock
import unnamed.DriverHomeModel
import unnamed.Session
import unnamed.MapClickSetup
import unnamed.Navigator
import unnamed.ProfileModel
import unnamed.RideModel
import unnamed.SecurityState

/** The app's routes, as MapClickSetup registers them: the start-up graph, entered at the splash, and the signed-in graph. */
@Composable
fun KasilaynRiderNavGraph(pendingNotification: MutableStateFlow<NotificationData?>) {
    val navController = rememberNavController()
    val application = LocalContext.current.applicationContext
    val appState = remember { AppState((application as ComponentOwner).generatedComponent() as AppComponent) }
    val maintenanceState = remember { mutableStateOf("") }
    val upgradeState = remember { mutableStateOf("") }
    val homeContent = remember {
        val component = appState.component
        val session = AppSession(Session(FirebaseAuth.getInstance()), FirebaseFirestore.getInstance())
        ComposableBlock(-1, BookingScreenLambda2(session, DriverHomeModel(component.bookingRepository, component.driverRepository), navController, 0), true)
    }
    val ride = remember { RideModel(appState.component) }
    val profile = remember { ProfileModel(appState.component) }
    val security = remember { SecurityState(appState.component) }
    // Once this device is signed out (security hub, devices), the login.
    val onSignedOut = remember { { Navigator.navigate(navController, "login", "home") } }
    // A tapped booking notification opens its booking once the rider is signed in (home).
    val notification by pendingNotification.collectAsState()
    val entry by navController.currentBackStackEntryAsState()
    LaunchedEffect(notification, entry?.destination?.route) {
        val bookingId = notification?.bookingId
        if (notification?.type == "booking_status" && !bookingId.isNullOrBlank() && entry?.destination?.route == "home") {
            pendingNotification.value = null
            navController.navigate("activeBooking/$bookingId")
        }
    }
    NavHost(navController = navController, startDestination = "splash") {
        MapClickSetup(navController, appState, maintenanceState, upgradeState, profile, homeContent, 0).invoke(this)
        MapClickSetup(navController, appState, security, onSignedOut, ride, profile).invoke(this)
    }
}
