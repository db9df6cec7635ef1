/*
 * Each constructor fixes a mode: the (UiModifier, int, int) form sets 0, (UiModifier, int) sets 1
 * and (int, UiModifier, int) sets 2. invoke passes the stored modifier and index, plus flags from
 * Scaffold.changedFlags, to the renderer of that mode, and returns Unit. Mode 1 takes the flag
 * argument from the index.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// The mode picks which composable this callback forwards to.
public final class ScreenContent implements Function2 {

    public final int mode;
    public final int index;
    public final UiModifier modifier;

    /**
     * Mode 2 constructor. extra is not stored, so only i and the modifier reach
     * ConfigReader.render.
     */
    public ScreenContent(int i, UiModifier modifier, int extra) {
        this.mode = 2;
        this.index = i;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                UiModifier modifier = this.modifier;
                int i = this.index;
                ContentSection.render(Scaffold.changedFlags(1), i, composer, modifier);
                return Unit.INSTANCE;
            case 1:
                ((Number) obj2).intValue();
                // The index is ORed with 1 before becoming flags. For example, index 4 gives 5,
                // and index 5 stays 5.
                Box.render(this.modifier, (Composer) obj, Scaffold.changedFlags(this.index | 1));
                return Unit.INSTANCE;
            default:
                Composer currentComposer = (Composer) obj;
                ConfigReader.render(this.index, Scaffold.changedFlags(1), currentComposer, this.modifier);
                return Unit.INSTANCE;
        }
    }

    public ScreenContent(UiModifier modifier, int i) {
        this.mode = 1;
        this.modifier = modifier;
        this.index = i;
    }

    /**
     * Mode 0 constructor. i is not stored; the third argument becomes the index passed to
     * ContentSection.render.
     */
    public ScreenContent(UiModifier modifier, int i, int index) {
        this.mode = 0;
        this.modifier = modifier;
        this.index = index;
    }
}
