package com.prisanor.FeiNuoAgent.utils.tree;

/**
 * Raw row of the clerk / manager tree as read from the clerk list: id and parent id (0 = root),
 * name, expand state, shown flag, pidEnd (last child under its parent), content text, type
 * (role 1 金诺 / 2 店员 / 3 店长), head image and tel. TreeHelper turns these rows into ClerkIdInfo
 * nodes.
 */
public class FileBean {

    private int id;
    private int pId;
    private String name;
    private boolean expand;
    private boolean show;
    private boolean pidEnd;
    private String content;
    private int type;
    private String img;
    private String tel;

    public FileBean(int id, int pId, String name, boolean expand, boolean show, boolean pidEnd, String content,
                    int type, String img, String tel) {
        // There are no setters, so a row does not change after it is built.
        this.id = id;
        this.pId = pId;
        this.name = name;
        // expand is only the starting state. TreeHelper also expands every node within
        // defaultExpandLevel.
        this.expand = expand;
        // show only decides the node's icon: true maps to 0 and false maps to -1.
        this.show = show;
        this.pidEnd = pidEnd;
        this.content = content;
        this.type = type;
        this.img = img;
        this.tel = tel;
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

    public boolean isExpand() {
        return expand;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isPidEnd() {
        return pidEnd;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getImg() {
        return img;
    }

    public String getTel() {
        return tel;
    }
}
