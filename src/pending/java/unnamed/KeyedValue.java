/*
 * Pairs a key, checked by SharedUi.checkKey when constructed, with a Payload value.
 */
package unnamed;

public final class KeyedValue {

    public final String key;
    public final Payload value;

    public KeyedValue(String key, Payload value) {
        SharedUi.checkKey(key);
        this.key = key;
        this.value = value;
    }
}
