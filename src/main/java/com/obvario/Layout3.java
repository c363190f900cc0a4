/*
 * Runs the profile tab: it shows the saved account name, a sign-in dialog, a history notice, an
 * exit button and a rewarded video ad. onCreateView starts loading an ad at once. initListeners
 * builds the load and interaction listeners, and the load listener stores each delivered ad in
 * mTTRewardVideoAd. showRewardVideoAd plays that stored ad, counts it and clears the field. The
 * play count num is kept in the "spUtils" preferences, and users without config.admin may play ads
 * only while it is below 5.
 */
package com.obvario;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.obvario.config.config;

public class Layout3 extends Fragment implements View.OnClickListener{
    private View layoutView;
    private LinearLayout my_qd;
    private LinearLayout my_ad;
    private LinearLayout my_exit;
    private LinearLayout my_his;
    private TextView username;
    private Context context;
    /**
     * sp and edit point at the same "spUtils" file; sp reads num and account, and edit writes num.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor edit;
    /**
     * Number of ads shown. It is loaded from preferences when the view is created and raised by
     * showRewardVideoAd, and nothing in this class lowers it.
     */
    private int num;

    public static String TAG = "Layout3";
    /**
     * Set by the load listener when an ad arrives and cleared after one show, so each delivered ad
     * is played at most once.
     */
    private TTRewardVideoAd mTTRewardVideoAd;
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.layout3, container, false);
        context=layoutView.getContext();
        // Loading starts before the buttons are wired, so an ad may already be stored by the time
        // the ad button is pressed.
        loadRewardVideoAd();
        edit = context.getSharedPreferences("spUtils", Context.MODE_PRIVATE).edit();
        sp = context.getSharedPreferences("spUtils", Context.MODE_PRIVATE);
        num=sp.getInt("num", 0);
        my_qd=layoutView.findViewById(R.id.my_qd);
        my_his=layoutView.findViewById(R.id.my_his);
        my_ad=layoutView.findViewById(R.id.my_ad);
        my_exit=layoutView.findViewById(R.id.my_exit);
        username=layoutView.findViewById(R.id.username);
        // Falls back to the app name when nothing is stored under "account".
        username.setText(sp.getString("account", getString(R.string.app_name)));
        my_qd.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                //对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(context);// 创建对话框
                builder.setCancelable(true);// false不能用返回键关闭对话框
                builder.setTitle("游戏攻略");
                // The dialog only reports success; nothing is saved, so repeated taps show the
                // same message.
                builder.setMessage("签到成功！");// 设置要显示的内容
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                AlertDialog d = builder.create();
                d.show();
            }
        });

        my_his.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Toast.makeText(context,"还没有浏览历史哦~",Toast.LENGTH_SHORT).show();
            }
        });
        my_ad.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Admin users skip the limit. Others may play while num is 0 to 4, which allows
                // five plays, since each show raises num by one.
                if(config.admin){
                    // A new load is requested and then the stored ad is shown. The new load
                    // reports through the listener, so if no ad has been stored yet,
                    // showRewardVideoAd only shows a notice.
                    loadRewardVideoAd();
                    showRewardVideoAd();
                }else{
                    if (num<5){
                        loadRewardVideoAd();
                        showRewardVideoAd();
                    }else{
                        Toast.makeText(context,"请求已上上限",Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        my_exit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
              // Closes the host activity, not just this fragment.
              getActivity().finish();

            }
        });

        return layoutView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
    /**
     * initListeners runs before the load, so the listener passed to loadRewardVideoAd is set, and
     * each call replaces both listener objects.
     */
    private void loadRewardVideoAd() {
        //AdSlot 广告位,设置广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.mMediaId)
                .setOrientation(1)
                .build();
        //创建 TTAdNative 对象
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        initListeners();
        ttAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    private void showRewardVideoAd() {
        // Without a stored ad nothing is counted, so these attempts do not use up the limit.
        if (mTTRewardVideoAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            Toast.makeText(context,"请先加载广告或等待广告加载完毕后再调用show方法",Toast.LENGTH_SHORT).show();
            return;
        }
        // The count is raised and committed before the ad is shown, so an ad counts even if
        // playback fails. commit writes synchronously.
        num=num+1;
        edit.putInt("num",num);
        Log.e("次数",""+num);
        edit.commit();
        //展示广告
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(getActivity());
        try {
            // 获取广告价格
            MediationAdEcpmInfo showEcpm = mTTRewardVideoAd.getMediationManager().getShowEcpm();
            if (showEcpm != null) {
               String ecpm = showEcpm.getEcpm();
                Log.e("11111111111111111111111","价格：" + ecpm);
                Log.e("11111111111111111111111","价格：" + ecpm);
                Log.e("11111111111111111111111","价格：" + ecpm);
                Log.e("11111111111111111111111","价格：" + ecpm);
                Log.e("11111111111111111111111","价格：" + ecpm);
                Log.e("11111111111111111111111","价格：" + ecpm);
                Log.e("11111111111111111111111","价格：" + ecpm);
                Log.e("11111111111111111111111","价格：" + ecpm);
                Log.e("11111111111111111111111","价格：" + ecpm);
                Log.e("11111111111111111111111","价格：" + ecpm);
                Log.e("11111111111111111111111","价格：" + ecpm);
                Log.e("11111111111111111111111","价格：" + ecpm);
                // Converts the eCPM string to a price with two decimals, dividing by 1000 first.
                // For example, "1234" gives 1234/1000 = 1.234, times 100 = 123.4, rounded to 123,
                // divided by 100 = 1.23.
                float price = (float)Math.round(Float.parseFloat(ecpm)/1000*100)/100;

                Toast.makeText(context, "价格："  + price, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "获取价格失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Cleared so the same ad is not shown twice; another load must deliver a new one.
        mTTRewardVideoAd = null;
    }
    /**
     * Creates fresh listener objects. They write mTTRewardVideoAd and show toasts through context,
     * so they rely on the fields set in onCreateView.
     */
    private void initListeners() {
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            //视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {
                Log.i(TAG, "reward cached success");
                Toast.makeText(context, "reward cached success", Toast.LENGTH_SHORT).show();
            }

            //视频广告的素材加载完毕
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i(TAG, "reward load success");
                Toast.makeText(context, "reward load success", Toast.LENGTH_SHORT).show();
                // Both this callback and the cache callback below store the ad, so whichever
                // arrives makes it showable, and the later one overwrites the field.
                mTTRewardVideoAd = ad;
            }

            //视频广告加载失败
            @Override
            public void onError(int code, String msg) {
                Log.i(TAG, "reward load fail: errCode: " + code + ", errMsg: " + msg);
                // Writes back the current num unchanged, so a failed load leaves the count as it
                // was.
                edit.putInt("num",num);
                edit.commit();
                Toast.makeText(context, "reward load fail: errCode: " + code + ", errMsg: " + msg, Toast.LENGTH_SHORT).show();

            }

            //视频资源缓存完成的回调
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                mTTRewardVideoAd = ad;
                Log.i(TAG, "reward cached success 2");
                Toast.makeText(context, "reward cached success 2", Toast.LENGTH_SHORT).show();
            }
        };

        // Each callback here only logs and shows a toast; no reward is granted in this class.
        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "reward show");
                Toast.makeText(context, "reward show", Toast.LENGTH_SHORT).show();

            }

            //视频广告的点击回调
            @Override
            public void onAdVideoBarClick() {
                Log.i(TAG, "reward click");
                Toast.makeText(context, "reward click", Toast.LENGTH_SHORT).show();

            }

            //视频广告点击关闭的回调
            @Override
            public void onAdClose() {
                Log.i(TAG, "reward close");
                Toast.makeText(context, "reward close", Toast.LENGTH_SHORT).show();
            }

            //视频广告播放完成的回调
            @Override
            public void onVideoComplete() {
                Log.i(TAG, "reward onVideoComplete");
                Toast.makeText(context, "reward onVideoComplete", Toast.LENGTH_SHORT).show();
            }

            //视频广告播放出错的回调
            @Override
            public void onVideoError() {
                Log.i(TAG, "reward onVideoError");
                Toast.makeText(context, "reward onVideoError", Toast.LENGTH_SHORT).show();
            }


            //视频广告奖励校验回调
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i(TAG, "reward onRewardVerify");
                Toast.makeText(context, "reward onRewardVerify", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i(TAG, "reward onRewardArrived");
                Toast.makeText(context, "reward onRewardArrived", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSkippedVideo() {
                Log.i(TAG, "reward onSkippedVideo");
                Toast.makeText(context, "reward onSkippedVideo", Toast.LENGTH_SHORT).show();

            }
        };
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The mediation manager is destroyed only when both the ad and its manager exist. The
        // field is then cleared, so showRewardVideoAd cannot reach a released ad.
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
        mTTRewardVideoAd = null;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // If a load callback stored an ad after onDestroyView, it is released here; otherwise the
        // field is already null and nothing happens.
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
    }
}
