package com.prisanor.FeiNuoAgent.view.activity;

/**
 * 说明页: the same screen as DynamicDetailsActivity, which renders the "projectDynamicBean" HTML under
 * the "page" title.
 */
public class DescriptionH5Activity extends DynamicDetailsActivity {
}
