package component;

import android.app.Application;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.beldania.laynfleet.core.model.Platform;
import com.beldania.laynrider.RiderActivity;
import com.beldania.laynrider.notifications.LaynRiderMessagingService;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import data.MessagingRepository;
import unnamed.AccountRepository;
import unnamed.ApiClient;
import unnamed.AppStartupChecker;
import unnamed.AuthRepository;
import unnamed.Connectivity;
import unnamed.DataSnapshotNode;
import unnamed.DeviceRepository;
import unnamed.Session;
import unnamed.StartupConfig;
import unnamed.TaggedHolder;
import util.StringProvider;

/**
 * The application's component, written by hand in the shape Hilt would generate: it creates each
 * singleton once and fills the {@code @Inject} fields of the entry points.
 */
public final class AppComponent {

    private final StringProvider stringProvider;
    private final FirebaseAuth auth;
    private final FirebaseFirestore firestore;
    public final AuthRepository authRepository;
    public final AccountRepository accountRepository;
    public final DeviceRepository deviceRepository;
    private final MessagingRepository messagingRepository;
    private final StartupConfig startupConfig;
    private final ApiClient apiClient;
    public final unnamed.DriverRepository driverRepository = new unnamed.DriverRepository(FirebaseFirestore.getInstance(), com.google.firebase.database.FirebaseDatabase.getInstance(), FirebaseAuth.getInstance());
    public final unnamed.FirestoreRatingRepository ratingRepository = new unnamed.FirestoreRatingRepository(FirebaseFirestore.getInstance());
    public final unnamed.FirestoreTripHistoryRepository tripHistoryRepository = new unnamed.FirestoreTripHistoryRepository();
    public final TaggedHolder registrationRepository = new TaggedHolder(15);
    public final TaggedHolder dispatchGateway = new TaggedHolder(13);
    public final unnamed.PricingTable pricingTable = new unnamed.PricingTable(FirebaseFirestore.getInstance());
    public final unnamed.BookingRepository bookingRepository = new unnamed.BookingRepository(FirebaseFirestore.getInstance());

    public AppComponent(Application application) {
        // The options come from the app's resources (res/values/firebase.xml), not google-services.json.
        FirebaseApp.initializeApp(application);
        this.stringProvider = new StringProvider(application);
        this.auth = FirebaseAuth.getInstance();
        this.firestore = FirebaseFirestore.getInstance();
        this.authRepository = new AuthRepository(application, application.getString(com.beldania.laynrider.R.string.default_web_client_id));
        this.accountRepository = new AccountRepository();
        this.deviceRepository = new DeviceRepository(application, auth, firestore);
        this.messagingRepository = new MessagingRepository(deviceRepository);
        this.startupConfig = new StartupConfig(new Connectivity(application), new Session(auth),
                new DataSnapshotNode(firestore, "main"), appVersion(application), Platform.ANDROID);
        this.apiClient = new ApiClient(firestore, deviceRepository);
    }

    private static int appVersion(Application application) {
        try {
            return (int) PackageInfoCompat.getLongVersionCode(
                    application.getPackageManager().getPackageInfo(application.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public void inject(RiderActivity activity) {
        activity.stringProvider = stringProvider;
    }

    public void inject(LaynRiderMessagingService service) {
        service.repository = messagingRepository;
        service.auth = auth;
    }

    /** A fresh run of the start-up gate. */
    public AppStartupChecker startupChecker() {
        return new AppStartupChecker(startupConfig, apiClient);
    }
}
