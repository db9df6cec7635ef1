package component;

import android.app.Application;

import com.beldania.laynrider.RiderActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import unnamed.AccountRepository;
import unnamed.DeviceRepository;
import util.StringProvider;

/**
 * The application's component, written by hand in the shape Hilt would generate: it creates each
 * singleton once and fills the {@code @Inject} fields of the entry points.
 */
public final class AppComponent {

    private final StringProvider stringProvider;
    public final AccountRepository accountRepository;
    public final DeviceRepository deviceRepository;

    public AppComponent(Application application) {
        this.stringProvider = new StringProvider(application);
        this.accountRepository = new AccountRepository();
        this.deviceRepository = new DeviceRepository(application, FirebaseAuth.getInstance(), FirebaseFirestore.getInstance());
    }

    public void inject(RiderActivity activity) {
        activity.stringProvider = stringProvider;
    }
}
