// Replacement for grantor 2.x's transparent PermissionActivity (not served): asks the system, reports to the listener.
package com.github.dfqin.grantor;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends Activity {
    static final String KEY = "grantor_key", PERMISSIONS = "grantor_permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) requestPermissions(getIntent().getStringArrayExtra(PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String[] asked = getIntent().getStringArrayExtra(PERMISSIONS);
        List<String> denied = new ArrayList<>();
        for (String p : asked) {
            if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        PermissionListener listener = PermissionsUtil.LISTENERS.remove(getIntent().getStringExtra(KEY));
        if (listener != null) {
            if (denied.isEmpty()) listener.permissionGranted(asked);
            else listener.permissionDenied(denied.toArray(new String[0]));
        }
        finish();
    }
}
