// Part of the backend stand-in: the endpoints of the app's area GH (see README), answered from the store.
package feinuo.server;

class AreaGH {

    static void register(BackendServer s) {
    }
}
