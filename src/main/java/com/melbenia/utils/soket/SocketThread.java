package com.melbenia.utils.soket;

/**
 * Socket 线程. MyService only declares a field of this type; nothing starts it.
 */
public class SocketThread extends Thread {
}
