/*
 * Stores luck levels and group attributes in the luckGroup table of luckGroup.db, with one global
 * row under id 0 and one row per pet id. On the first load the table is empty, so load seeds the
 * global row and then a row for each pet in the wild, sprite and dragon lists. Later loads copy
 * each row back into PetJson's static fields (id 0) or the matching pet's instance fields. Passing
 * null to addData or updateData targets the global row.
 */
package com.elrora.mypet2dark.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrora.mypet2dark.data.StaticData;
import com.elrora.mypet2dark.game.data.PetJson;

public class LuckGroupDB extends SQLiteOpenHelper {
    public static final String db_name = "luckGroup.db";
    private static LuckGroupDB instance;
    private SQLiteDatabase writableDatabase;

    public LuckGroupDB(Context context, int version) {
        super(context, db_name, null, version);
        writableDatabase = getWritableDatabase();
    }

    //单例
    public static LuckGroupDB getInstance() {
        if (instance == null) {
            instance = new LuckGroupDB(StaticData.context, 1);
        }
        return instance;
    }

    //读取
    public void load() {
        Cursor cursor = writableDatabase.query("luckGroup", null, null, null, null, null, null, null);
        //表为空时初始化
        if (cursor.getCount() == 0) {
            //添加全局加成
            addData(null);
            // The fully qualified name separates the game data StaticData, which holds the pet
            // lists, from the imported StaticData that supplies the context.
            for (PetJson petJson : com.elrora.mypet2dark.game.data.StaticData.wildDataList) {
                petJson.update();//生成一次
                addData(petJson);
            }
            for (PetJson petJson : com.elrora.mypet2dark.game.data.StaticData.spriteDataList) {
                petJson.update();//生成一次
                addData(petJson);
            }
            for (PetJson petJson : com.elrora.mypet2dark.game.data.StaticData.dragonDataList) {
                petJson.update();//生成一次
                addData(petJson);
            }
        } else {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                // Id 0 is reserved for the global row, so no pet row may use petId 0.
                if (id == 0) {
                    //全局加成
                    PetJson.luck_lv = cursor.getInt(cursor.getColumnIndex("luckLv"));
                    PetJson.group_attr.setByZipString(cursor.getString(cursor.getColumnIndex("group_attr")));
                } else {
                    // Every stored pet id must resolve through getPetJson; the result is used
                    // without a null check.
                    PetJson petJson = com.elrora.mypet2dark.game.data.StaticData.getPetJson(id);
                    petJson.luckLv = cursor.getInt(cursor.getColumnIndex("luckLv"));
                    petJson.group.setByZipString(cursor.getString(cursor.getColumnIndex("group_attr")));
                    // update runs after luckLv and group are restored, so derived values reflect
                    // the saved state.
                    petJson.update();
                }
            }
        }
        cursor.close();
    }

    //添加
    public void addData(PetJson petJson) {
        writableDatabase.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();
            if (petJson == null) {
                contentValues.put("id", 0);
                contentValues.put("group_attr", PetJson.group_attr.getZipString());
                contentValues.put("luckLv", PetJson.luck_lv);
            } else {
                contentValues.put("id", petJson.petId);
                contentValues.put("group_attr", petJson.group.getZipString());
                contentValues.put("luckLv", petJson.luckLv);
            }
            writableDatabase.insert("luckGroup", null, contentValues);
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writableDatabase.endTransaction();
        }
    }

    //更新
    public void updateData(PetJson petJson) {
        ContentValues contentValues = new ContentValues();
        if (petJson == null) {
            contentValues.put("group_attr", PetJson.group_attr.getZipString());
            contentValues.put("luckLv", PetJson.luck_lv);
            // update changes only existing rows and never inserts; the seeding in load is what
            // guarantees a row exists for id 0 and for each listed pet.
            writableDatabase.update("luckGroup", contentValues, "id = ?", new String[]{"0"});
        } else {
            contentValues.put("group_attr", petJson.group.getZipString());
            contentValues.put("luckLv", petJson.luckLv);
            writableDatabase.update("luckGroup", contentValues, "id = ?", new String[]{petJson.petId + ""});
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table luckGroup (id int,luckLv int,group_attr string)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
