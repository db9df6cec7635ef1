/*
 * Extends HostNode with callback, parent, container, state, layout, dismissal and count
 * operations.
 */
package unnamed;

public interface ViewHost extends HostNode {
    void setCallback(HostCallback callback);

    void dismiss();

    HostContainer getContainer();

    HostState getState();

    ViewHost getParent();

    void detach();

    void requestLayout();

    int getCount();
}
