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

    /** Decodes an encoded polyline (5-digit precision, zig-zag deltas in 5-bit chunks) into its points. */
    public static java.util.List<com.google.android.gms.maps.model.LatLng> decode(String encoded) {
        java.util.List<com.google.android.gms.maps.model.LatLng> points = new java.util.ArrayList<>();
        int index = 0, lat = 0, lng = 0;
        while (index < encoded.length()) {
            int[] delta = new int[2];
            for (int k = 0; k < 2; k++) {
                int shift = 0, result = 0, b;
                do {
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                delta[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += delta[0];
            lng += delta[1];
            points.add(new com.google.android.gms.maps.model.LatLng(lat / 1e5, lng / 1e5));
        }
        return points;
    }
}
