/*
 * Forwards to PopupWindow.getMaxAvailableHeight with the anchor, vertical offset and flip flag,
 * and returns its result unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupCompat {
    public static int getMaxAvailableHeight(PopupWindow popupWindow, View anchor, int yOffset, boolean flip) {
        return popupWindow.getMaxAvailableHeight(anchor, yOffset, flip);
    }
}
