package com.pellavia.project.mode;

/** Posted when the root screen turns to a page whose list scrolls back to the top. */
public class ScrollEvent {
    private int position;

    public ScrollEvent(int position) {
        this.position = position;
    }
}
