package component;

import android.app.Application;

import com.beldania.laynrider.RiderActivity;

import util.StringProvider;

/**
 * The application's component, written by hand in the shape Hilt would generate: it creates each
 * singleton once and fills the {@code @Inject} fields of the entry points.
 */
public final class AppComponent {

    private final StringProvider stringProvider;

    public AppComponent(Application application) {
        this.stringProvider = new StringProvider(application);
    }

    public void inject(RiderActivity activity) {
        activity.stringProvider = stringProvider;
    }
}
