// Replacement for appcompat-v7 ActionBarDrawerToggle: keeps the action bar's home description in step with the drawer.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final Activity mActivity;
    private final DrawerLayout mDrawer;
    private final int mOpenDesc;
    private final int mCloseDesc;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawer, int openDesc, int closeDesc) {
        mActivity = activity;
        mDrawer = drawer;
        mOpenDesc = openDesc;
        mCloseDesc = closeDesc;
    }

    /**
     * Sets only the home button's content description; the appcompat toggle also draws and syncs a
     * drawer indicator icon.
     */
    public void syncState() {
        ActionBar bar = mActivity.getActionBar();
        if (bar != null) bar.setHomeActionContentDescription(mDrawer.isDrawerOpen(GravityCompat.START) ? mCloseDesc : mOpenDesc);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        syncState();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        syncState();
    }
}
