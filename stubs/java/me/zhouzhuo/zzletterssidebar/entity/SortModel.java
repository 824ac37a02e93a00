// Stand-in for ZzLettersSideBar (me.zhouzhuo.zzletterssidebar.entity.SortModel): base of the items in a list sorted
// by letter; holds the group letter the adapter works out from the @Letter field.
package me.zhouzhuo.zzletterssidebar.entity;

public class SortModel {

    /** "A".."Z" or "#"; set by BaseSortListViewAdapter when it sorts the list. */
    public String sortLetters;
}
