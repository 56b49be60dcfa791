// Stand-in for the AMap location client (a device): reports the LocationSetting position on the main thread,
// once or every interval, until destroyed.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            AMapLocation fix = LocationSetting.fix();
            if (!option.needAddress) fix.address = "";
            if (!option.onceLocation) handler.postDelayed(this, option.interval);
            listener.onLocationChanged(fix);
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    /** Releases the client: no more reports. */
    public void onDestroy() {
        handler.removeCallbacks(report);
    }
}
