// Part of the backend stand-in: the endpoints of the app's area EF (see README), answered from the store.
package feinuo.server;

class AreaEF {

    static void register(BackendServer s) {
    }
}
