package com.dallanex.creditcard.android;

public class SilentLog {
    /**
     * Writes nothing; always returns 0 whatever the argument.
     */
    public static int log(String msg) {
        return 0;
    }

    /**
     * Like log, these two write nothing and always return 0.
     */
    public static int logWithTag(String tag, String msg) {
        return 0;
    }

    public static int logPair(String first, String second) {
        return 0;
    }
}
