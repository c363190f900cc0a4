/*
 * Provides the search tab, made of a SearchLayout input box and a SearchList that shows a hot list
 * and search history. Submitting text from the keyboard, tapping a hot entry or tapping a history
 * tag each open the Search activity with the chosen text in the "game" extra. getHotList builds
 * the hot list from mHotList, wrapping each title in a SearchBean with a rank icon. getHotList
 * uses context, so it can only run after onCreateView has set it.
 */
package com.obvario;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.vip.search.SearchBean;
import com.vip.search.SearchLayout;
import com.vip.search.SearchList;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class Layout2 extends Fragment implements View.OnClickListener{
    private View layoutView;
    private Context context;
    private SearchLayout searchLayout;
    private SearchList searchList;

    /**
     * Hot search titles in display order; each title's index decides its rank icon in getHotList.
     */
    private ArrayList<String> mHotList = new ArrayList<String>() {{
        add("王者荣耀");
        add("英雄联盟");
        add("金铲铲");
        add("和平精英");
        add("PUBG国际服");
        add("枪战王者");
        add("狼人杀");
        add("荣耀新三国");
        add("第五人格");
        add("部落冲突");
        add("开心消消乐");
        add("欢乐斗地主");

    }};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.layout2, container, false);
        context=layoutView.getContext();
        searchLayout=layoutView.findViewById(R.id.search_layout);
        searchList = layoutView.findViewById(R.id.search_list);
        // The first callback receives every change of the typed text and ignores it. The second
        // fires when search is pressed on the soft keyboard.
        searchLayout.setOnTextSearchListener(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String content) {
                //content 为实时输入的内容

                return null;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String content) {
                //输入完成后点击软键盘上的搜索后的回调
                Intent intent = new Intent(context, Search.class);
                intent.putExtra("game", content);
                startActivity(intent);
                // The submitted text is also handed to the list after the Search activity has been
                // started.
                searchList.doSearchContent(content);
                return null;
            }
        });

        searchList.setHotList(getHotList());//热搜
        // The Integer argument is the clicked entry's position and is not used; only the text is
        // forwarded.
        searchList.setOnHotItemClickListener(new Function2<String, Integer, Unit>() {
            @Override
            public Unit invoke(String searchContent, Integer integer) {
                //点击了哪一条热搜
                Intent intent = new Intent(context, Search.class);
                intent.putExtra("game", searchContent);
                startActivity(intent);
                return null;
            }
        });

        // History tags lead to the same Search activity and extra as hot entries, so both paths
        // behave alike.
        searchList.setOnHistoryItemClickListener(new Function2<String, Integer, Unit>() {
            @Override
            public Unit invoke(String content, Integer integer) {
                //点击了哪一条历史的Tag
                Intent intent = new Intent(context, Search.class);
                intent.putExtra("game", content);
                startActivity(intent);
                return null;
            }
        });

        searchList.setHotList(getHotList());//热搜

        return layoutView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
    /**
     * Builds one SearchBean per hot title, with a left icon chosen by index. Indices 0 and 1 get
     * shape_circle_select, index 2 gets shape_circle_ordinary, and all later ones get
     * shape_circle_normal. For the twelve titles that is 2, 1 and 9 beans.
     */
    private ArrayList<SearchBean> getHotList() {
        ArrayList<SearchBean> tagList = new ArrayList<>();
        for (int i = 0; i < mHotList.size(); i++) {
            String content = mHotList.get(i);
            SearchBean bean = new SearchBean();
            bean.setContent(content);
            bean.setShowLeftIcon(true);
            Drawable drawable;
            if (i < 2) {
                //前两个按照前两名来设置
                drawable = ContextCompat.getDrawable(context, R.drawable.shape_circle_select);
            } else if (i == 2) {
                //第三个按照第三名设置
                drawable = ContextCompat.getDrawable(context, R.drawable.shape_circle_ordinary);
            } else {
                //之后按照暂无名次设置
                drawable = ContextCompat.getDrawable(context, R.drawable.shape_circle_normal);
            }
            // ContextCompat.getDrawable can return null, so bounds are set only on a real
            // drawable. Sizing it to its minimum width and height gives it an area to draw into
            // beside the text.
            if (drawable != null)
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // A null drawable is passed on unchanged.
            bean.setLeftIcon(drawable);
            tagList.add(bean);
        }

        return tagList;
    }

}
