/*
 * Combines a registry of saved values with a content host: save checks, lookups and provider
 * registration go to the registry, while content and state removal go to the wrapped host. When
 * values are collected, every key tracked in valueMap first has its state removed through the
 * host, and then the registry's map is returned. provideContent wraps the host's content in a
 * restart group and attaches a disposable effect keyed on the content key.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SaveableStateWrapper implements FormSpec, Host {
       public final SaveableRegistry store;
     public final Host saver;
      public final TrackedKeySet valueMap;
      /**
       * The registry's save check is a lambda built over the given spec; the tracked key set
       * starts empty.
       */
      public SaveableStateWrapper(final FormSpec spec, final Map initialState, final Host content) {
        final DelegateLambda canBeSaved = new DelegateLambda(spec, 0);
        final KeyHolder registryKey = MapDefaults.registryKey;
        final SaveableRegistry store = new SaveableRegistry(initialState, canBeSaved);
        this.store = store;
        this.saver = content;
        final TrackedKeySet defaultSet = KeySets.defaultSet;
        this.valueMap = new TrackedKeySet();
    }
    @Override// unnamed.FormSpec
    public final boolean canBeSaved(final Object value) {
        return store.canBeSaved(value);
    }
    @Override// unnamed.FormSpec
    public final Map getValues() {
        final KeySetBase set = this.valueMap;
        final Object[] elements = set.elements;
        final long[] metadata = set.metadata;
        final int lastGroup = metadata.length - 2;
        // Walk every occupied slot of the tracked keys and drop their saved state.
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // Each metadata long holds eight control bytes. A group is skipped when every byte
                // has its high bit set and its lowest bit clear; bytes below 128 mark occupied
                // slots.
                if (((~word << 7) & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // Groups before the last scan all 8 slots; the last group scans 7, and the
                    // walk ends there.
                    final int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((word & 255L) < 128L) {
                            final Object key = elements[(group << 3) + slot];
                            this.saver.removeState(key);
                        }
                        word >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                ++group;
            }
        }
        return this.store.getValues();
    }
    @Override// unnamed.FormSpec
    public final Object get(final String key) {
        return store.get(key);
    }
    @Override// unnamed.FormSpec
    public final RegistryEntry registerProvider(final String key, final Function0 function0) {
        return store.registerProvider(key, function0);
    }
    @Override// unnamed.Host
    public final void provideContent(final Object key, final ComposableLambdaHolder composableLambdaHolder, final UiComposer composer, final int changed) {
        final UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-858296452);
        int dirty;
        // Change bits per parameter are 4 or 2 for the key, 32 or 16 for the lambda holder, and
        // 256 or 128 for this wrapper, set only when the caller left them unknown.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(key) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(composableLambdaHolder) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(this) ? 256 : 128;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // Only the key and holder bits (0x7e) are passed on to the host's own content call.
            this.saver.provideContent(key, composableLambdaHolder, composerImpl, dirty & 0x7e);
            // The effect callback is remembered and rebuilt only when the wrapper or the key
            // changes; the effect itself is keyed on the key, so it is disposed and run again when
            // the key changes.
            final boolean invalid = composerImpl.changedInstance(this) | composerImpl.changedInstance(key);
            Object dispatcher = composerImpl.rememberedValue();
            if (invalid || dispatcher == ComposerEmpty.marker) {
                dispatcher = new LambdaDispatcher(28, this, key);
                composerImpl.updateRememberedValue(dispatcher);
            }
            EffectUtils.disposableEffect(key, (Function1) dispatcher, composerImpl);
        } else {
            composerImpl.skipToGroupEnd();
        }
        final RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // On recomposition, the restart block calls back into this method with the original
            // flags.
            scope.block = new ProvideLambda(changed, 8, this, key, composableLambdaHolder);
        }
    }
    @Override// unnamed.Host
    public final void removeState(final Object key) {
        this.saver.removeState(key);
    }
}
