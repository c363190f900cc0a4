/*
 * Lists the strategy entries for one game and plays a rewarded video ad when an entry is tapped.
 * onCreate reads the "id" and "name" extras, keeps the matching objects from the asset
 * strategy.json in the static strategies list, and binds that list to a ListView through
 * MyBaseAdapter. It also requests an ad up front. The load listener stores the returned ad in
 * mTTRewardVideoAd, and showRewardVideoAd uses it once and then clears it, so every show needs a
 * load callback to have arrived since the previous show.
 */
package com.obvario;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.obvario.config.config;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GameActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every GameActivity instance. It is cleared on each onCreate, so
     * opening another game replaces the rows that an earlier instance's adapter reads.
     */
    public static List<Strategy> strategies = new ArrayList<Strategy>();
    public static String TAG = "Layout3";

    private TTRewardVideoAd mTTRewardVideoAd;
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // Integer.parseInt throws if the extra is absent or not numeric, and this happens before
        // anything is loaded.
        id = Integer.parseInt(getIntent().getStringExtra("id"));
        setTitle(getIntent().getStringExtra("name"));
        // 从 assets 的 strategy.json 读取本游戏的攻略
        strategies.clear();
        try {
            // The whole asset is parsed as one JSON array. Each element needs id, title, context
            // and path, because getInt and getString throw on a missing key.
            InputStream inputStream = getAssets().open("strategy.json");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            JSONArray array = new JSONArray(new String(buffer, "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // Only objects whose id equals this game's id are kept, in file order. For
                // example, with id 3 the objects with ids 1, 3, 3 and 5 give two rows.
                if (item.getInt("id") == id) {
                    strategies.add(new Strategy(item.getString("title"), item.getString("context"), item.getString("path")));
                }
            }
        } catch (Exception e) {
            // After any failure the list keeps the entries added before it, possibly none, and the
            // ListView is still shown with them.
            e.printStackTrace();
        }
        ListView listView = findViewById(R.id.lv);
        listView.setAdapter(new MyBaseAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The load is asynchronous, so the show right after it uses the ad stored by an
                // earlier load, which on the first tap is the one requested at the end of
                // onCreate. The new load refills the field for the next tap.
                loadRewardVideoAd();
                showRewardVideoAd();
            }
        });
        loadRewardVideoAd();
    }

    /**
     * A new TTAdNative is created and the listeners are rebuilt on every call. The result arrives
     * only through mRewardVideoListener.
     */
    private void loadRewardVideoAd() {
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(config.mMediaId)
                .setOrientation(1)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // Must run before the request so the listener passed to it is not null on the first load.
        initListeners();
        ttAdNative.loadRewardVideoAd(slot, mRewardVideoListener);
    }

    private void showRewardVideoAd() {
        // The ad stays null until onRewardVideoAdLoad or onRewardVideoCached(ad) stores it, and is
        // cleared after each show, so showing right after a load request can land here.
        if (mTTRewardVideoAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            Toast.makeText(GameActivity.this, "请先加载广告或等待广告加载完毕后再调用show方法", Toast.LENGTH_SHORT).show();
            return;
        }
        // Attached before showing so that the display callbacks below reach this activity.
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(this);
        try {
            MediationAdEcpmInfo ecpmInfo = mTTRewardVideoAd.getMediationManager().getShowEcpm();
            if (ecpmInfo != null) {
                String price = ecpmInfo.getEcpm();
                // The eCPM string is divided by 1000 and rounded to two decimals. For example,
                // "1234.5" gives 1.2345, then 123.45 after multiplying, which Math.round turns
                // into 123, and dividing gives 1.23.
                float priceFloat = Float.parseFloat(price)/1000;
                // 转换为float，并保留两位小数
                priceFloat = (float)Math.round(priceFloat*100)/100;
                Toast.makeText(GameActivity.this, "价格："+ priceFloat, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(GameActivity.this, "获取价格失败："+ e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Cleared so the same ad is never shown twice. Until another load callback stores a new
        // ad, show takes the early-return branch.
        mTTRewardVideoAd = null;
    }

    private void initListeners() {
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                Log.i(TAG, "reward load fail: errCode: " + errCode + ", errMsg: " + errMsg);
                Toast.makeText(GameActivity.this, "reward load fail: errCode: " + errCode + ", errMsg: " + errMsg, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i(TAG, "reward load success");
                Toast.makeText(GameActivity.this, "reward load success", Toast.LENGTH_SHORT).show();
                // This callback and the cached-with-ad callback both assign the field, so
                // whichever arrives last is the ad that gets shown.
                mTTRewardVideoAd = ad;
            }
            @Override
            public void onRewardVideoCached() {
                Log.i(TAG, "reward cached success");
                Toast.makeText(GameActivity.this, "reward cached success", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i(TAG, "reward cached success 2");
                Toast.makeText(GameActivity.this, "reward cached success 2", Toast.LENGTH_SHORT).show();
                mTTRewardVideoAd = ad;
            }
        };

        // Every callback here only logs and shows a toast, so a finished or verified video grants
        // nothing in this code.
        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "reward show");
                Toast.makeText(GameActivity.this, "reward show", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i(TAG, "reward click");
                Toast.makeText(GameActivity.this, "reward click", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "reward close");
                Toast.makeText(GameActivity.this, "reward close", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "reward onVideoComplete");
                Toast.makeText(GameActivity.this, "reward onVideoComplete", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onVideoError() {
                Log.i(TAG, "reward onVideoError");
                Toast.makeText(GameActivity.this, "reward onVideoError", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i(TAG, "reward onRewardVerify");
                Toast.makeText(GameActivity.this, "reward onRewardVerify", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i(TAG, "reward onRewardArrived");
                Toast.makeText(GameActivity.this, "reward onRewardArrived", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSkippedVideo() {
                Log.i(TAG, "reward onSkippedVideo");
                Toast.makeText(GameActivity.this, "reward onSkippedVideo", Toast.LENGTH_SHORT).show();
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only an ad that is still held, meaning it was loaded but not yet shown, is destroyed
        // here. A shown ad has already been dropped from the field.
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
    }
    //用于列表的适配器：
    class MyBaseAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return strategies.size();
        }

        @Override
        public Object getItem(int position) {
            return strategies.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused.
            View view = View.inflate(GameActivity.this, R.layout.strategy_item, null);
            try {
                TextView title = view.findViewById(R.id.title);
                title.setText(strategies.get(position).getTitle());
                TextView context = view.findViewById(R.id.context);
                context.setText(strategies.get(position).getContext());
                MyImageView img = view.findViewById(R.id.image);
                img.setImageURL(strategies.get(position).getPath());
                Log.i("GameActivity","================="+strategies.get(position).getPath()+"==========");

            } catch (Exception e) {
                // An exception while binding, such as a missing view id, shows this toast. The row
                // is still returned with whatever was set before the failure.
                Toast.makeText(GameActivity.this, "已经滑到尽头啦", Toast.LENGTH_SHORT).show();
            }
            return view;
        }
    }
}
