/*
 * Empty contract, so implementers need only the BaseIView loading, toast, context and error
 * methods.
 */
package com.prisanor.FeiNuoAgent.i_view;

import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface IActView extends BaseIView {
}
