/*
 * Tests the "my" tab of MainActivity: the check-in dialog, the history toast, exit, and the reward
 * ad. Ad shows are counted under "num" in the "spUtils" preferences. The ad tests set the static
 * MediationManager.showEcpm to choose the price reported after a show, and tearDown resets it
 * along with config.mMediaId.
 */
package com.obvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationManager;
import com.obvario.config.config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Layout3Test {
    /**
     * The same preferences file that LoginActivity writes the account to; here it is read and
     * seeded for the ad counter.
     */
    private final SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("spUtils", Context.MODE_PRIVATE);

    @After
    public void tearDown() {
        MediationManager.showEcpm = null;
        config.mMediaId = "YOUR_REWARD_CODE_ID";
    }

    /**
     * Idling after the tab click runs the fragment transaction and the ad load posted to the main
     * looper.
     */
    private MainActivity openMyPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void checkInHistoryAndExit() {
        MainActivity main = openMyPage();
        main.findViewById(R.id.my_qd).performClick();
        assertEquals("签到成功！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        main.findViewById(R.id.my_his).performClick();
        assertEquals("还没有浏览历史哦~", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.my_exit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void adShowsCountsAndToastsPrice() {
        MainActivity main = openMyPage();
        MediationManager.showEcpm = "1234";
        main.findViewById(R.id.my_ad).performClick();
        assertTrue(ShadowToast.showedToast("reward show"));
        assertEquals("价格：1.23", ShadowToast.getTextOfLatestToast());
        // A shown ad moves the counter from 0 to 1; the next click finds no loaded ad and leaves
        // it at 1.
        assertEquals(1, sp.getInt("num", 0));
        main.findViewById(R.id.my_ad).performClick();
        assertEquals("请先加载广告或等待广告加载完毕后再调用show方法", ShadowToast.getTextOfLatestToast());
        assertEquals(1, sp.getInt("num", 0));
        // Idling runs any queued ad load, so the third click has an ad to show.
        shadowOf(Looper.getMainLooper()).idle();
        MediationManager.showEcpm = "abc";
        main.findViewById(R.id.my_ad).performClick();
        // A price that can't be read still counts the show, taking the counter to 2.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("获取价格失败："));
        assertEquals(2, sp.getInt("num", 0));
    }

    @Test
    public void adStopsAtFive() {
        // Seeding the counter at 5 reaches the limit, so the click is refused without showing an
        // ad.
        sp.edit().putInt("num", 5).commit();
        MainActivity main = openMyPage();
        main.findViewById(R.id.my_ad).performClick();
        assertEquals("请求已上上限", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast("reward show"));
        assertEquals(5, sp.getInt("num", 0));
    }

    @Test
    public void failedLoadDoesNotUseUpTheAds() {
        // With an empty media id the loader reports an error. The page opened afterwards with the
        // normal id must still get an ad and count from 0.
        config.mMediaId = "";
        openMyPage();
        config.mMediaId = "YOUR_REWARD_CODE_ID";
        MainActivity main = openMyPage();
        main.findViewById(R.id.my_ad).performClick();
        assertTrue(ShadowToast.showedToast("reward show"));
        assertEquals(1, sp.getInt("num", 0));
    }
}
