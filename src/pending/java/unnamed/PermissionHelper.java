/*
 * Decides whether to show a permission rationale, choosing the lookup by API level. The
 * notification permission below API 33 returns false at once. API 32 and up asks the Activity. API
 * 31 asks PackageManager through reflection and falls back to the Activity if reflection fails.
 * Older levels ask the Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class PermissionHelper extends PermissionBase {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Check if the user should be presented with a request permission rationale.
     */
    public static boolean shouldShowRationale(
            final Activity activity, final String permission) {
        boolean needRationale = false;
        // TIRAMISU is API 33; before it, POST_NOTIFICATIONS gives false without consulting the
        // system.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 32) {
            needRationale = activity.shouldShowRequestPermissionRationale(permission);
        } else if (Build.VERSION.SDK_INT == 31) {
            // on API 31 the answer is taken from PackageManager through reflection
            try {
                PackageManager packageManager = activity.getApplication().getPackageManager();
                Method shouldShowRequestPermissionRationale =
                        PackageManager.class.getMethod(
                                "shouldShowRequestPermissionRationale", String.class);
                needRationale =
                        (boolean)
                                shouldShowRequestPermissionRationale.invoke(
                                        packageManager, permission);
            } catch (NoSuchMethodException
                     | InvocationTargetException
                     | IllegalAccessException e) {
                // This fallback runs when the method is missing, inaccessible or throws, and uses
                // the Activity's own answer instead.
                needRationale = activity.shouldShowRequestPermissionRationale(permission);
            }
        } else {
            needRationale = activity.shouldShowRequestPermissionRationale(permission);
        }
        return needRationale;
    }
}
