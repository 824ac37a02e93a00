// Part of the backend stand-in: the endpoints of the app's area LM (see README), answered from the store.
package feinuo.server;

class AreaLM {

    static void register(BackendServer s) {
    }
}
