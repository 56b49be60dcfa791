/*
 * Shows the user's invitation code and how many people they have invited, and lets them copy the
 * code or share an invite link to WeChat. initView fills in the code from the stored user info.
 * initLogic starts two GET requests: one loads the MainModel, whose invitation picture reveals the
 * share button, and the other fills in the invite count. Tapping the share button builds a link
 * from the server base, the picture path and the login id, then opens a ShareDialog whose two
 * listeners share to WeChat chat or moments. shareListener turns each share outcome into a toast.
 */
package com.garderio.zzx.sudache.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.app.AppContext;
import com.garderio.zzx.sudache.dialog.ShareDialog;
import com.garderio.zzx.sudache.http.HttpUtils;
import com.garderio.zzx.sudache.http.JsonCallback;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.MainModel;
import com.garderio.zzx.sudache.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

public class InviteActivity extends BaseActivity {

    @Bind(R.id.tvInviteCode)
    TextView tvInviteCode;
    @Bind(R.id.tvInviteNum)
    TextView tvInviteNum;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.rlRight)
    RelativeLayout rlRight;

    /**
     * Set only by getBannerList's success callback. The share branch of onClick reads its
     * invitation picture, and the share button is made visible only after that picture has
     * arrived.
     */
    private MainModel mainModel;


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite);
    }

    @Override
    protected void initView() {
        setTitle("邀请好友");
        // Appending to a string makes setText always receive text. If getInvitationCode returned
        // an int, setText(int) would instead treat it as a string resource id.
        tvInviteCode.setText(getUserInfo().getInvitationCode() + "");


    }

    @Override
    protected void initLogic() {
        // Both requests run asynchronously and may finish in either order, which is harmless
        // because each callback updates different views.
        getBannerList();

        getMyReferee();
    }

    /**
     * These three are built on the first share tap and reused afterwards, so the link keeps the
     * login id that was current then.
     */
    private UMWeb umWeb;
    private UMImage shareImage;
    private ShareDialog shareDialog;

    @OnClick({R.id.rlRight, R.id.tvCopyCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlRight://分享

                // The link joins the server base with the picture's path. For example, base B and
                // path /p.png give B/p.png, and showShareDialog then adds the login id.
                showShareDialog(Urls.mainUrl + mainModel.getInvitationPic().getUrl());

                break;

            case R.id.tvCopyCode://邀请码

                // The older android.text.ClipboardManager puts the code on the system clipboard as
                // plain text.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(tvInviteCode.getText().toString());
                showToast("复制成功，可以发给朋友们了。");
                break;
        }
    }

    private void showShareDialog(String contentUrl) {

        // Everything in this block runs only on the first call. Later calls ignore contentUrl and
        // show the same dialog with the link built then.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mContext);

            String url = contentUrl;
            // The login id becomes the first query parameter, so p.png with login id 7 becomes
            // p.png?loginId=7.
            url += "?loginId=" + AppContext.getInstance().getLoginCallback().getLoginId();

            umWeb = new UMWeb(url);

            shareImage = new UMImage(mContext, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

            umWeb.setTitle("速搭车");
            umWeb.setDescription("推荐有奖，点开链接注册吧");
            umWeb.setThumb(shareImage);

            // The first listener shares to SHARE_MEDIA.WEIXIN and the second to WEIXIN_CIRCLE.
            // Each one checks that the WeChat client is installed, shows a toast if it is not, and
            // dismisses the dialog either way.
            shareDialog.setClick(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (isWeixinAvilible(mContext)) {

                        // The ShareAction is given shareListener, so the outcome of this share
                        // comes back through it as a toast.
                        new ShareAction(InviteActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umWeb).setCallback(shareListener).share();

                    } else {
                        showToast("请安装微信客户端!");
                    }
                    shareDialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (isWeixinAvilible(mContext)) {
                        new ShareAction(InviteActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umWeb).setCallback(shareListener).share();
                    } else {
                        showToast("请安装微信客户端!");
                    }
                    shareDialog.dismiss();
                }
            });
        }
        shareDialog.show();
    }


    /**
     * Receives the result of each ShareAction started from the dialog and reports success, failure
     * or cancellation with a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

            platform.toString();

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showTextToast(mContext, "分享成功!");

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            // On failure the toast shows the error's own message text.
            ToastUtils.showTextToast(mContext, t.getMessage().toString());
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showTextToast(mContext, "分享已取消!");

        }
    };


    /**
     * 获取已邀请的人数
     */
    private void getMyReferee() {

        // The callback shows a loading text while the request runs. The response body is read as a
        // plain string and placed between the prefix and suffix, so a body of 3 shows the count 3.
        HttpUtils.requestGet(mContext, Urls.request_getMyReferee, null, new JsonCallback<String>(mContext, "加载中...") {
            @Override
            public void onSuccess(Response<String> response) {
                tvInviteNum.setText("已邀请  " + response.body() + " 人");
            }
        });
    }

    /**
     * 判断微信是否安装
     *
     * @param context
     */
    private boolean isWeixinAvilible(Context context) {
        // Scans every installed package for the WeChat package name. It returns true on the first
        // match, and false when the list is null or holds no match.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flags of 0 ask only for basic package info, which is enough to read packageName.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


    private void getBannerList() {

        HttpUtils.requestGet(mContext, Urls.request_getAd, null, new JsonCallback<MainModel>(mContext, "") {
            @Override
            public void onSuccess(Response<MainModel> response) {
                // The share icon is set and rlRight shown only when both the body and its
                // invitation picture are non-null. Otherwise rlRight keeps whatever visibility the
                // layout gave it.
                if (response.body() != null) {
                    mainModel = response.body();
                    if (mainModel != null && mainModel.getInvitationPic() != null) {
                        //右侧显示分享图标
                        imgRight.setBackgroundResource(R.mipmap.img_share);
                        rlRight.setVisibility(View.VISIBLE);
                    }
                }


            }
        });
    }
}
