// Replacement for support-v4 FragmentTransaction: the view-less adds Glide makes, run on commit.
package android.support.v4.app;

import java.util.ArrayList;

public class FragmentTransaction {
    private final FragmentManager mManager;
    private final ArrayList<Fragment> mAdds = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        fragment.mTag = tag;
        mAdds.add(fragment);
        return this;
    }

    /**
     * Runs the adds at once; the support library only schedules them for the main thread.
     */
    public int commitAllowingStateLoss() {
        for (Fragment f : mAdds) mManager.add(f, null, f.mTag);
        return -1;
    }
}
