package com.pellavia.project.mode;

/** A friend as the server lists it; isSelect (1 = checked) is kept only in the app. */
public class FriendInfo {
    private long MemberRef_Id;
    private String FriendName;
    private int isSelect;

    public long getMemberRef_Id() {
        return MemberRef_Id;
    }

    public String getFriendName() {
        return FriendName;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
