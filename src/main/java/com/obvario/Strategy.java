/*
 * Immutable value holding one guide's title, text and path, set only in the constructor and read
 * through getters.
 */
package com.obvario;

public class Strategy {
    private String title;
    private String context;
    private String path;

    public Strategy(String title, String context, String path) {
        this.title = title;
        this.context = context;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }

    public String getPath() {
        return path;
    }
}
