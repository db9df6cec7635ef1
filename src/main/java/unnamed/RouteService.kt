/*
 * Fetches a driving route between two coordinates from either the Google Directions web service or
 * a Huawei driving-route endpoint, and turns the reply into a RouteDetails holding the road path,
 * distance, duration, step count and a status string. fetchRoute is the entry point: it moves to
 * Dispatchers.IO, chooses which provider to try first from buildFlavor, and falls back to the
 * other when the first returns null. Each provider method makes blocking HttpURLConnection calls
 * and parses JSON with org.json. Each joins the per-step polylines into one point list with
 * consecutive repeats dropped, and returns null instead of throwing on any failure. getAppCertSha1
 * supplies the signing-certificate hash sent with Google requests.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * The Context is used for the API key, the package name, the signing certificate, the Huawei
 * config value and the flavor check.
 */
class RouteService(val context: Context) {

    /**
     * Read once per instance, on the first access; later calls reuse the same value.
     */
    val apiKey by lazy {
        GmsCore_getApiKey(context)
    }

    fun fetchGoogleRoute(originLat: Double, originLng: Double, destLat: Double, destLng: Double): RouteDetails? {
        // A blank key skips the network entirely, so fetchRoute moves straight on to the other
        // provider.
        if (apiKey.isBlank()) return null
        // Used only for the elapsed time in the success log.
        val startTime = System.currentTimeMillis()
        try {
            val apiUrl = java.net.URL(
                "https://maps.googleapis.com/maps/api/directions/json?" +
                "origin=$originLat,$originLng&destination=$destLat,$destLng&mode=driving&key=$apiKey"
            )
            // Computed before connecting; when it is null or blank the X-Android-Cert header is
            // left off and only the package header is sent.
            val certSha1 = getAppCertSha1(context)
            
            val conn = apiUrl.openConnection() as java.net.HttpURLConnection
            conn.requestMethod = "GET"
            // Eight seconds each for connect and read; a timeout throws and ends in the catch
            // below, giving null.
            conn.connectTimeout = 8000
            conn.readTimeout = 8000
            conn.setRequestProperty("X-Android-Package", context.packageName)
            if (!certSha1.isNullOrBlank()) {
                conn.setRequestProperty("X-Android-Cert", certSha1)
            }
            // Reading responseCode sends the request.
            val status = conn.responseCode
            // Non-2xx replies are read from errorStream, because the Directions error JSON still
            // carries a status. If errorStream is null, inputStream is tried and its exception is
            // caught below.
            val stream = if (status in 200..299) conn.inputStream else conn.errorStream ?: conn.inputStream
            var body = stream.bufferedReader().use { it.readText() }
            // The body must parse as JSON before the retry check is reached; a parse failure goes
            // straight to the catch and yields null.
            var root = JSONObject(body)
            var apiStatus = root.optString("status")
            
            // When the key is rejected, retry once without the app identification headers
            if (apiStatus == "REQUEST_DENIED" || status == 403) {
                // A new connection is opened because an HttpURLConnection serves a single request;
                // this one sets no identification headers.
                val fallbackConn = apiUrl.openConnection() as java.net.HttpURLConnection
                fallbackConn.requestMethod = "GET"
                fallbackConn.connectTimeout = 8000
                fallbackConn.readTimeout = 8000
                val fallbackStatus = fallbackConn.responseCode
                val fallbackStream = if (fallbackStatus in 200..299) fallbackConn.inputStream else fallbackConn.errorStream ?: fallbackConn.inputStream
                body = fallbackStream.bufferedReader().use { it.readText() }
                root = JSONObject(body)
                apiStatus = root.optString("status")
            }

            val routes = root.optJSONArray("routes")
            // Only status OK with at least one route is used; any other status falls through to
            // the final return null.
            if (apiStatus == "OK" && routes != null && routes.length() > 0) {
                // Only the first route is read; any alternatives are ignored.
                val route = routes.getJSONObject(0)
                val legs = route.optJSONArray("legs")
                // These defaults are what the result carries when the route has no legs.
                var distanceValue = 0L
                var distanceText = ""
                var durationValue = 0L
                var durationText = ""
                var stepsArray: JSONArray? = null
                val accumulatedPath = mutableListOf<LatLng>()

                if (legs != null && legs.length() > 0) {
                    // Only the first leg is read; the request has no waypoints.
                    val leg = legs.getJSONObject(0)
                    val distanceObj = leg.optJSONObject("distance")
                    // A missing distance object gives 0 and an empty text instead of failing.
                    distanceValue = distanceObj?.optLong("value", 0L) ?: 0L
                    distanceText = distanceObj?.optString("text", "") ?: ""
                    val durationObj = leg.optJSONObject("duration")
                    if (durationObj != null) {
                        durationValue = durationObj.optLong("value", 0L)
                        durationText = durationObj.optString("text", "")
                    }
                    stepsArray = leg.optJSONArray("steps")
                    if (stepsArray != null && stepsArray.length() > 0) {
                        // Each step's polyline is decoded in order and appended, which follows the
                        // road more closely than the overview line.
                        for (i in 0 until stepsArray.length()) {
                            val step = stepsArray.getJSONObject(i)
                            val poly = step.optJSONObject("polyline")
                            val pointsStr = poly?.optString("points")
                            if (!pointsStr.isNullOrBlank()) {
                                val decodedStep = PolylineDecoder.decode(pointsStr)
                                for (pt in decodedStep) {
                                    // Only consecutive repeats are dropped. If step one ends at
                                    // point P and step two starts at P, P is kept once; a later
                                    // return to P is kept.
                                    if (accumulatedPath.isEmpty() || accumulatedPath.last() != pt) {
                                        accumulatedPath.add(pt)
                                    }
                                }
                            }
                        }
                    }
                }

                // The overview polyline is used only when no step produced a point.
                if (accumulatedPath.isEmpty()) {
                    val overviewPolyline = route.optJSONObject("overview_polyline")
                    val encodedPolyline = overviewPolyline?.optString("points")
                    if (!encodedPolyline.isNullOrBlank()) {
                        accumulatedPath.addAll(PolylineDecoder.decode(encodedPolyline))
                    }
                }

                // An OK reply whose polylines are all missing still ends in null.
                if (accumulatedPath.isNotEmpty()) {
                    val elapsed = System.currentTimeMillis() - startTime
                    Log.i("applogs - RouteService", "✅ [GMS DIRECTIONS SUCCESS] Extracted ${accumulatedPath.size} turn-by-turn road waypoints ($distanceText, took ${elapsed}ms)")
                    // The step count is the number of steps in the first leg even when the path
                    // came from the overview polyline, and 0 when there were no steps.
                    return RouteDetails(
                        accumulatedPath,
                        distanceValue,
                        distanceText,
                        durationValue,
                        durationText,
                        stepsArray?.length() ?: 0,
                        apiStatus
                    )
                }
            }
        } catch (e: Exception) {
            // Any network, HTTP or JSON failure is logged and turned into null.
            Log.w("applogs - RouteService", "⚠️ [GMS DIRECTIONS ERROR] Google Directions failed: ${e.message}")
        }
        return null
    }

