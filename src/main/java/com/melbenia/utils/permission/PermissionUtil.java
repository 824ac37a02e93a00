/*
 * Runtime permission names grouped into arrays, meant to be passed together as the varargs of
 * PermissionsActivity.setPermission.
 */
package com.melbenia.utils.permission;

import android.Manifest;

/**
 * 权限组.
 */
public class PermissionUtil {
    public static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS};
}
