/*
 * A two-argument function that recomposes stored content with a wrapper, calling
 * ContentHost.hostContent for kind 0 and ContentFrame.frameContent for other kinds. The second
 * argument is never read; the saved changed flags, with their lowest bit set, go through
 * ChangedFlags.update before either call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeFunction implements Function2 {
   public final ComposableContent content;
   public final ContextWrapper wrapper;
   public final int changed;
   public final int kind;

   public RecomposeFunction(ContextWrapper wrapper, ComposableContent content, int changed, int kind) {
      this.kind = kind;
      this.wrapper = wrapper;
      this.content = content;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Unit result;
      UiComposer composer;
      switch (this.kind){
         case 0:
            composer = (UiComposer)composerArg;
            // OR-ing with 1 sets the lowest bit whatever changed holds, so 4 becomes 5 and 5 stays
            // 5.
            ContentHost.hostContent(wrapper, content, composer, ChangedFlags.update(changed | 1));
            result = Unit.INSTANCE;
            return result;
         default:
            composer = (UiComposer)composerArg;
            ContentFrame.frameContent(wrapper, content, composer, ChangedFlags.update(changed | 1));
            result = Unit.INSTANCE;
            return result;
      }
   }
}