    /**
     * Tries each endpoint in turn with a POST and returns the first usable route, or null when the
     * key is missing or every endpoint fails.
     */
    fun fetchHuaweiRoute(originLat: Double, originLng: Double, destLat: Double, destLng: Double): RouteDetails? {
        val rawApiKey = AppHelpers.readHmsConfigValue(context, "client/api_key")
        // Without a key no request is made.
        if (rawApiKey.isNullOrBlank()) return null

        // Tried in this order; the second is contacted only if the first throws or gives no
        // points.
        val endpoints = listOf(
            "https://mapapi.cloud.huawei.com/mapApi/v1/routeService/driving",
            "https://mapapi-dre.cloud.huawei.com/mapApi/v1/routeService/driving"
        )
        // The key goes into the query string, so it is URL-encoded; if encoding throws, the raw
        // key is used.
        val encodedApiKey = try {
            java.net.URLEncoder.encode(rawApiKey, "UTF-8")
        } catch (_: Throwable) {
            rawApiKey
        }

        for (endpoint in endpoints) {
            // Each endpoint gets its own timer for the success log.
            val startTime = System.currentTimeMillis()
            try {
                val urlString = "$endpoint?key=$encodedApiKey"
                val apiUrl = java.net.URL(urlString)
                // The request body has the form
                // {"origin":{"lat":..,"lng":..},"destination":{"lat":..,"lng":..}}.
                val requestJson = JSONObject()
                val originJson = JSONObject().apply {
                    put("lat", originLat)
                    put("lng", originLng)
                }
                val destJson = JSONObject().apply {
                    put("lat", destLat)
                    put("lng", destLng)
                }
                requestJson.put("origin", originJson)
                requestJson.put("destination", destJson)

                val conn = apiUrl.openConnection() as java.net.HttpURLConnection
                conn.requestMethod = "POST"
                conn.connectTimeout = 8000
                conn.readTimeout = 8000
                // doOutput must be set before the body can be written to outputStream.
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                conn.setRequestProperty("Accept", "application/json")

                // The body is written and the stream closed by use before responseCode is read, so
                // the request is complete when it is sent.
                conn.outputStream.use { os ->
                    val input = requestJson.toString().toByteArray(Charsets.UTF_8)
                    os.write(input, 0, input.size)
                    os.flush()
                }

                val status = conn.responseCode
                // Same stream choice as the Google path; a null errorStream leads to an exception
                // caught below.
                val stream = if (status in 200..299) conn.inputStream else conn.errorStream ?: conn.inputStream
                val body = stream.bufferedReader().use { it.readText() }
                val elapsed = System.currentTimeMillis() - startTime
                
                val root = JSONObject(body)
                // A missing returnCode becomes an empty string, which the check below accepts just
                // like "0".
                val returnCode = root.optString("returnCode", "")
                
                val routes = root.optJSONArray("routes")
                if ((returnCode == "0" || returnCode == "") && routes != null && routes.length() > 0) {
                    val route = routes.getJSONObject(0)
                    // Only the first route and its first path are read.
                    val paths = route.optJSONArray("paths")
                    if (paths != null && paths.length() > 0) {
                        val pathObj = paths.getJSONObject(0)
                        // Fractions are truncated: a distance of 12345.6 becomes 12345.
                        val distanceVal = pathObj.optDouble("distance", 0.0).toLong()
                        val durationVal = pathObj.optDouble("duration", 0.0).toLong()
                        val dist = distanceVal / 1000.0
                        // Metres to kilometres with one decimal in the default locale: 12345 gives
                        // 12.345, shown as "12.3 km", or with a comma in locales that use one.
                        val distFormatted = String.format(java.util.Locale.getDefault(), "%.1f km", dist)
                        val durMins = durationVal / 60
                        // Whole minutes with a floor of 1. For example, 45 seconds gives 0 and is
                        // shown as "1 mins", and 600 seconds gives "10 mins".
                        val durFormatted = "${if (durMins < 1) 1 else durMins} mins"
                        
                        val steps = pathObj.optJSONArray("steps")
                        val accumulatedPath = mutableListOf<LatLng>()
                        if (steps != null && steps.length() > 0) {
                            for (i in 0 until steps.length()) {
                                val step = steps.getJSONObject(i)
                                val polyline = step.optJSONArray("polyline")
                                if (polyline != null && polyline.length() > 0) {
                                    for (j in 0 until polyline.length()) {
                                        val pt = polyline.getJSONObject(j)
                                        // A point missing lat or lng gets NaN and is skipped, not
                                        // added as zero.
                                        val lat = pt.optDouble("lat", Double.NaN)
                                        val lng = pt.optDouble("lng", Double.NaN)
                                        if (!lat.isNaN() && !lng.isNaN()) {
                                            val ptCoords = LatLng(lat, lng)
                                            // Consecutive repeats are dropped, as in the Google
                                            // path.
                                            if (accumulatedPath.isEmpty() || accumulatedPath.last() != ptCoords) {
                                                accumulatedPath.add(ptCoords)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // An empty path falls through to the next endpoint.
                        if (accumulatedPath.isNotEmpty()) {
                            Log.i("applogs - RouteService", "✅ [HMS DIRECTIONS SUCCESS] Extracted ${accumulatedPath.size} turn-by-turn road waypoints ($distFormatted, took ${elapsed}ms)")
                            // The status is always the literal "OK", whatever returnCode held.
                            return RouteDetails(
                                accumulatedPath,
                                distanceVal,
                                distFormatted,
                                durationVal,
                                durFormatted,
                                steps?.length() ?: 0,
                                "OK"
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // The failure is logged with the endpoint, and the loop goes on to the next one.
                Log.w("applogs - RouteService", "⚠️ [HMS DIRECTIONS ERROR] Endpoint $endpoint failed: ${e.message}")
            }
        }
        // Reached when every endpoint threw or gave no points.
        return null
    }

    /**
     * Switches to Dispatchers.IO because both provider methods block on network reads.
     */
    suspend fun fetchRoute(originLat: Double, originLng: Double, destLat: Double, destLng: Double): RouteDetails? {
        return withContext(Dispatchers.IO) {
            val flavor = buildFlavor(context)
            // A flavor of 1 puts Huawei first; any other value puts Google first. The elvis
            // operator tries the second provider only when the first returns null.
            if (flavor == 1) {
                fetchHuaweiRoute(originLat, originLng, destLat, destLng) ?: fetchGoogleRoute(originLat, originLng, destLat, destLng)
            } else {
                fetchGoogleRoute(originLat, originLng, destLat, destLng) ?: fetchHuaweiRoute(originLat, originLng, destLat, destLng)
            }
        }
    }

    companion object {
        @JvmStatic
        fun getAppCertSha1(context: Context): String? {
            return try {
                // The flag asks for signing-certificate information, which is read through
                // signingInfo below.
                val packageInfo = context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                )
                val signingInfo = packageInfo.signingInfo ?: return null
                // Only the first signer in apkContentsSigners is hashed; a null or empty signer
                // list gives null.
                val signers = signingInfo.apkContentsSigners ?: return null
                if (signers.isEmpty()) return null
                val sig = signers[0] ?: return null
                val certBytes = sig.toByteArray() ?: return null
                
                val sha1 = java.security.MessageDigest.getInstance("SHA-1")
                val digest = sha1.digest(certBytes)
                // The 20-byte SHA-1 digest becomes 40 uppercase hex characters, two per byte, with
                // no separators.
                digest.joinToString("") { "%02X".format(it) }
            } catch (_: Throwable) {
                null
            }
        }
    }
}
