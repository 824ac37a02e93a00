/*
 * Exposes a single permission name as a string constant for other code to use.
 */
package com.prisanor.FeiNuoAgent;

public final class Manifest {
  public static final class permission {
    /**
     * 自定义第三方推送权限接收权限名
     */
    public static final String FeiNuoAgent = "getui.permission.GetuiService.com.fth.FeiNuoAgent";
  }
}
