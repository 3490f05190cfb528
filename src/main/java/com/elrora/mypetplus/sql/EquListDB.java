/*
 * Mirrors the equipment list in a SQLite table of id, level and use-sort value. load() rebuilds an
 * Equ from each row, appends it to EquList's per-id list, and re-sorts once at the end. addData()
 * inserts one row, and updateData() rewrites rows by id.
 */
package com.elrora.mypetplus.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrora.mypetplus.data.StaticData;
import com.elrora.mypetplus.game.equ.Equ;
import com.elrora.mypetplus.game.equ.EquList;

public class EquListDB extends SQLiteOpenHelper {
    public static final String db_name = "equList.db";
    private static EquListDB instance;
    private SQLiteDatabase writableDatabase;

    public EquListDB(Context context, int version) {
        super(context, db_name, null, version);
        writableDatabase = this.getWritableDatabase();
    }

    public static EquListDB getInstance() {
        if (instance == null) {
            instance = new EquListDB(StaticData.context, 1);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table equList (id int,lv int,useSort int)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * synchronized keeps two concurrent loads on this instance from interleaving their appends
     * into EquList.
     */
    public synchronized void load() {
        Cursor cursor = writableDatabase.query("equList", null, null, null
                , null, null, null, null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int lv = cursor.getInt(cursor.getColumnIndex("lv"));
            int useSort = cursor.getInt(cursor.getColumnIndex("useSort"));
            // useSort is set after construction because the constructor takes only id and level.
            Equ equ = new Equ(id, lv);
            equ.useSort = useSort;
            EquList.instance.getDataListById(id).add(equ);
        }
        cursor.close();
        // Sorting once after the loop avoids a re-sort for each row.
        EquList.instance.updateSort();
    }

    public void addData(Equ equ) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", equ.id);
        contentValues.put("lv", equ.lv);
        contentValues.put("useSort", equ.useSort);
        writableDatabase.insert("equList", null, contentValues);
    }

    public void updateData(Equ equ) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", equ.id);
        contentValues.put("lv", equ.lv);
        contentValues.put("useSort", equ.useSort);
        // The where clause matches on id alone, so every row sharing equ.id receives the same lv
        // and useSort.
        writableDatabase.update("equList", contentValues, "id = ?", new String[]{"" + equ.id});
    }

}
