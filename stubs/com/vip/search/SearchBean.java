// Stand-in for SearchBean of the search widget library com.vip.search, which is not served:
// one row of the hot list, as SearchList shows it.
package com.vip.search;

import android.graphics.drawable.Drawable;

public class SearchBean {
    private String content;
    private boolean showLeftIcon;
    private Drawable leftIcon;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isShowLeftIcon() {
        return showLeftIcon;
    }

    public void setShowLeftIcon(boolean showLeftIcon) {
        this.showLeftIcon = showLeftIcon;
    }

    public Drawable getLeftIcon() {
        return leftIcon;
    }

    public void setLeftIcon(Drawable leftIcon) {
        this.leftIcon = leftIcon;
    }
}
