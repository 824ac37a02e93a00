// Stand-in for an internal class of the Getui push SDK (obfuscated name kept), which only Getui's
// own repository serves: the connection object that the app's own i.java drives. It holds no
// socket: the stand-in never connects.
package com.igexin.b.a.b.a.a;

import java.net.Socket;

/** Connection state of the push socket; a closed connection that never opens. */
public class d {
    public Object h;
    public Object i;
    public Object j;
    public boolean k;

    /** Starts connecting; nothing to connect to here. */
    public void e() {
    }

    /** Closes the connection; it is never open. */
    public void f() {
    }

    /** Reconnects; nothing to reconnect to. */
    public void g() {
    }

    /** Reports whether the connection is closed: always. */
    public boolean i() {
        return true;
    }

    /** Reports whether a connection attempt is running: never. */
    public boolean j() {
        return false;
    }

    /** Stops the pending work; there is none. */
    public void k() {
    }

    /** Takes over a connected socket; the stand-in never gets one. */
    static void access$4600(d connection, Socket socket) {
    }
}
