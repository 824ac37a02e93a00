/*
 * Sends content with a source for a user and project, and the View gets back only an integer code.
 */
package com.prisanor.FeiNuoAgent.request.contract;

public interface WriteMessageContract {

    interface View {
        void showDialog();

        void concealDialog();

        void selecttrends(int code);

    }

    interface Model {}

    interface Presenter {
        void selecttrends(int userId,int projectId,String content,int source);
    }
}
