/*
 * Resolves a contact URI into the contact's display name and first phone number. It runs two
 * queries through one ContentResolver: the first reads DISPLAY_NAME and _ID from the contact row,
 * and the second selects phone rows whose CONTACT_ID equals that _ID.
 */
package com.prisanor.FeiNuoAgent.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

public class ContactsUtil {

    /**
     * 通过Uri获取手机通讯录联系人
     * @param uri
     * return ret[0]:联系人姓名  ret[1]:联系人电话
     */
    public static String[] getPhoneContacts(Uri uri, Context context) {
        String[] contact = new String[2];
        ContentResolver resolver = context.getContentResolver();
        //uri.getDataa:content://com.android.contacts/contacts/1976
        Cursor cursor = resolver.query(uri, null, null,null,null);
        // A null cursor makes the method return null instead of an array, so callers must check
        // both the array and each of its two entries.
        if (cursor != null){
            cursor.moveToFirst();
            //姓名
            contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            //电话
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
                    null,
                    null);
            if (phones != null){
                // With no phone row the number slot stays null; with several, only the first row's
                // number is used.
                if (phones.moveToFirst()) {
                    contact[1] = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                }
                phones.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }
}
