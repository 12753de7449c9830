/*
 * Carries a tab position and a type id together as one value, both required by the constructor and
 * changeable afterwards through setters.
 */
package com.pellavia.project.mode;

public class TabTypeEvent {
    private int currentPos;
    private int typeId;

    public TabTypeEvent(int currentPos, int typeId) {
        this.currentPos = currentPos;
        this.typeId = typeId;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
