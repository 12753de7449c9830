package com.pellavia.project.mode;

/** true: back is for the store page; false: the store page has no history left. */
public class BackListener {
    private boolean back;

    public BackListener(boolean back) {
        this.back = back;
    }

    public boolean isBack() {
        return back;
    }
}
