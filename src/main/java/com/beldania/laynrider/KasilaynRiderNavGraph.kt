package com.beldania.laynrider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import component.AppComponent
import componentholder.ComponentOwner
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import unnamed.AppSession
import unnamed.AppState
import unnamed.BookingScreenLambda2
import unnamed.ComposableBlock
import unnamed.DriverHomeModel
import unnamed.Session
import unnamed.MapClickSetup

/** The app's routes, as MapClickSetup registers them: the start-up graph, entered at the splash. */
@Composable
fun KasilaynRiderNavGraph() {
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
    NavHost(navController = navController, startDestination = "splash") {
        MapClickSetup(navController, appState, maintenanceState, upgradeState, null, homeContent, 0).invoke(this)
    }
}
