// Replacement for the private androidbase library (not served): app version and the dialog slide animation.
package self.androidbase.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class RegularCheckUtil {
    public static int getLocalVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** type 0: slide the view up from the bottom; type 1: slide it down, then dismiss the dialog. */
    public static void animation(int type, View view, final Dialog dialog) {
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, type == 0 ? 1 : 0, Animation.RELATIVE_TO_SELF, type == 0 ? 0 : 1);
        anim.setDuration(300);
        if (type == 1) {
            anim.setFillAfter(true);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dialog.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        view.startAnimation(anim);
    }
}
