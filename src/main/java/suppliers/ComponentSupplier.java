package suppliers;

import android.app.Application;

import component.AppComponent;

/** Builds the component for the application that hands itself in. */
public final class ComponentSupplier {

    private final Application application;
    private final int kind;

    public ComponentSupplier(Application application, int kind) {
        this.application = application;
        this.kind = kind;
    }

    public Object get() {
        return new AppComponent(application);
    }
}
