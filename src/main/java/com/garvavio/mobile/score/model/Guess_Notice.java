package com.garvavio.mobile.score.model;

/**
 * One notice of the guess page: the text shown and the page it links to.
 */
public class Guess_Notice {
    String title;
    String url;

    public Guess_Notice(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
