// Part of the backend stand-in: the endpoints of the app's area A (see README), answered from the store.
package feinuo.server;

class AreaA {

    static void register(BackendServer s) {
    }
}
