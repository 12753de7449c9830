package com.pellavia.project.mode;

/** Asks the screen below to reload. */
public class RefreshMode {
    private boolean refresh;

    public RefreshMode(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
