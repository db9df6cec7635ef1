/*
 * Android application entry point that owns the app component cache, hands its component out
 * through generatedComponent, and fetches it once in onCreate before framework setup.
 */
package com.beldania.laynrider;

import componentmanager.AppComponentCache;

import android.app.Application;

import componentholder.ComponentOwner;

import suppliers.ComponentSupplier;

import component.AppComponent;

public final class LaynRiderApp extends Application implements ComponentOwner {

    public boolean injected = false;
    /**
     * generatedComponent and onCreate both read the component from this one cache.
     */
    public final AppComponentCache componentManager =
            new AppComponentCache(new ComponentSupplier(this, 11));

    @Override
    public final Object generatedComponent() {
        return componentManager.getComponent();
    }

    @Override
    public final void onCreate() {
        // The flag keeps the first-start fetch from repeating if onCreate runs again.
        if (!injected) {
            injected = true;
            // Builds the component once on first start and fails early if it is missing.
            ((AppComponent) componentManager.getComponent()).getClass();
        }
        // Runs after the component fetch, so the component exists before the base setup.
        super.onCreate();
    }
}
