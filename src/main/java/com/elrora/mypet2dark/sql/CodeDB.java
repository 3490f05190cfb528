/*
 * Records redeemed code ids in the code table of code.db. isUse reports whether an id is already
 * stored, and addUseCode stores a new one. The singleton opens one writable handle from
 * StaticData.context.
 */
package com.elrora.mypet2dark.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrora.mypet2dark.data.StaticData;

public class CodeDB extends SQLiteOpenHelper {
    public static final String db_name="code.db";
    private SQLiteDatabase writableDatabase;
    private static CodeDB instance;

    public CodeDB(Context context, int version) {
        super(context, db_name, null, version);
        writableDatabase=getWritableDatabase();
    }

    public static CodeDB getInstance() {
        if (instance == null) {
            instance=new CodeDB(StaticData.context,1);
        }
        return instance;
    }

    //是否已经使用过了
    public boolean isUse(int id) {
        boolean result=false;
        // The method reads every row and compares ids in Java rather than filtering in the query;
        // it stops at the first match, and an empty table gives false.
        Cursor cursor=writableDatabase.query("code",null,null,null,null,null,null,null);
        if (cursor.getCount()>0) {
            while (cursor.moveToNext()) {
                if (id==cursor.getInt(cursor.getColumnIndex("id"))) {
                    result=true;break;
                }
            }
        }
        cursor.close();
        return result;
    }

    //添加兑换过的兑换码
    public void addUseCode(int id) {
        // addUseCode does not check for an existing id, so calling it twice stores duplicate rows;
        // isUse still answers correctly because it only needs one match. If an error occurs before
        // setTransactionSuccessful, the insert is rolled back and the stack trace is printed.
        writableDatabase.beginTransaction();
        try {
            ContentValues contentValues=new ContentValues();
            contentValues.put("id",id);
            writableDatabase.insert("code",null,contentValues);
            writableDatabase.setTransactionSuccessful();
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            writableDatabase.endTransaction();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table code (id int)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
