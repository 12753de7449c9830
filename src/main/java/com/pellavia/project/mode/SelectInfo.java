/*
 * Pairs a list position with an integer selection state; both come from the constructor, which has
 * no default form, and each can be replaced through its setter.
 */
package com.pellavia.project.mode;

public class SelectInfo {
    private int currentPos;
    private int isSelectState;

    public SelectInfo(int currentPos, int isSelectState) {
        this.currentPos = currentPos;
        this.isSelectState = isSelectState;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public int getIsSelectState() {
        return isSelectState;
    }

    public void setIsSelectState(int isSelectState) {
        this.isSelectState = isSelectState;
    }
}
