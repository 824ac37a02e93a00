// Part of the backend stand-in: the endpoints of the app's area I (see README), answered from the store.
package feinuo.server;

class AreaI {

    static void register(BackendServer s) {
    }
}
