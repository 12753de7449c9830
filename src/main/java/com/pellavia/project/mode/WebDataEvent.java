/*
 * Holds one tag number, set through its setter.
 */
package com.pellavia.project.mode;

public class WebDataEvent {
    private int tag;

    public void setTag(int tag) {
        this.tag = tag;
    }
}
