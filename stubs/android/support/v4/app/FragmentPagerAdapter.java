// Replacement for support-v4 FragmentPagerAdapter: each page is a fragment added into the pager through the FragmentManager.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager mFragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Calls getItem every time and removes the fragment in destroyItem; the support adapter
        // first looks up this tag and reattaches a fragment it finds, and only detaches on
        // destroy.
        Fragment f = getItem(position);
        mFragmentManager.add(f, container, "android:switcher:" + container.getId() + ":" + position);
        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mFragmentManager.remove((Fragment) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
