/*
 * Opens dbBadge.db at version 2 and, on first creation, builds a Badge table with an autoincrement
 * id plus name and number text columns. The given Context is also kept in a field.
 */
package com.prisanor.FeiNuoAgent.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prisanor.FeiNuoAgent.bean.makeAnAppointment.StudyGroupBean;

public class StudyGroupHelper extends SQLiteOpenHelper {

    Context context;

    public StudyGroupHelper(Context context) {
        super(context, "dbBadge.db", null, 2);
        this.context = context;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the file is first created, so edits here do not reach devices that
        // already have it.
        sqLiteDatabase.execSQL("create table Badge(_id integer primary key autoincrement,name varchar(100),number varchar(15))");
    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public void groupSaveAndAmount(SQLiteDatabase db, StudyGroupBean studyGroupBean) {
    }
}
