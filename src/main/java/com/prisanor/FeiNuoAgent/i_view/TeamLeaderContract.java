/*
 * Groups three nested contracts: View receives results, Presenter issues requests, and Model is
 * empty. Every Presenter method but orderpaymentleadstaff has a View callback of the same name.
 * View does not extend BaseIView and declares its own loading and dialog hooks.
 */
package com.prisanor.FeiNuoAgent.i_view;

import com.prisanor.FeiNuoAgent.bean.teamleader.TeamLeaderAlreadyInfobean;
import com.prisanor.FeiNuoAgent.request.entity.Pay;
import com.prisanor.FeiNuoAgent.util.parse_util.SelectagencysubordinateEntity;
import com.prisanor.FeiNuoAgent.util.parse_util.SelectleadstaffEntity;

import java.util.List;

/**
 * 功能：团队长注册支付
 */

public interface TeamLeaderContract {
    interface View {
        void showLoading();
        void hideLoading();
        void showDialog();
        void concealDialog();
        void selectleadstaff(List<SelectleadstaffEntity> entity);
        void selectagencysubordinate(SelectagencysubordinateEntity entity);
        void selectregistredleadstaff(List<TeamLeaderAlreadyInfobean> entity);
        void saveorderleadstaff(Pay entity);
        void saveorderleadstaffzero(Pay entity);
    }
    /**
     * Empty, so no model methods are part of this contract.
     */
    interface Model {
    }
    interface Presenter {
     void  selectleadstaff(int agentID);
     void  selectagencysubordinate(int customerid,int page);
     void  selectregistredleadstaff(int agentID, int customerid);
     /**
      * saveorderleadstaff and saveorderleadstaffzero take identical parameters, and each has its
      * own View callback that receives a Pay entity.
      */
     void  saveorderleadstaff(String name, int agentID, int generalid, String phone,String idnegative, int leadstaffID,int provinceId,int flag);
     void  saveorderleadstaffzero(String name, int agentID, int generalid, String phone,String idnegative, int leadstaffID,int provinceId,int flag);
     void  orderpaymentleadstaff(int orderid);
    }
}
