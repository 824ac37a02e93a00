package telvofen.dcloud.io.basis.view.tablayout.listener;

/**
 * Told when the user taps a tab: onTabSelect for another tab, onTabReselect for the current one.
 */
public interface OnTabSelectListener {
    /**
     * Called after the tab has already been restyled as current.
     */
    void onTabSelect(int position);

    /**
     * Called with no restyle, since the tab is already current.
     */
    void onTabReselect(int position);
}
