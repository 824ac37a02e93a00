/*
 * Holds one project entry of a project list as returned by the server, with ids, texts, picture
 * addresses, location ids and a recommend code. All 24 values arrive through one positional
 * constructor and are never changed. Getters expose the id, name, image, three descriptive texts,
 * the recommend code and the reception process text.
 */
package com.prisanor.FeiNuoAgent.request.entity;

/**
 * 项目 (a project of the project list); "stauts" is held as state.
 */
public class Selectprojectpage {

    private int id;
    private String name;
    private int rank;
    private int state;
    private String beizhu;
    private String img;
    private String introduction;
    /**
     * A long, like table_id in ProjectDetails, so keep it long when copying between the two.
     */
    private long table_id;
    private int user_id;
    private String addtime;
    private int count;
    private String type;
    private String title;
    private String picture;
    private int provinceid;
    private int cityid;
    private int areaid;
    private String oldandnewcontent;
    private String distributioncontent;
    private String selling_points;
    private String tv_picture;
    private String ipad_picture;
    /**
     * An int, not a boolean, so callers compare it with a specific code.
     */
    private int recommend;
    /**
     * Plain text read back by getReception_process exactly as stored.
     */
    private String reception_process;

    /**
     * Argument order must match the field order above exactly; many neighbouring parameters share
     * a type, so a swap compiles but stores wrong data.
     */
    public Selectprojectpage(int id, String name, int rank, int state, String beizhu, String img, String introduction, long table_id, int user_id, String addtime, int count, String type, String title, String picture, int provinceid, int cityid, int areaid, String oldandnewcontent, String distributioncontent, String selling_points, String tv_picture, String ipad_picture, int recommend, String reception_process) {
        this.id = id;
        this.name = name;
        this.rank = rank;
        this.state = state;
        this.beizhu = beizhu;
        this.img = img;
        this.introduction = introduction;
        this.table_id = table_id;
        this.user_id = user_id;
        this.addtime = addtime;
        this.count = count;
        this.type = type;
        this.title = title;
        this.picture = picture;
        this.provinceid = provinceid;
        this.cityid = cityid;
        this.areaid = areaid;
        this.oldandnewcontent = oldandnewcontent;
        this.distributioncontent = distributioncontent;
        this.selling_points = selling_points;
        this.tv_picture = tv_picture;
        this.ipad_picture = ipad_picture;
        this.recommend = recommend;
        this.reception_process = reception_process;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getOldandnewcontent() {
        return oldandnewcontent;
    }

    public String getDistributioncontent() {
        return distributioncontent;
    }

    public String getSelling_points() {
        return selling_points;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getReception_process() {
        return reception_process;
    }
}
