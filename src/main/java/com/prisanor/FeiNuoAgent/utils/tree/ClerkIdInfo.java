package com.prisanor.FeiNuoAgent.utils.tree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Node of the clerk / manager tree shown by TreeListViewAdapter: id and parent id (0 = root),
 * name, level, expand state, parent and children, plus the row's icon (-1 = no avatar), role
 * (1 金诺 / 2 店员 / 3 店长), head image URL, content text, tel and pidEnd (last child under its
 * parent). Passed in an Intent as "clerkIdInfo".
 */
public class ClerkIdInfo implements Serializable {

    private int id;
    private int pId;
    private String name;
    private int level;
    private boolean isExpand = false;
    private int icon;
    private int role;
    private String head;
    private String content;
    private String tel;
    private boolean pidEnd;
    /**
     * parent and children are serialized with the node, so putting one node in an Intent carries
     * its whole linked tree.
     */
    private ClerkIdInfo parent;
    private List<ClerkIdInfo> children = new ArrayList<>();

    public ClerkIdInfo(int id, int pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    /**
     * Depth in the tree: 0 for a root node.
     */
    public int getLevel() {
        // Walks up to the root on every call. A node two links below a root returns 2.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Collapsing a node collapses all of its descendants too.
     */
    public void setExpand(boolean isExpand) {
        // Expanding does not cascade, so children keep their own state.
        this.isExpand = isExpand;
        if (!isExpand) {
            for (ClerkIdInfo node : children) {
                node.setExpand(false);
            }
        }
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isParentExpand() {
        // A root has no parent to be expanded, so this returns false. filterVisibleNodes tests
        // isRoot separately.
        if (parent == null) {
            return false;
        }
        return parent.isExpand();
    }

    public boolean isLeaf() {
        // Until TreeHelper links the children, every node counts as a leaf.
        return children.size() == 0;
    }

    public ClerkIdInfo getParent() {
        return parent;
    }

    public void setParent(ClerkIdInfo parent) {
        this.parent = parent;
    }

    /**
     * Returns the live list, and TreeHelper adds children into it directly.
     */
    public List<ClerkIdInfo> getChildren() {
        return children;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public boolean isPidEnd() {
        return pidEnd;
    }

    public void setPidEnd(boolean pidEnd) {
        this.pidEnd = pidEnd;
    }
}
