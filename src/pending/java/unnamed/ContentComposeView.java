/*
 * Compose host view whose content block can be set or replaced at any time. setContent stores the
 * block in a state slot and marks the view as having content, and Content reads that slot during
 * composition, so a new block takes effect on the next recomposition. The composition is created
 * on attach only once content has been set, or straight away if setContent runs while the view is
 * already attached.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentComposeView extends AbstractComposeView
{
    public boolean contentSet;
    public final MutableStateSlot contentState;
    
    public ContentComposeView(final Context context) {
        super(context);
        this.contentState = StringResources.mutableStateOf(null);
    }
    
    @Override
    public final void Content(final Composer composer, final int changed) {
        final ComposerImpl composerImpl = (ComposerImpl)composer;
        composerImpl.startRestartGroup(420213850);
        // Adds 4 when this view instance differs from the last composition and 2 when it is the
        // same, then merges in the caller's bits.
        final int dirty = (composerImpl.changedInstance(this) ? 4 : 2) | changed;
        if (composerImpl.shouldExecute(dirty & 0x1, (dirty & 0x3) != 0x2)) {
            final Function2 content = (Function2)this.contentState.getValue();
            // Null and non-null content open replace groups with different keys, so switching
            // between them replaces the group instead of reusing it.
            if (content == null) {
                composerImpl.startReplaceGroup(-1238823553);
            }
            else {
                composerImpl.startReplaceGroup(98585282);
                content.invoke(composerImpl, 0);
            }
            composerImpl.end(false);
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        // A restart scope is returned only when this group can be recomposed on its own.
        final RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Lets the composer rerun Content for this view alone with the same changed bits.
            scope.updateBlock = new RecomposeLambda(changed, 4, this);
        }
    }
    
    @Override
    public CharSequence getAccessibilityClassName() {
        return ContentComposeView.class.getName();
    }
    
    @Override
    public boolean getShouldCreateCompositionOnAttachedToWindow() {
        // Until setContent has run, attaching the view creates no composition.
        return this.contentSet;
    }
    
    public final void setContent(final Function2<? super Composer, ? super Integer, Unit> content) {
        this.contentSet = true;
        this.contentState.setValue(content);
        if (this.isAttachedToWindow()) {
            if (this.parentContext != null || this.isAttachedToWindow()) {
                this.ensureCompositionCreated();
            }
            else {
                Diagnostics.throwIllegalState("createComposition requires either a parent reference or the View to be attachedto a window. Attach the View or call setParentCompositionReference.");
            }
        }
    }
}
