// Part of the backend stand-in: the endpoints of the app's area JK (see README), answered from the store.
package feinuo.server;

class AreaJK {

    static void register(BackendServer s) {
    }
}
