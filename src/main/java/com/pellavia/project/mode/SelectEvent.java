/*
 * Event value carrying two int selection flags and a list position, set by a constructor and
 * changeable through setters.
 */
package com.pellavia.project.mode;

public class SelectEvent {
    private int isSelect;
    private int isAllSelect;
    private int currentPos;

    public SelectEvent(int isSelect, int isAllSelect, int currentPos) {
        this.isSelect = isSelect;
        this.isAllSelect = isAllSelect;
        this.currentPos = currentPos;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getIsAllSelect() {
        return isAllSelect;
    }

    public void setIsAllSelect(int isAllSelect) {
        this.isAllSelect = isAllSelect;
    }

    /**
     * Leaves currentPos at the int default 0, so an event built with two arguments reports
     * position 0, the same as an explicit first-row position.
     */
    public SelectEvent(int isSelect, int isAllSelect) {
        this.isSelect = isSelect;
        this.isAllSelect = isAllSelect;
    }
}
