package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

/** Updates the node an inline layout emits: Compose's node Updater (a setter runs when inserting or when its value changed). */
public final class PolylineDecoder {
    private PolylineDecoder() {}

    public static <T, V> void set(Composer composer, V value, Function2<? super T, ? super V, Unit> block) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    public static <T> void setHash(Composer composer, int hash, Function2<? super T, ? super Integer, Unit> block) {
        set(composer, hash, block);
    }

    public static <T> void setKeyHash(Composer composer, int hash, Function2<? super T, ? super Integer, Unit> block) {
        set(composer, hash, block);
    }

    /** Sets the node's composite key hash, then the reset step. */
    public static <T> void updateKeyHash(int hash, Composer composer, Function2<? super T, ? super Integer, Unit> block,
            Composer resetComposer, NodeReset reset) {
        set(composer, hash, block);
        reset(resetComposer, reset);
    }

    /** Compose 1.9's layout node has nothing to reset between updates. */
    public static void reset(Composer composer, NodeReset reset) {}
}
