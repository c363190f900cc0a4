// Stand-in for SearchList of the search widget library com.vip.search, which is not served:
// the search history as a row of tags above the hot list.
package com.vip.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class SearchList extends LinearLayout {
    private final ArrayList<String> history = new ArrayList<>();
    private final LinearLayout historyView;
    private final LinearLayout hotView;
    private Function2<String, Integer, Unit> onHotItemClick;
    private Function2<String, Integer, Unit> onHistoryItemClick;

    public SearchList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        historyView = new LinearLayout(context);
        hotView = new LinearLayout(context);
        hotView.setOrientation(VERTICAL);
        addView(historyView);
        addView(hotView);
    }

    public void setHotList(ArrayList<SearchBean> list) {
        hotView.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            SearchBean bean = list.get(i);
            TextView row = row(bean.getContent(), i, true);
            if (bean.isShowLeftIcon()) {
                row.setCompoundDrawables(bean.getLeftIcon(), null, null, null);
                row.setCompoundDrawablePadding(16);
            }
            hotView.addView(row);
        }
    }

    public void setOnHotItemClickListener(Function2<String, Integer, Unit> listener) {
        onHotItemClick = listener;
    }

    public void setOnHistoryItemClickListener(Function2<String, Integer, Unit> listener) {
        onHistoryItemClick = listener;
    }

    public void doSearchContent(String content) {
        history.remove(content);
        history.add(0, content);
        historyView.removeAllViews();
        for (int i = 0; i < history.size(); i++) {
            historyView.addView(row(history.get(i), i, false));
        }
    }

    private TextView row(final String content, final int position, final boolean hot) {
        TextView view = new TextView(getContext());
        view.setText(content);
        view.setPadding(16, 16, 16, 16);
        view.setOnClickListener(v -> (hot ? onHotItemClick : onHistoryItemClick).invoke(content, position));
        return view;
    }
}
