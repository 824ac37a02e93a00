/*
 * Read-only user record from login: the constructor sets all eleven fields, and getters expose
 * every field except code and reason, which are only visible through toString.
 */
package com.prisanor.FeiNuoAgent.bean.login;

/**
 * 登录返回的用户信息 (the login reply's "retvalue").
 */
public class LoginBean {

    private int id;
    private String tel;
    private String img;
    private String name;
    private String imei;
    private int provinceid;
    private int cityid;
    private int areaid;
    private int usergroup;
    private int code;
    private String reason;

    /**
     * Order matters: imei comes before the three region ids here, whereas UserInfoBean.UserBean
     * takes it last, so copying between the two by position mixes them up.
     */
    public LoginBean(int id, String tel, String img, String name, String imei, int provinceid, int cityid,
                     int areaid, int usergroup, int code, String reason) {
        this.id = id;
        this.tel = tel;
        this.img = img;
        this.name = name;
        this.imei = imei;
        this.provinceid = provinceid;
        this.cityid = cityid;
        this.areaid = areaid;
        this.usergroup = usergroup;
        this.code = code;
        this.reason = reason;
    }

    public int getId() {
        return id;
    }

    public String getTel() {
        return tel;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getImei() {
        return imei;
    }

    public int getProvinceid() {
        return provinceid;
    }

    public int getCityid() {
        return cityid;
    }

    public int getAreaid() {
        return areaid;
    }

    public int getUsergroup() {
        return usergroup;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints are not, for example id=7, tel='...'; a
        // null String prints as 'null' inside the quotes.
        return "LoginBean{" +
                "id=" + id +
                ", tel='" + tel + '\'' +
                ", img='" + img + '\'' +
                ", name='" + name + '\'' +
                ", imei='" + imei + '\'' +
                ", provinceid=" + provinceid +
                ", cityid=" + cityid +
                ", areaid=" + areaid +
                ", usergroup=" + usergroup +
                ", code=" + code +
                ", reason='" + reason + '\'' +
                '}';
    }
}
