package com.google.a.a.a;

/**
 * Stand-in for the analytics library's logger, which is not served here: it only holds the log
 * level that the app sets.
 */
public class r {

    private static final r logger = new r();
    private int level;

    public static r a() {
        return logger;
    }

    /** Sets the log level. */
    public void a(int level) {
        this.level = level;
    }
}
