/*
 * Keeps saved player records in SQLite as a uuid plus an encoded code string. load passes each
 * stored code to QueueData.load, and the add, remove and update methods each write one QueueData
 * matched by its uuid, inside their own transaction that prints errors and does not rethrow them.
 * A shared helper from getInstance holds the single writable handle opened in the constructor.
 */
package com.elrora.mypetplus.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrora.mypetplus.data.StaticData;
import com.elrora.mypetplus.game.data.QueueData;

public class PlayerDB extends SQLiteOpenHelper {
    private static PlayerDB instance;

    public static final String db_name = "player.db";

    private SQLiteDatabase writableDatabase;

    public PlayerDB(Context context, int version) {
        super(context, db_name, null, version);
        writableDatabase = getWritableDatabase();
    }

    /**
     * Lazily creates the helper at version 1 from StaticData.context, which must be set before the
     * first call; later calls return the same object.
     */
    public static PlayerDB getInstance() {
        if (instance == null) {
            instance = new PlayerDB(StaticData.context, 1);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql = "create table player (" +
                "uuid string," +
                "code string" +
                ")";
        sqLiteDatabase.execSQL(sql);
    }

    public void load() {
        // Reads every row with no filter; only the code column is used, and rebuilding each player
        // is left to QueueData.load.
        Cursor cursor = writableDatabase.query("player", null,
                null, null, null, null, null, null);
        if(cursor.getCount() > 0){
            while (cursor.moveToNext()) {
                String code = cursor.getString(cursor.getColumnIndex("code"));
                QueueData.load(code);
            }
        }

        cursor.close();
    }

    /**
     * Inserts without checking for an existing uuid, so each player should be added once; a
     * failure is printed, not rethrown, and the insert is rolled back.
     */
    public void addPlayer(QueueData player) {
        writableDatabase.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("uuid", player.uuid);
            values.put("code", player.codeStr);
            writableDatabase.insert("player", null, values);
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writableDatabase.endTransaction();
        }
    }

    public void removePlayer(QueueData player) {
        writableDatabase.beginTransaction();
        try {
            writableDatabase.delete("player", "uuid = ?", new String[]{player.uuid + ""});
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writableDatabase.endTransaction();
        }
    }

    /**
     * Replaces the code of every row carrying the player's uuid; if none matches, nothing changes
     * and no row is added.
     */
    public void updateData(QueueData player) {
        writableDatabase.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("code", player.codeStr);
            values.put("uuid", player.uuid);

            writableDatabase.update("player", values, "uuid = ?", new String[]{player.uuid + ""});
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writableDatabase.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
