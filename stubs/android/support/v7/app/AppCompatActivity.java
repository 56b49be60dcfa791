// Replacement for appcompat-v7 AppCompatActivity: a FragmentActivity that keeps the Toolbar set as its action bar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {
    private Toolbar mSupportActionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        mSupportActionBar = toolbar;
    }
}
