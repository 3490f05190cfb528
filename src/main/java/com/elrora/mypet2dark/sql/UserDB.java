/*
 * Keeps the whole player state as one zip string in a single user row with id 0 in user.db. load
 * creates that row from the current User state when the table is empty and restores User from it
 * otherwise. save overwrites the row only while Save_Flag is set, so load has to run first for
 * save to find its row.
 */
package com.elrora.mypet2dark.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrora.mypet2dark.data.StaticData;
import com.elrora.mypet2dark.data.User;

public class UserDB extends SQLiteOpenHelper {
    public static final String db_name="user.db";
    private SQLiteDatabase writableDatabase=getWritableDatabase();
    private static UserDB instance;
    public static UserDB getInstance(){
        // Opened with version 2; an existing version-1 file goes through the empty onUpgrade and
        // keeps its table unchanged.
        if(instance==null) instance=new UserDB(StaticData.context,2);
        return instance;
    }

    public UserDB(Context context, int version) {
        super(context, db_name, null, version);
    }
    /**
     * Starts false, so save writes nothing until some other code sets it.
     */
    public static boolean Save_Flag=false;
    public void load(){
        Cursor cursor=writableDatabase.query("user",null,null,null,null, null, null, null);
        if(cursor.getCount()==0){//新号
            ContentValues values=new ContentValues();
            values.put("data",User.getInstance().getZipString());
            values.put("id",0);
            writableDatabase.insert("user",null,values);
        }else{
            cursor.moveToFirst();
            User.getInstance().setByZipString(cursor.getString(cursor.getColumnIndex("data")));
        }
        cursor.close();
    }

    public void save(){
        if(Save_Flag){
            ContentValues values=new ContentValues();
            values.put("data",User.getInstance().getZipString());
            writableDatabase.update("user",values,"id = ?",new String[]{"0"});
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql_create="create table "+"user"+" (" +
                "data string,"+
                "id int)";
        db.execSQL(sql_create);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
