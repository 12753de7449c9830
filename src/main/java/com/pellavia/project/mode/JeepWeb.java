package com.pellavia.project.mode;

/** Posted when the server wants the member to sign in again. */
public class JeepWeb {
    private boolean jeepWeb;

    public boolean isJeepWeb() {
        return jeepWeb;
    }

    public void setJeepWeb(boolean jeepWeb) {
        this.jeepWeb = jeepWeb;
    }
}
