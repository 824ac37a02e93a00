// Part of the backend stand-in: the endpoints of the app's area B (see README), answered from the store.
package feinuo.server;

class AreaB {

    static void register(BackendServer s) {
    }
}
