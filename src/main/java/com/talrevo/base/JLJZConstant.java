/*
 * Process-wide singleton whose public flags are read and written directly without locking; both
 * flags start false in each new process.
 */
package com.talrevo.base;

/** Flags the SDK keeps for the life of the process. */
public final class JLJZConstant {
    private static final JLJZConstant INSTANCE = new JLJZConstant();

    /** Set once the Shumeng id has been received. */
    public boolean sm_init;
    /** Set once app_start has been tracked, so it is sent once a process. */
    public boolean initAppStartOnceTrack;

    private JLJZConstant() {
    }

    public static JLJZConstant getInstance() {
        return INSTANCE;
    }
}
