/*
 * Standalone contract that does not extend BaseIView and declares only a setError callback taking
 * a message.
 */
package com.prisanor.FeiNuoAgent.i_view;

public interface IBaseMeet {
    void setError(String msg);
}
