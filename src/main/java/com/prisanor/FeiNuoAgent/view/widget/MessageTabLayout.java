package com.prisanor.FeiNuoAgent.view.widget;

import com.prisanor.FeiNuoAgent.widget.MyTabLayout;

/**
 * 消息页的自定义tab样式: the same tabs as MyTabLayout (addView, setTabSelectedsStyle, ITabLayout).
 */
public class MessageTabLayout extends MyTabLayout {
}
