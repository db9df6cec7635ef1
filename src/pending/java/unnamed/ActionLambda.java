// The constructors of ActionLambda (src/main/java/unnamed/ActionLambda.java) that take an ActionOwner, kept out of the
// build as they were.
package unnamed;

import android.content.Context;

public final class ActionLambda {
    public final int action;
    public final String target;
    public final Context context;

    /**
     * Always uses code 12, the support-email action; the owner argument is not stored.
     */
    public ActionLambda(ActionOwner owner, String str, Context context) {
        this.action = 12;
        this.target = str;
        this.context = context;
    }

    /**
     * Always uses code 13, which reaches the default branch and opens the target as a URI; the
     * owner argument is not stored.
     */
    public ActionLambda(String str, ActionOwner owner, Context context) {
        this.action = 13;
        this.target = str;
        this.context = context;
    }
}
