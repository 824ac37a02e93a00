package telvofen.dcloud.io.basis.view.tablayout.listener;

/**
 * One tab of a CommonTabLayout: its title and its two icons (0 for none).
 */
public interface CustomTabEntity {
    /**
     * Read once, when setTabData builds the tab.
     */
    String getTabTitle();

    /**
     * Both icons are drawable resource ids, read at every restyle.
     */
    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
