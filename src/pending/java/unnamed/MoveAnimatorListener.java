/*
 * Tells an owner when a view's move animation starts and ends. If the animation is cancelled, it
 * clears the translation on each axis that was moving.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class MoveAnimatorListener extends AnimatorListenerAdapter
{

    public MoveAnimatorListener(no0 animatorOwner, androidx.recyclerview.widget.g viewHolder, int deltaX, View itemview, int deltaY, ViewPropertyAnimator viewpropertyanimator)
    {
        
        owner = animatorOwner;
        holder = viewHolder;
        horizontal = deltaX;
        itemView = itemview;
        vertical = deltaY;
        animator = viewpropertyanimator;
    }

    @Override
    public final void onAnimationCancel(Animator animation)
    {
        // Only axes with a nonzero delta are reset, so translation on an axis that did not move is
        // left as it is.
        if(horizontal != 0)
            itemView.setTranslationX(0.0F);
        if(vertical != 0)
            itemView.setTranslationY(0.0F);
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        // ViewPropertyAnimator belongs to the view and is reused, so the listener is removed
        // first. Otherwise it would fire again on the view's next animation.
        animator.setListener(null);
        owner.dispatchMoveFinished(holder);
        // The holder is removed from mMoveAnimations before dispatchFinishedWhenDone is called.
        owner.mMoveAnimations.remove(holder);
        owner.dispatchFinishedWhenDone();
        
    }

    @Override
    public final void onAnimationStart(Animator animation)
    {
        owner.dispatchMoveStarting(holder);
    }

    public final no0 owner;
    public final androidx.recyclerview.widget.g holder;
    public final int horizontal;
    public final View itemView;
    public final int vertical;
    public final ViewPropertyAnimator animator;
}
