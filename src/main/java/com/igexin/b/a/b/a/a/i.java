/*
 * Routes messages posted to the main looper into calls on the d instance held in a, picking a
 * branch by message.what from 0 to 5 and ignoring any other value. Each branch checks one of d's
 * methods or fields before calling another.
 */
package com.igexin.b.a.b.a.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.igexin.push.core.e_2;

import java.net.Socket;

// Drives the socket connection state from messages posted to the main looper.
class i extends Handler {
    final d a;

    public i(d connection) {
        // Bound to the main looper, so every branch runs on the UI thread no matter which thread
        // posts the message.
        super(Looper.getMainLooper());
        this.a = connection;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            switch (message.what) {
                case 0:
                    if (this.a.j()) {
                        return;
                    }
                    this.a.e();
                    return;
                case 1:
                    this.a.k = false;
                    return;
                case 2:
                    // message.obj must be a Socket here; any other type throws a
                    // ClassCastException, which the outer catch swallows silently.
                    d.access$4600(this.a, (Socket) message.obj);
                    return;
                case 3:
                    if (!this.a.i()) {
                        return;
                    }
                    this.a.g();
                    return;
                case 4:
                    this.a.k();
                    // When fields h, i and j of d are all null, e_2.a().h().f(false) runs instead
                    // of the f()/g() choice below.
                    if (this.a.j == null && this.a.i == null && this.a.h == null) {
                        e_2.a().h().f(false);
                        return;
                    }
                    if (!this.a.i()) {
                        this.a.f();
                        return;
                    }
                    this.a.g();
                    return;
                case 5:
                    if (this.a.i()) {
                        com.igexin.b.a.c.b.a("S-SM|tcp already close reconnect immediately");
                        // message.obj must be a Boolean for this case; its value is passed
                        // straight to f.
                        e_2.a().h().f(((Boolean) message.obj).booleanValue());
                        return;
                    }
                    com.igexin.b.a.c.b.a("S-SM|reconnect will run after close");
                    this.a.f();
                    return;
                default:
                    return;
            }
        } catch (Throwable th) {
        }
    }
}
