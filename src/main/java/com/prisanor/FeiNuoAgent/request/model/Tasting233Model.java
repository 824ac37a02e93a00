/*
 * Parses two responses of a tasting-order flow: the result of saving an order, whose shape depends
 * on its type, and a pair of counts. Each method uses only its argument and returns null on any
 * exception.
 */
package com.prisanor.FeiNuoAgent.request.model;

import com.prisanor.FeiNuoAgent.request.contract.Tasting233Contract;
import com.prisanor.FeiNuoAgent.request.entity.NewsavetaseingorderEntity;
import com.prisanor.FeiNuoAgent.request.entity.SelecttaseingcountEntity;

import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class Tasting233Model implements Tasting233Contract.Model {
    private Tasting233Contract.View view;

    public Tasting233Model() {
    }

    public Tasting233Model(Tasting233Contract.View view) {
        this.view = view;
    }

    /**
     * The top-level "type" picks the branch. A value of 1 yields only orderid with a null payment
     * map, 2 also parses the nested "paymap" object, and any other value falls through to the
     * final return null.
     */
    @Override
    public NewsavetaseingorderEntity newsavetaseingorder(String newsavetaseingorder) {
        try {
            JSONObject jsonObj = new JSONObject(newsavetaseingorder);
            int type = JsonParseUtil.getInt(jsonObj, "type");
            if(type == 1){
                int orderid = JsonParseUtil.getInt(jsonObj, "orderid");
                return new NewsavetaseingorderEntity(null, orderid, type);
            }else if (type == 2){
                // getJSONObject throws if "paymap" is missing or is not an object, which sends
                // control to the catch, and the method returns null.
                JSONObject jsonObj1 = jsonObj.getJSONObject("paymap");
                String appid = JsonParseUtil.getStr(jsonObj1, "appid");
                String noncestr = JsonParseUtil.getStr(jsonObj1, "noncestr");
                // The JSON key "package" is a Java keyword, hence the local name packages.
                String packages = JsonParseUtil.getStr(jsonObj1, "package");
                String partnerid = JsonParseUtil.getStr(jsonObj1, "partnerid");
                String prepayid = JsonParseUtil.getStr(jsonObj1, "prepayid");
                String sign = JsonParseUtil.getStr(jsonObj1, "sign");
                String timestamp = JsonParseUtil.getStr(jsonObj1, "timestamp");
                NewsavetaseingorderEntity.PaymapBean paymapBean
                        = new NewsavetaseingorderEntity.PaymapBean(appid, noncestr, packages, partnerid, prepayid, sign, timestamp);
                int orderid = JsonParseUtil.getInt(jsonObj, "orderid");
                return new NewsavetaseingorderEntity(paymapBean, orderid, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public SelecttaseingcountEntity selecttaseingcount(String selecttaseingcount) {
        try {
            JSONObject jsonObj = new JSONObject(selecttaseingcount);
            // Both counts are read as ints from one flat object and passed on unchanged.
            int set_one_cap = JsonParseUtil.getInt(jsonObj, "set_one_cap");
            int remaincount = JsonParseUtil.getInt(jsonObj, "remaincount");
            return new SelecttaseingcountEntity(set_one_cap, remaincount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
