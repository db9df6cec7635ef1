/*
 * Function that draws one map scene. It draws the content first, then draws the fixed camera
 * target over the stored start-to-end time window with the given transform.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SceneInvokeLambda implements Function1 {
    public final CameraState target;
    public final long startTime;
    public final long endTime;
    public final TransformSpec transform;

    public SceneInvokeLambda(FixedCameraState target,
                             long startTime,
                             long endTime,
                             TransformSpec transform) {
        this.target = target;
        this.startTime = startTime;
        this.endTime = endTime;
        this.transform = transform;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a MapScope; any other type throws ClassCastException.
        MapScope mapScope = (MapScope) (MapContent) o;

        mapScope.drawContent();
        MapDrawer.draw(mapScope, target, startTime, endTime, 0.0f, transform, 104);
        return Unit.INSTANCE;
    }
}
