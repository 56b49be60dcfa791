// Replacement for support-v4 FragmentActivity: a framework Activity owning a support FragmentManager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private final FragmentManager mFragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fragments get only start, stop and destroy from here; the support FragmentActivity also
        // passes create, resume and pause on to them.
        mFragments.dispatchStarted(true);
    }

    @Override
    protected void onStop() {
        mFragments.dispatchStarted(false);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mFragments.dispatchDestroy();
        super.onDestroy();
    }
}
