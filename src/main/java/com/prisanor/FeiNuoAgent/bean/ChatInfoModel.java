package com.prisanor.FeiNuoAgent.bean;

/**
 * One chat row. type picks the row layout (1 received, 2 sent, 3 received project card); time is
 * the message time shown above a row when it differs from the previous one.
 */
public class ChatInfoModel {

    /**
     * type and time are public and writable. Writing time directly also changes what getDate
     * returns and so the sort order.
     */
    public int type;
    public String time;
    private String img;
    private String content;
    private String projectName;
    private String clientSName;
    private String phone;
    /**
     * clientSName has no getter; it can be set but not read back.
     */
    private int id;

    public ChatInfoModel(int type, String time, String img, String content, String projectName,
                         String clientSName, String phone, int id) {
        this.type = type;
        this.time = time;
        this.img = img;
        this.content = content;
        this.projectName = projectName;
        this.clientSName = clientSName;
        this.phone = phone;
        this.id = id;
    }

    /**
     * A row as stored in the local chat table: no type and no id.
     */
    public ChatInfoModel(String time, String img, String content, String projectName, String clientSName,
                         String phone) {
        // type is left 0, which matches none of the row layouts 1 to 3, so set it before display.
        // id stays 0.
        this.time = time;
        this.img = img;
        this.content = content;
        this.projectName = projectName;
        this.clientSName = clientSName;
        this.phone = phone;
    }

    /**
     * The message time; rows are sorted on it.
     */
    public String getDate() {
        return time;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getPhone() {
        return phone;
    }

    public int getId() {
        return id;
    }
}
