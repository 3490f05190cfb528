/*
 * Persists boss progress as a single row of level and remaining life in its own SQLite file.
 * load() copies that row into BossFight's static fields, seeding the row from the first boss
 * definition when the table is empty. updateData() writes new values back to the row with id 0.
 * The helper is a lazily created singleton that opens its writable database once, in the
 * constructor.
 */
package com.elrora.mypetplus.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrora.mypetplus.data.StaticData;
import com.elrora.mypetplus.game.Fight.BossFight;
import com.elrora.mypetplus.game.data.BossJson;

public class BossDB extends SQLiteOpenHelper {
    public static final String db_name = "boss.db";
    private static BossDB instance;
    private SQLiteDatabase writableDatabase;

    public BossDB(Context context, int version) {
        super(context, db_name, null, version);
        writableDatabase = this.getWritableDatabase();
    }

    public static BossDB getInstance() {
        if (instance == null) {
            instance = new BossDB(StaticData.context, 1);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table boss (lv int,id int,life int)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void load() {
        Cursor cursor = writableDatabase.query("boss", null, null, null
                , null, null, null, null);
        // An empty table means first run: the row is inserted with id 0, which is the id that
        // updateData later targets.
        if (cursor.getCount() == 0) {
            // 1级Boss
            BossJson bossJson = com.elrora.mypetplus.game.data.StaticData.bossJsonList.get(0);
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", 0);
            contentValues.put("life", bossJson.life);
            contentValues.put("lv", bossJson.lv);
            writableDatabase.insert("boss", null, contentValues);
            BossFight.lastLife = bossJson.life;
            BossFight.lastLv = bossJson.lv;
        } else {
            // If several rows exist, the last one read sets the static fields.
            while (cursor.moveToNext()) {
                // 获取 boss信息
                BossFight.lastLife = cursor.getInt(cursor.getColumnIndex("life"));
                BossFight.lastLv = cursor.getInt(cursor.getColumnIndex("lv"));
            }
        }
        cursor.close();
    }

    public void updateData(int lv, int life) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("lv", lv);
        contentValues.put("life", life);
        // Only the row with id 0 changes; life and lv are overwritten, and id is left as it is.
        writableDatabase.update("boss", contentValues, "id = ?", new String[]{"0"});
    }
}
