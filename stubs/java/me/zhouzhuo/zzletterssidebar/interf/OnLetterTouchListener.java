// Stand-in for ZzLettersSideBar (me.zhouzhuo.zzletterssidebar.interf.OnLetterTouchListener): touches on the side bar.
package me.zhouzhuo.zzletterssidebar.interf;

public interface OnLetterTouchListener {

    /** The finger is on a letter; position is the first list row of that letter, or -1 if none. */
    void onLetterTouch(String letter, int position);

    /** The finger left the side bar. */
    void onActionUp();
}
