/*
 * A one-argument function whose kind picks one of two jobs over a shared target and divisor. Kind
 * 0 builds a ProgressBarRangeInfo from the divisor and a ValueRange and hands it to a
 * ResultCallback2 under the progressBarRangeInfo semantics key. Kind 1 is a per-frame callback for
 * a TransitionRunner: it measures the frame time from the runner's recorded start, scales it by
 * the divisor and advances the runner. Both kinds return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.reflect.KProperty;

public final class AnimationFrameFunction implements Function1 {
    public final Object target;
    public final float divisor;
    /**
     * 0 from the ValueRange constructor, 1 from the TransitionRunner constructor.
     */
    public final int kind;

    public AnimationFrameFunction(float divisor, ValueRange target) {
        this.kind = 0;
        this.divisor = divisor;
        this.target = target;
    }

    public AnimationFrameFunction(TransitionRunner target, float divisor) {
        this.kind = 1;
        this.target = target;
        this.divisor = divisor;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind){
            case 0: {
                ResultCallback2 receiver = (ResultCallback2)value;
                ValueRange range = (ValueRange)this.target;
                // The current value is the result of kotlin.ranges.a.V applied to the divisor and
                // range; only its float value is kept.
                ProgressBarRangeInfo info = new ProgressBarRangeInfo(((Number)kotlin.ranges.a.V(this.divisor, range)).floatValue(), range);
                KProperty[] properties = SemanticsDelegates.properties;
                SemanticsKey key = SemanticsKeys.progressBarRangeInfo;
                KProperty property = SemanticsDelegates.properties[1];
                receiver.onResult(key, info);
                return Unit.INSTANCE;
            }
            default: {
                TransitionRunner runner = (TransitionRunner)this.target;
                long frameTime = (Long)value;
                boolean stopped = runner.isStopped();
                LongState startTime = runner.startTime;
                if (!stopped) {
                    // the first frame after a reset records the start time
                    if (startTime.getValue() == Long.MIN_VALUE) {
                        startTime.setValue(frameTime);
                        ((MutableStateSlot)runner.state.running).setValue(Boolean.TRUE);
                    }

                    // Elapsed time since the recorded start: a start of 1000 and a frame of 1600
                    // give 600.
                    long playTime = frameTime - startTime.getValue();
                    // With a divisor of 2, the 600 above is divided to 300 before MathKt.c; a zero
                    // divisor skips the division and leaves the raw elapsed time.
                    if (this.divisor != 0.0F) {
                        playTime = MathKt.c((double)playTime / (double)this.divisor);
                    }

                    runner.setPlayTime(playTime);
                    // The flag passed is true only when the divisor is zero.
                    runner.advanceTo(playTime, this.divisor == 0.0F);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
