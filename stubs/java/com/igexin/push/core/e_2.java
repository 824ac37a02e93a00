// Stand-in for an internal class of the Getui push SDK (obfuscated, decompiler-renamed name kept),
// which only Getui's own repository serves: the SDK core that the app's own i.java asks to
// reconnect. It never connects.
package com.igexin.push.core;

/** Core of the push SDK. */
public class e_2 {
    private static final e_2 INSTANCE = new e_2();
    private final H connector = new H();

    public static e_2 a() {
        return INSTANCE;
    }

    public H h() {
        return connector;
    }

    /** Connection manager of the core. */
    public static class H {

        /** Asks for a reconnect, immediate or not; there is no server to reach. */
        public void f(boolean immediately) {
        }
    }
}
