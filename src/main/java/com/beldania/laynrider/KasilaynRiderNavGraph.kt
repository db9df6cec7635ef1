package com.beldania.laynrider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import component.AppComponent
import componentholder.ComponentOwner
import unnamed.AppState
import unnamed.MapClickSetup

/** The app's routes, as MapClickSetup registers them: the start-up graph, entered at the splash. */
@Composable
fun KasilaynRiderNavGraph() {
    val navController = rememberNavController()
    val application = LocalContext.current.applicationContext
    val appState = remember { AppState((application as ComponentOwner).generatedComponent() as AppComponent) }
    val maintenanceState = remember { mutableStateOf("") }
    val upgradeState = remember { mutableStateOf("") }
    NavHost(navController = navController, startDestination = "splash") {
        MapClickSetup(navController, appState, maintenanceState, upgradeState, null, null, 0).invoke(this)
    }
}
