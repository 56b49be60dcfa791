// Replacement for support-v4 FragmentManager: adds fragments at once and passes the activity's start/stop/destroy on.
package android.support.v4.app;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    private final FragmentActivity mActivity;
    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    private boolean mStarted;

    FragmentManager(FragmentActivity activity) {
        mActivity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        // A null tag throws NullPointerException here; the support FragmentManager returns null
        // for it.
        for (Fragment f : mAdded) if (tag.equals(f.mTag)) return f;
        return null;
    }

    void add(Fragment f, ViewGroup container, String tag) {
        f.mActivity = mActivity;
        f.mTag = tag;
        mAdded.add(f);
        f.onAttach(mActivity);
        // Without a container, onCreateView is never called; the support FragmentManager calls it
        // for every added fragment, passing a null container.
        if (container != null) {
            f.mView = f.onCreateView(LayoutInflater.from(mActivity), container, null);
            if (f.mView != null) container.addView(f.mView);
        }
        if (mStarted) f.onStart();
    }

    void remove(Fragment f) {
        if (f.mView != null) ((ViewGroup) f.mView.getParent()).removeView(f.mView);
        if (mStarted) f.onStop();
        f.onDestroy();
        f.onDetach();
        mAdded.remove(f);
        f.mActivity = null;
        f.mView = null;
    }

    void dispatchStarted(boolean started) {
        mStarted = started;
        for (Fragment f : new ArrayList<>(mAdded)) {
            if (started) f.onStart();
            else f.onStop();
        }
    }

    void dispatchDestroy() {
        for (Fragment f : new ArrayList<>(mAdded)) remove(f);
    }
}
