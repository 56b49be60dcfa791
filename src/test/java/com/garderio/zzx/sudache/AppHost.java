package com.garderio.zzx.sudache;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): Robolectric is the app's host here. It starts the server replacement, launches the manifest's
 * launcher activity with the manifest's Application, runs the main looper and prints what the screen shows.
 * Not a test: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        server.Main.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + app.getString(app.getApplicationInfo().labelRes) + ": " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog on top");
            print(dialog.getWindow().getDecorView());
        }
    }

    static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println(((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
