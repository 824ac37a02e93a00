/*
 * Extends the home base activity and gives empty bodies to each project-detail contract callback,
 * so subclasses override only the results they display. It also replaces showDialog and
 * concealDialog with empty bodies, so those two calls no longer touch the loading dialog, while
 * showLoading and hideLoading still do.
 */
package com.prisanor.FeiNuoAgent.view;

import com.prisanor.FeiNuoAgent.request.contract.ProjectDetailsContract;
import com.prisanor.FeiNuoAgent.request.entity.ProjectDetails;
import com.prisanor.FeiNuoAgent.request.entity.Selecthousetype;
import com.prisanor.FeiNuoAgent.request.entity.Selectrendering;
import com.prisanor.FeiNuoAgent.request.entity.Selecttrends;
import com.prisanor.FeiNuoAgent.request.entity.Selectvideo;
import com.prisanor.FeiNuoAgent.request.entity.Selectzonebit;
import com.prisanor.FeiNuoAgent.request.entity.TypeMassage;

import java.util.ArrayList;
import java.util.List;

public class ProjectDetailsBase extends HomeBaseActivity implements ProjectDetailsContract.View {

    /**
     * Empty default for the project detail result; subclasses fill in the display.
     */
    @Override
    public void projectdetile(ProjectDetails result) {

    }

    @Override
    public void selecttrends(Selecttrends result) {

    }

    @Override
    public void selectzonebit(ArrayList<Selectzonebit> zoneBits) {

    }

    @Override
    public void selectrendering(Selectrendering rendering) {

    }

    @Override
    public void selectvideo(Selectvideo selectvideo) {

    }

    @Override
    public void selecthousetype(Selecthousetype selecthousetype) {

    }

    @Override
    public void typemassage(List<TypeMassage> result) {

    }

    /**
     * Overrides the inherited version with an empty body, so showDialog in this class and its
     * subclasses shows nothing unless they override it again.
     */
    @Override
    public void showDialog() {

    }

    /**
     * Likewise does nothing here; hideLoading remains the inherited way to dismiss the loading
     * dialog.
     */
    @Override
    public void concealDialog() {

    }
}
