package com.dallanex.creditcard.android;

public class IdStubs {
    /**
     * Always returns 0 whatever the argument.
     */
    public static int getId(String param) {
        return 0;
    }

    public static int getIdForType(String param, String type) {
        return 0;
    }

    public static int getIdForPair(String param, String type) {
        return 0;
    }
}
