/*
 * Shows a fixed catalogue of twelve games in a grid and opens GameActivity for the tapped one.
 * onCreateView refills three static parallel lists, ids, name and images, so that index i in each
 * list describes the same game. MyBaseAdapter takes its count and icons from images and its labels
 * from name. The item click listener reads ids and name at the clicked position to build the
 * GameActivity extras.
 */
package com.obvario;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class Layout1 extends Fragment implements View.OnClickListener{
    /**
     * These lists are static, so every Layout1 instance shares one copy. The three lists must stay
     * the same length and in the same order, or positions would pair the wrong id, name and icon.
     */
    public static List<String> images = new ArrayList<>();
    public static List<String> name = new ArrayList<>();
    public static List<String> ids= new ArrayList<>();
    /**
     * Created with the fragment; it reads the static lists directly, so no data is passed to it.
     */
    MyBaseAdapter mAdapter=new MyBaseAdapter();
    private View layoutView;
    private GridView mGridView;

    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.layout1, container, false);
        context=layoutView.getContext();
        mGridView=layoutView.findViewById(R.id.gv);
        // Clearing first keeps a rebuilt view from appending a second set of twelve entries, which
        // would make the grid show each game twice.
        images.clear();
        name.clear();
        ids.clear();
        ids.add("1");name.add("王者荣耀");images.add("http://pp.myapp.com/ma_icon/0/icon_12127266_1627026623/96");
        ids.add("2");name.add("英雄联盟");images.add("https://pp.myapp.com/ma_icon/0/icon_53934324_1642650822/96");
        ids.add("3");name.add("金铲铲");images.add("http://pp.myapp.com/ma_icon/0/icon_54152245_1629932785/96");
        ids.add("4");name.add("和平精英");images.add("http://pp.myapp.com/ma_icon/0/icon_52575843_1627026759/96");
        ids.add("5");name.add("PUBG国际服");images.add("https://apt.25mao.com/wxgame/img/pubg.jpg");
        ids.add("6");name.add("枪战王者");images.add("https://pp.myapp.com/ma_icon/0/icon_12165022_1642554282/96");
        ids.add("7");name.add("狼人杀");images.add("https://pp.myapp.com/ma_icon/0/icon_42396631_1666080913/256");
        ids.add("8");name.add("荣耀新三国");images.add("https://pp.myapp.com/ma_icon/0/icon_54057295_1644485749/96");
        ids.add("9");name.add("第五人格");images.add("https://webinput.nie.netease.com/img/id5/icon.png/64");
        ids.add("10");name.add("部落冲突");images.add("https://pp.myapp.com/ma_icon/0/icon_52430355_1645180459/96");
        ids.add("11");name.add("开心消消乐");images.add("https://gimg0.baidu.com/gimg/src=https%3A%2F%2Fgp-dev.cdn.bcebos.com%2Fgp-dev%2Fupload%2Ffile%2Fsource%2Ff10ff8d68045fe0a1afdde4b2c7fcd8c.png&app=2000&size=f260,260&n=0&g=0n&q=85&fmt=jpeg?sec=0&t=8eee5c93eebf106f0d055427aef754a6");
        ids.add("12");name.add("欢乐斗地主");images.add("https://pp.myapp.com/ma_icon/0/icon_97949_1642748431/96");
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, GameActivity.class);
                // Position i maps straight to list index i; for example, tapping the first cell
                // sends id "1" with the first name.
                intent.putExtra("id", ids.get(i));
                intent.putExtra("name", name.get(i));
                startActivity(intent);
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
     * Adapter over the static lists. getItem returns the icon URL, and the position doubles as the
     * item id.
     */
    class MyBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int i) {
            return images.get(i);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            //建立item布局xml与item中控件的联系
            view = View.inflate(context, R.layout.game_item, null);
            // A new item view is inflated on every call, replacing the recycled view argument, so
            // each cell looks up its views and sets its icon URL again.
            TextView tv1 = view.findViewById(R.id.game_name);
            MyImageView mi = view.findViewById(R.id.recommend_image);
            mi.setImageURL(images.get(position));
            //设置数据
            tv1.setText(name.get(position));

            return view;
        }
    }

}
