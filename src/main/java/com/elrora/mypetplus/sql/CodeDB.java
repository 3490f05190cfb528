/*
 * Stores the ids of used codes in a one-column SQLite table. At load, load() passes every stored
 * id to StaticData.addUseCode. addUseCode() appends one id per call; the table has no uniqueness
 * constraint, so the same id inserted twice gives two rows.
 */
package com.elrora.mypetplus.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrora.mypetplus.data.StaticData;

public class CodeDB extends SQLiteOpenHelper {
    public static final String db_name = "code.db";
    private static CodeDB instance;
    private SQLiteDatabase writableDatabase;

    public CodeDB(Context context, int version) {
        super(context, db_name, null, version);
        writableDatabase = this.getWritableDatabase();
    }

    public static CodeDB getInstance() {
        if (instance == null) {
            instance = new CodeDB(StaticData.context, 1);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table code (id int)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void load() {
        Cursor cursor = writableDatabase.query("code", null, null, null, null
                , null, null, null);
        // The count check only skips the loop; with zero rows, moveToNext would return false
        // anyway.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()){
                com.elrora.mypetplus.game.data.StaticData.addUseCode(cursor.getInt(cursor.getColumnIndex("id")));
            }
        }
        cursor.close();
    }
    public void addUseCode(int id){
        // The transaction is marked successful only if no exception reaches the catch; otherwise
        // the trace is printed and endTransaction closes it without committing.
        writableDatabase.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", id);
            writableDatabase.insert("code", null, contentValues);
            writableDatabase.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            writableDatabase.endTransaction();
        }
    }
}
