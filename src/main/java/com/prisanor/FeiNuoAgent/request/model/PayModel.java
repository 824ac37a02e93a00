/*
 * Parses a payment-order response into a Pay entity by reading seven string fields from one flat
 * JSON object; only the message argument is used.
 */
package com.prisanor.FeiNuoAgent.request.model;

import com.prisanor.FeiNuoAgent.request.contract.PayContract;
import com.prisanor.FeiNuoAgent.request.entity.Pay;

import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class PayModel implements PayContract.Model {

    private PayContract.View view;

    public PayModel() {
    }

    public PayModel(PayContract.View view) {
        this.view = view;
    }

    @Override
    public Pay apporderpayment(String message) {
        try {
            JSONObject jsonObj=new JSONObject(message);
            String appid=JsonParseUtil.getStr(jsonObj,"appid");
            String noncestr=JsonParseUtil.getStr(jsonObj,"noncestr");
            // The JSON key is "package", which is a Java keyword, so the local is named packages.
            String packages=JsonParseUtil.getStr(jsonObj,"package");
            String partnerid=JsonParseUtil.getStr(jsonObj,"partnerid");
            String prepayid=JsonParseUtil.getStr(jsonObj,"prepayid");
            String sign=JsonParseUtil.getStr(jsonObj,"sign");
            String timestamp=JsonParseUtil.getStr(jsonObj,"timestamp");
            return new Pay(appid, noncestr, packages, partnerid, prepayid, sign, timestamp);
        } catch (Exception e) {
            // A malformed message returns null, so callers must check for null before using the
            // result.
            e.printStackTrace();
            return null;
        }
    }
}
