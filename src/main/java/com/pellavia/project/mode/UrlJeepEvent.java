/*
 * Carries one position number, fixed at construction and read back.
 */
package com.pellavia.project.mode;

public class UrlJeepEvent {
    private int position;

    public UrlJeepEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
