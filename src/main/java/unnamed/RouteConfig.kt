package unnamed

import android.content.Context
import android.content.pm.PackageManager

/** The Maps API key the manifest declares (com.google.android.geo.API_KEY), or "" when it has none. */
fun GmsCore_getApiKey(context: Context): String = runCatching {
    context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        .metaData?.getString("com.google.android.geo.API_KEY")
}.getOrNull().orEmpty()

/** The build's flavour: 1 for a Huawei (HMS) build, which asks Huawei's router first; this build is the Google one. */
fun buildFlavor(context: Context): Int = 0
