package com.prisanor.FeiNuoAgent.request.contract;

import com.prisanor.FeiNuoAgent.request.entity.GetClerkInfo232Entity;
import com.prisanor.FeiNuoAgent.request.entity.GetClerkList232Entity;
import com.prisanor.FeiNuoAgent.request.entity.GetShopownerListEntity;
import com.prisanor.FeiNuoAgent.utils.tree.FileBean;

import java.util.List;

/**
 * The Presenter's five requests match the five addresses in ClerkManagementConfig, and each result
 * comes back through the View method of the same name.
 */
public interface ClerkManagementContract {
    interface View {
        void showDialog();

        void concealDialog();

        /**
         * 店员列表
         * @param getClerkList232Entity
         */
        void get_clerk_list_232(GetClerkList232Entity getClerkList232Entity);

        /**
         * 店员信息
         * @param getClerkInfo232Entity
         */
        void get_clerk_info_232(GetClerkInfo232Entity getClerkInfo232Entity);

        /**
         * 店主列表
         * @param getShopownerListEntity
         */
        void get_shopowner_list(List<GetShopownerListEntity> getShopownerListEntity);

        /**
         * 编辑店员
         * @param isTrue
         */
        void update_clerk_232(boolean isTrue);

        /**
         * 添加店员
         * @param isTrue
         */
        void save_clerk_232(boolean isTrue);

        /**
         * 设置区域数据
         * @param fileBeans
         */
        void getFileBeans(List<FileBean> fileBeans);
    }

    /**
     * Model declares no methods; data parsing is not routed through it.
     */
    interface Model {
        GetClerkList232Entity get_clerk_list_232(String string);
        List<FileBean> getFileBeans(String jsonArray);
        GetClerkInfo232Entity get_clerk_info_232(String string);
        List<GetShopownerListEntity> get_shopowner_list(String string);
    }

    interface Presenter {
        /**
         * 店员列表
         * @param projectId
         */
        void get_clerk_list_232(int projectId);

        /**
         * 店员信息
         * @param id
         */
        void get_clerk_info_232(int id);

        /**
         * 店主列表
         * @param projectId
         */
        void get_shopowner_list(int projectId);

        /**
         * 编辑店员
         * @param id
         * @param cityId
         * @param gender
         * @param leaderId
         * @param name
         */
        void update_clerk_232(int id,int cityId,int gender,int leaderId,String name);

        /**
         * 添加店员
         * @param cityId
         * @param mobilePhone
         * @param name
         * @param idCard
         * @param gender
         * @param leaderId
         */
        void save_clerk_232(int cityId,String mobilePhone,String name,String idCard,int gender,int leaderId);

    }
}
