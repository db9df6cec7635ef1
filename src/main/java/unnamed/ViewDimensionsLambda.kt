/*
 * Treats its arguments as left, top, right and bottom edges, so (10, 20, 110, 70) gives setDimens
 * width 100, height 50 and zero scroll.
 */
package unnamed

import android.view.ViewStructure

class ViewDimensionsLambda(
    val structure: ViewStructure
) : (Int, Int, Int, Int) -> Unit {
    override operator fun invoke(self: Int, other: Int, width: Int, height: Int) {
        this.structure.setDimens(
            /* left = */ self,
            /* top = */ other,
            /* scrollX = */ 0,
            /* scrollY = */ 0,
            /* width = */ width - self,
            /* height = */ height - other
        )
    }
}
