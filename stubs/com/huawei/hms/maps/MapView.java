// Stand-in for Huawei Map Kit's MapView (com.huawei.hms.maps), written for this project: without HMS Core the view
// stays empty and never hands out a map, as Map Kit does on a device that lacks it.
package com.huawei.hms.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public MapView(Context context) {
        super(context);
    }

    /** The map never becomes ready here, so the callback is not called. */
    public void getMapAsync(OnMapReadyCallback callback) {}

    // The lifecycle calls that a host passes on; with no map behind the view there is nothing for them to do.
    public void onCreate(Bundle savedInstanceState) {}

    public void onStart() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestroy() {}
}
