/*
 * Declares intrinsic minimum and maximum size queries for a measurable. The height queries also
 * take a layout direction; the width queries do not.
 */
package unnamed;

import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.unit.LayoutDirection;

public interface IntrinsicMeasurer {
    int maxIntrinsicHeight(IntrinsicMeasurable intrinsicMeasurable, LayoutDirection layoutDirection);

    int maxIntrinsicWidth(IntrinsicMeasurable intrinsicMeasurable);

    int minIntrinsicHeight(IntrinsicMeasurable intrinsicMeasurable, LayoutDirection layoutDirection);

    int minIntrinsicWidth(IntrinsicMeasurable intrinsicMeasurable);
}
