/*
 * Keeps chat-style rows in one SQLite table named relatedContent, inside the file
 * chatInfoModel.db. It can insert a content value only if no row has it yet, wipe every row, or
 * read back the rows whose identifying column equals a given number. Each method takes its
 * SQLiteDatabase from the caller, so the caller picks readable or writable access and manages that
 * handle.
 */
package com.prisanor.FeiNuoAgent.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.prisanor.FeiNuoAgent.bean.ChatInfoModel;

import java.util.ArrayList;
import java.util.List;

public class ChatSQLiteHelper extends SQLiteOpenHelper {
    public ChatSQLiteHelper(Context context) {
        // Schema version 2. onUpgrade does nothing, so raising this number leaves an existing
        // table's columns as they are.
        super(context, "chatInfoModel.db", null, 2);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the database file does not exist yet. SQLite does not enforce the
        // varchar(50) lengths, so longer text is stored whole.
        sqLiteDatabase.execSQL("create table relatedContent(_id integer primary key autoincrement,identifying integer,time varchar(50),ico varchar(50),content varchar(50),projectName varchar(50),clientSName varchar(50),phoneNumber varchar(50))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    //数据库操作
    public void tagsNumberCumulativ(SQLiteDatabase db, ChatInfoModel chatInfoModel) {
        // The loop below only checks whether at least one row came back with this exact content.
        Cursor cursor2 = db.rawQuery("select * from relatedContent where content = ?", new String[]{chatInfoModel.getContent()});
        //存在数据才返回true
        boolean result2 = false;
        while (cursor2.moveToNext()) {
            result2 = true;
        }

        if (!result2) {
            // Only the content column is filled; _id comes from autoincrement and the other
            // columns stay NULL. For example, saving "hi" twice leaves one row.
            db.execSQL("insert into relatedContent (content) values (?)", new Object[]{chatInfoModel.getContent()});
        }
    }

    /**
     * 删除所有记录
     */
    public void delete(SQLiteDatabase db) {
        // Removes rows but keeps the table, so later inserts go into the same schema.
        db.execSQL("delete from relatedContent");
    }

    /**
     * 查找
     */
    public List<ChatInfoModel> query(SQLiteDatabase db, int identifying) {
        List<ChatInfoModel> list = new ArrayList<ChatInfoModel>();
        try {
            // The number is bound as a string argument. Rows whose identifying is NULL are never
            // matched.
            Cursor cursor = db.rawQuery("select * from relatedContent where identifying = ?", new String[]{String.valueOf(identifying)});
            while (cursor.moveToNext()) {
                int identifyingA = cursor.getInt(cursor.getColumnIndex("identifying"));

                String timeA = cursor.getString(cursor.getColumnIndex("time"));
                String icoA = cursor.getString(cursor.getColumnIndex("ico"));
                String contentA = cursor.getString(cursor.getColumnIndex("content"));
               String projectNameA = cursor.getString(cursor.getColumnIndex("projectName"));
                String clientSNameA = cursor.getString(cursor.getColumnIndex("clientSName"));
                String phoneNumberA = cursor.getString(cursor.getColumnIndex("phoneNumber"));

                list.add(new ChatInfoModel(timeA, icoA, contentA,projectNameA,clientSNameA,phoneNumberA));
                Log.i("TagsSQLiteOpenHelper", "时间：" + timeA + "，头像：" + icoA + "，内容：" + contentA);
            }
            Log.i("TagsSQLiteOpenHelper", "总数：" + list.size());
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }
}
