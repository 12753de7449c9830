package com.pellavia.project.mode;

/** Asks the store page to load url; tag 4 without a url means the login page. */
public class WebJeepEvent {
    private int tag;
    private String url;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
