// Replacement for the private androidbase library (not served): one AMap location fix, delivered as a Message to a Handler.
package self.androidbase.utils;

import android.content.Context;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class SelfMapUtils {
    private final Context context;

    private SelfMapUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SelfMapUtils getInstance(Context context) {
        return new SelfMapUtils(context);
    }

    /** Locates once; the handler gets a Message whose obj is the AMapLocation. */
    public void startLocation(final Handler handler) {
        AMapLocationClient client = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                handler.sendMessage(handler.obtainMessage(0, location));
            }
        });
        client.startLocation();
    }
}
