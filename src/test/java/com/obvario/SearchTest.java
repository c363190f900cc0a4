/*
 * Tests the search tab and the Search activity. Each test opens MainActivity on the search tab.
 * search() types a query into SearchLayout, fires the IME search action, checks the intent
 * MainActivity started and builds Search from it, so Search's onCreate runs the lookup.
 */
package com.obvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.vip.search.SearchLayout;
import com.vip.search.SearchList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private MainActivity main;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Search search(String text) {
        SearchLayout box = main.findViewById(R.id.search_layout);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // getNextStartedActivity removes the intent it returns, so each check sees only the latest
        // start.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(text, intent.getStringExtra("game"));
        return Robolectric.buildActivity(Search.class, intent).setup().get();
    }

    private void assertOpensSearch(String text) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Search.class.getName(), intent.getComponent().getClassName());
        assertEquals(text, intent.getStringExtra("game"));
    }

    @Test
    public void searchOpensGameAndHistoryAndHotRowsSearchAgain() {
        // Substring lookup: "金铲" matches "金铲铲", which opens id "3".
        Search search = search("金铲");
        Intent game = shadowOf(search).getNextStartedActivity();
        assertEquals("3", game.getStringExtra("id"));
        assertEquals("金铲铲", game.getStringExtra("name"));
        assertTrue(search.isFinishing());

        SearchList list = main.findViewById(R.id.search_list);
        // The first row of the search list holds history, and after one search its first tag is
        // that query.
        TextView tag = (TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertEquals("金铲", tag.getText().toString());
        tag.performClick();
        assertOpensSearch("金铲");
        ((ViewGroup) list.getChildAt(1)).getChildAt(4).performClick();
        assertOpensSearch("PUBG国际服");
    }

    @Test
    public void unknownGameToastsAndOpensNothing() {
        Search search = search("不存在的游戏");
        assertEquals("没有找到该游戏", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        // Search finishes on a miss too, so it never stays on screen.
        assertTrue(search.isFinishing());
    }
}
