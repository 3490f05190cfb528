/*
 * Stores per-species soul, star and luck levels plus a packed group attribute for each PetJson
 * template. load seeds one row per template from the wild, sprite and dragon lists when the table
 * is empty, and otherwise copies each stored row back onto the template fetched by id. addData
 * inserts a template's current values and updateData rewrites them by id, so the PetJson objects
 * hold the live values and the table their saved state.
 */
package com.elrora.mypetplus.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrora.mypetplus.data.StaticData;
import com.elrora.mypetplus.game.data.PetJson;

public class SoulStarListDB extends SQLiteOpenHelper {
    public static final String db_name = "soulStar.db";
    private static SoulStarListDB instance;

    private SQLiteDatabase writableDatabase;

    public SoulStarListDB(Context context, int version) {
        super(context, db_name, null, version);
        writableDatabase = getWritableDatabase();
    }

    /**
     * Lazily created at version 1 from StaticData.context, which must be set before the first
     * call.
     */
    public static SoulStarListDB getInstance() {
        if (instance == null) {
            instance = new SoulStarListDB(StaticData.context, 1);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql = "create table soulStarList (" +
                "id int," +
                "soulLv int," +
                "starLv int," +
                "luckLv int," +
                "group_attr string" +
                ")";
        sqLiteDatabase.execSQL(sql);
    }

    public void load() {
        Cursor cursor = writableDatabase.query("soulStarList",
                null,
                null, null, null, null, null, null);

        if (cursor.getCount() == 0) {
            // The game-data StaticData is named in full because this file imports a different
            // StaticData class with the same simple name.
            for (PetJson pet : com.elrora.mypetplus.game.data.StaticData.getWildDataList()) {
                addData(pet);
            }
            for (PetJson pet : com.elrora.mypetplus.game.data.StaticData.getSpriteDataList()) {
                addData(pet);
            }
            for (PetJson pet : com.elrora.mypetplus.game.data.StaticData.getDragonDataList()) {
                addData(pet);
            }
        } else {
            // Stored values overwrite the template's fields in place; templates with no row keep
            // whatever values they already had.
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int starLv = cursor.getInt(cursor.getColumnIndex("starLv"));
                int soulLv = cursor.getInt(cursor.getColumnIndex("soulLv"));
                int luckLv = cursor.getInt(cursor.getColumnIndex("luckLv"));

                PetJson petJson = com.elrora.mypetplus.game.data.StaticData.getPetJson(id);
                petJson.starLv = starLv;
                petJson.soulLv = soulLv;
                petJson.luckLv = luckLv;
                // group_attr is restored from the same zip string form that addData and updateData
                // write.
                petJson.group_attr.setByZipString(cursor.getString(cursor.getColumnIndex("group_attr")));
            }
        }
        cursor.close();
    }

    public void addData(PetJson pet) {
        writableDatabase.beginTransaction();
        try {
            ContentValues values = new ContentValues();

            values.put("id", pet.petId);
            values.put("soulLv", pet.soulLv);
            values.put("starLv", pet.starLv);
            values.put("luckLv", pet.luckLv);
            values.put("group_attr", pet.group_attr.getZipString());

            writableDatabase.insert("soulStarList", null, values);
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writableDatabase.endTransaction();
        }
    }

    /**
     * Unlike addData, this runs without an explicit transaction; rows are matched by id, and if
     * none matches nothing is written and no row is added.
     */
    public void updateData(PetJson pet) {
        ContentValues values = new ContentValues();
        values.put("id", pet.petId);
        values.put("soulLv", pet.soulLv);
        values.put("starLv", pet.starLv);
        values.put("luckLv", pet.luckLv);
        values.put("group_attr", pet.group_attr.getZipString());

        writableDatabase.update("soulStarList", values, "id = ?", new String[]{pet.petId + ""});
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
