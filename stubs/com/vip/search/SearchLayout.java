// Stand-in for SearchLayout of the search widget library com.vip.search, which is not served:
// a search box that reports each change of its text and the keyboard's search action.
package com.vip.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SearchLayout extends EditText {
    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setHint("搜索游戏");
    }

    public void setOnTextSearchListener(final Function1<String, Unit> onText, final Function1<String, Unit> onSearch) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onText.invoke(s.toString());
            }
        });
        setOnEditorActionListener((view, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            onSearch.invoke(getText().toString());
            return true;
        });
    }
}
