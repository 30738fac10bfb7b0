package com.velrelia.sdk;

public class JYSDK {
    /** True while the game is under store review. */
    public static boolean isAudit() {
        // A missing "audit" key reads as false.
        return ServerState.mState.optBoolean("audit");
    }
}
