package componentmanager;

import suppliers.ComponentSupplier;

/** Creates the component once, on first request, and hands back the same one afterwards. */
public final class AppComponentCache {

    private final ComponentSupplier supplier;
    private volatile Object component;

    public AppComponentCache(ComponentSupplier supplier) {
        this.supplier = supplier;
    }

    public Object getComponent() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    component = supplier.get();
                }
            }
        }
        return component;
    }
}
