// Part of the backend stand-in: the endpoints of the app's area C (see README), answered from the store.
package feinuo.server;

class AreaC {

    static void register(BackendServer s) {
    }
}
