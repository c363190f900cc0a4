/*
 * Checks the game screen and MyImageView. The first test opens MainActivity, picks the third grid
 * cell and follows the resulting intent into GameActivity. It then checks the title, the two guide
 * rows and the reward ad shown on a guide click. The second test serves a PNG from a JDK
 * HttpServer and checks that MyImageView shows it, while a view whose path answers 404 stays
 * empty.
 */
package com.obvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    @After
    public void tearDown() {
        // showEcpm is static, so it is cleared after every test to keep its value from leaking
        // into the next one.
        MediationManager.showEcpm = null;
    }

    @Test
    public void gridOpensGameWithItsGuidesAndAd() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.gv);
        assertEquals(12, grid.getAdapter().getCount());
        // performItemClick takes the row view, its position and its id; position 2 is the third
        // cell.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("3", intent.getStringExtra("id"));
        assertEquals("金铲铲", intent.getStringExtra("name"));

        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        assertEquals("金铲铲", game.getTitle().toString());
        ListView list = game.findViewById(R.id.lv);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("金铲铲：运营节奏", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title)).getText().toString());
        assertEquals("金铲铲：装备合成", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.title)).getText().toString());

        // Runs the ad load that the loader posted to the main looper, so an ad is ready before the
        // first click.
        shadowOf(Looper.getMainLooper()).idle();
        MediationManager.showEcpm = "1234";
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(ShadowToast.showedToast("reward show"));
        assertEquals("价格：1.23", ShadowToast.getTextOfLatestToast());
        // The shown ad is used up, so a second click without another load gets the load-first
        // message.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("请先加载广告或等待广告加载完毕后再调用show方法", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageViewShowsServedBitmapAndKeepsEmptyOn404() throws Exception {
        BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /icon.png has a handler, so the other path gets the server's 404 answer.
        server.createContext("/icon.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            MyImageView served = new MyImageView(RuntimeEnvironment.getApplication());
            MyImageView missing = new MyImageView(RuntimeEnvironment.getApplication());
            served.setImageURL(base + "/icon.png");
            missing.setImageURL(base + "/missing.png");
            // Polls up to 100 times, 50 ms apart, idling the main looper so the posted
            // setImageBitmap can run.
            for (int i = 0; i < 100 && served.getDrawable() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(3, ((BitmapDrawable) served.getDrawable()).getBitmap().getWidth());
            // Gives the 404 request time to finish. MyImageView posts nothing for a non-200
            // answer, so that view keeps no drawable.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(missing.getDrawable());
        } finally {
            server.stop(0);
        }
    }
}
