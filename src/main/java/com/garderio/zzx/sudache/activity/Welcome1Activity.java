/*
 * Runs the first-launch guide: two swipeable images with page dots, and a skip button that also
 * shows a countdown. On start it checks whether the user agreement has been accepted; if it has
 * not, a dialog asks. Only acceptance, now or earlier, requests the phone-state and location
 * permissions, shows the button and starts the four-second timer. Either the timer ending or a tap
 * on the button records guid_first as true, opens HomePageActivity and closes this screen.
 */
package com.garderio.zzx.sudache.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.garderio.jurisdiction.dialog.JurisdictionDialog;
import com.garderio.jurisdiction.interfaces.OnCallBackListener;
import com.garderio.jurisdiction.utils.Constant;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.storage.Preference;
import com.garderio.zzx.sudache.utils.ActivityStackManager;

public class Welcome1Activity extends BaseActivity{

    private ViewPager vpGuide;
    private Button btGuide;
    private static int[] mGuideIcons={R.mipmap.sp1,R.mipmap.sp2};
    private TextView mtv_dian1;
    private TextView mtv_dian2;
    int i;

    /**
     * Runs for 4 seconds with one tick per second. The label shows whole seconds left through
     * integer division, so 3999 ms shows as 3.
     */
    CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btGuide.setText("跳过 ( " + (millisUntilFinished / 1000) + " )");
        }

        @Override
        public void onFinish() {
            Preference.saveBoolPreferences(Welcome1Activity.this, "guid_first", true);
            startActivity(new Intent(Welcome1Activity.this, HomePageActivity.class));
            finish();
        }
    };

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_welcome1);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLogic() {
        vpGuide= (ViewPager) findViewById(R.id.vp_guide);
        btGuide= (Button) findViewById(R.id.bt_guide);


        mtv_dian1= (TextView) findViewById(R.id.mtv_dian1);
        mtv_dian2= (TextView) findViewById(R.id.mtv_dian2);
        vpGuide.setAdapter(new GuideAdapter());


        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // There are only two pages, so position 0 lights the first dot and position 1
                // lights the second. This runs on every scroll frame, not only when a page
                // settles.
                if (position == 0) {
                    mtv_dian1.setBackgroundResource(R.drawable.bg_item_chengse);
                    mtv_dian2.setBackgroundResource(R.drawable.bg_item_hui);

                } else if (position == 1) {
                    mtv_dian2.setBackgroundResource(R.drawable.bg_item_chengse);

                    mtv_dian1.setBackgroundResource(R.drawable.bg_item_hui);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        btGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the countdown first so its onFinish cannot open the home screen a second
                // time.
                countDownTimer.cancel();
                Preference.saveBoolPreferences(Welcome1Activity.this, "guid_first", true);
                startActivity(new Intent(Welcome1Activity.this, HomePageActivity.class));
                finish();
            }
        });
        showJurisdiction();
    }

    private void showJurisdiction() {
        if(!Constant.Companion.getJurisdiction(this)){
            new JurisdictionDialog.Builder()
                    .context(this)
                    .agreeButtonBackGround(R.drawable.bg_authority_management)
                    .powerName("《速搭车用户协议及隐私政策》")
                    .regex("《速搭车用户协议及隐私政策》")
                    .dealColor(R.color.colorOrange)
                    .callBack(new OnCallBackListener() {
                        @Override
                        public void agree() {
                            startLocation();
                            btGuide.setVisibility(View.VISIBLE);
                            countDownTimer.start();
                        }

                        @Override
                        public void jump(@NonNull String url) {
                            // Opens the agreement page. Because no flag extra is passed, that
                            // screen titles it as the registration agreement.
                            startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", Urls.request_Agreement));
                        }

                        @Override
                        public void outApp() {
                            // Declining the agreement closes every activity through the stack
                            // manager.
                            ActivityStackManager.getInstance().killAllActivity();
                        }
                    })
                    .build()
                    .show();

        }else {
            startLocation();
            btGuide.setVisibility(View.VISIBLE);
            countDownTimer.start();
        }
    }

    /**
     * Asks for phone state and location through the grantor library. Only on denial does it fall
     * back to the system dialog with request code 200, whose answer arrives in
     * onRequestPermissionsResult.
     */
    private void startLocation() {
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {

            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                ActivityCompat.requestPermissions(Welcome1Activity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, 200);
            }
        }, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // grantResults[0] is the location result, because location is listed first in the
            // request. On a grant, showJurisdiction runs again; with the agreement already
            // accepted, that requests permissions again and restarts the countdown. If location is
            // refused but Android still allows a rationale, the code asks once more.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showJurisdiction();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(Welcome1Activity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, 200);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so onFinish cannot start the home screen after this activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Serves one page per entry of mGuideIcons. instantiateItem returns the inflated view itself,
     * which is why isViewFromObject can compare by identity and destroyItem can cast the object
     * back to a View.
     */
    class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mGuideIcons.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view= LayoutInflater.from(Welcome1Activity.this).inflate(R.layout.layout_guide_item,container,false);
            ImageView ivGuide= (ImageView) view.findViewById(R.id.iv_guide);
            displayImage("",ivGuide,mGuideIcons[position]);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
