package com.pellavia.project.mode;

/**
 * Asks the root screen to show a page; page 0 opens url (tag says which link asked).
 */
public class JeepEvent {
    private int tag;
    private String url;
    private int jeepPosition;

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

    public int getJeepPosition() {
        return jeepPosition;
    }

    public void setJeepPosition(int jeepPosition) {
        this.jeepPosition = jeepPosition;
    }
}
