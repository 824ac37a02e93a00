/*
 * Holds the two text views one list row shows: a letter and a line.
 */
package me.zhouzhuo.zzletterssidebar.viewholder;

import android.widget.TextView;

public class BaseViewHolder {

   public TextView tvLetter;
   public TextView tvLine;

}
