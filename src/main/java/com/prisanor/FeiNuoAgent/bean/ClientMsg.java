/*
 * Holds one client list entry and, at construction, derives a single sort letter from the name for
 * the letter index that the SortModel base class serves. The initial is worked out only in the
 * constructor. setName leaves nameInitial as it was, so callers that rename a client must also
 * call setNameInitial to keep the two in step.
 */
package com.prisanor.FeiNuoAgent.bean;

import com.github.promeg.pinyinhelper.Pinyin;

import java.io.Serializable;
import java.util.regex.Pattern;

import me.zhouzhuo.zzletterssidebar.anotation.Letter;
import me.zhouzhuo.zzletterssidebar.entity.SortModel;

/**
 * 客户列表数据bean
 */
public class ClientMsg extends SortModel implements Serializable{
    private int id;
    @Letter(isSortField = true)
    private String name;
    private String ico;
    private String signature;
    private int permissions;//操作权限
    private String nameInitial;

    public ClientMsg(int id, String name, String ico,String signature, int permissions) {
        this.id = id;
        this.name = name;
        this.ico = ico;
        this.signature=signature;
        // A null name throws here, so the name must be non-null; an empty name gets the catch-all
        // index "#".
        if (name.equals("")){
            nameInitial = "#";
        }else {
            // The first character goes through Pinyin conversion, then the first character of that
            // result is converted again and upper-cased.
            String zimu = Pinyin.toPinyin(name.charAt(0));
            String bb=""+Pinyin.toPinyin(zimu.charAt(0)).toUpperCase().charAt(0);
            // The regex deletes every character outside A to Z, so flag is true only when bb is a
            // capital letter; for example, if the converted character is '3', bb is "3", it is
            // stripped to empty, and nameInitial becomes "#".
            boolean flag=Pattern.compile("[^A-Z]").matcher(bb).replaceAll("").trim().length()>0;
            if (flag){
                 nameInitial = ""+Pinyin.toPinyin(zimu.charAt(0)).toUpperCase().charAt(0);
            }else {
                nameInitial="#";
            }
        }
        this.permissions = permissions;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getNameInitial() {
        return nameInitial;
    }

    public void setNameInitial(String nameInitial) {
        this.nameInitial = nameInitial;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }



    public int getPermissions() {
        return permissions;
    }

    public void setPermissions(int permissions) {
        this.permissions = permissions;
    }
}
