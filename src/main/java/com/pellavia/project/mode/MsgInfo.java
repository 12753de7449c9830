package com.pellavia.project.mode;

/** A push message's extra: the page it opens. */
public class MsgInfo {
    private String JumpUrl;

    public String getJumpUrl() {
        return JumpUrl;
    }
}
