package com.prisanor.FeiNuoAgent.bean.teamleader;

/**
 * A team leader or trip to choose (title, id, price per person as text); selected marks the choice.
 */
public class TeamLeaderInfoBean {

    private String title;
    private int id;
    private String price;
    private boolean selected;

    /**
     * This constructor leaves price null, so callers showing it must handle that. selected starts
     * false with either constructor.
     */
    public TeamLeaderInfoBean(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public TeamLeaderInfoBean(String title, int id, String price) {
        this.title = title;
        this.id = id;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
