// Part of the backend stand-in: the endpoints of the app's area NOP (see README), answered from the store.
package feinuo.server;

class AreaNOP {

    static void register(BackendServer s) {
    }
}
