/*
 * The Model declares no methods, so both View callbacks take the raw result string with a flag or
 * code rather than a parsed entity. The method names match the projectbpm endpoints in ClerkSaUri.
 */
package com.prisanor.FeiNuoAgent.request.contract;

/**
 * 自由出行
 */
public interface FreeTravel233Contract {
    interface View {
        void showDialog();
        void concealDialog();
        void is_rep_sign(boolean request,String str);
        void set_user_apply_chief_233(int request,String result);
    }

    interface Model {}

    interface Presenter {
        void is_rep_sign(int userId,String mobilePhone);
        void set_user_apply_chief_233(int proId,int userId,String mobilePhone);
    }
}
