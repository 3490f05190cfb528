/*
 * Keeps one user record in a SQLite table and copies it to and from the User singleton. load reads
 * the first row into User's fields, or inserts a row built from User's current fields when the
 * table is empty, then calls User.startAddEnergy and starts a thread running save. save loops
 * forever, writing User's fields back once a second to rows whose id column is 0. The database is
 * opened by the field initializers during construction, so getInstance needs StaticData.context
 * set before its first call.
 */
package com.elrora.mypetplus.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrora.mypetplus.data.StaticData;
import com.elrora.mypetplus.data.User;

import java.util.Calendar;

public class UserDB extends SQLiteOpenHelper {

    public final static String db_name = "user.db";

    private static UserDB instance;

    /**
     * Field initializers run after the super constructor, so the helper already has its context,
     * name and version here; opening the database at this point triggers onCreate or onUpgrade.
     */
    private SQLiteDatabase writableDatabase = getWritableDatabase();
    private SQLiteDatabase readDatabase = getReadableDatabase();

    public UserDB(Context context, int version) {
        super(context, db_name, null, version);
    }

    public static UserDB getInstance() {
        if (instance == null) {
            // Version 2 is the schema that includes isFirst; a database stored at version 1 is
            // migrated by onUpgrade.
            instance = new UserDB(StaticData.context, 2);
        }
        return instance;
    }

    public void load() {
        // All rows are fetched, but only the first one is read below.
        Cursor cursor = writableDatabase.query("user", null, null, null, null, null, null, null);
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            User.getInstance().startDayStr = cursor.getString(cursor.getColumnIndex("startDayStr"));
            User.getInstance().queueName = cursor.getString(cursor.getColumnIndex("queueName"));
            String userStr = cursor.getString(cursor.getColumnIndex("userType"));
            // The stored text is matched against each UserType's name; with no match, userType
            // keeps whatever value User already had.
            for (User.UserType userType : User.UserType.values()) {
                if (userType.name.equals(userStr)) {
                    User.getInstance().userType = userType;
                    break;
                }
            }
            User.getInstance().uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            // getColumnIndex returns -1 when the column is absent, so level then falls back to 0
            // instead of being read.
            if (cursor.getColumnIndex("level") != -1) {
                User.getInstance().level = cursor.getInt(cursor.getColumnIndex("level"));
            } else {
                User.getInstance().level = 0;
            }
            // isFirst is stored as an integer, so any positive value reads as true.
            User.getInstance().isFirst = cursor.getInt(cursor.getColumnIndex("isFirst")) > 0;
            User.getInstance().lv = cursor.getInt(cursor.getColumnIndex("lv"));
            User.getInstance().exp = cursor.getInt(cursor.getColumnIndex("exp"));
            User.getInstance().energy = cursor.getInt(cursor.getColumnIndex("energy"));
            User.getInstance().sumSignDay = cursor.getInt(cursor.getColumnIndex("sumSignDay"));
            User.getInstance().coin = cursor.getInt(cursor.getColumnIndex("coin"));
            User.getInstance().speedDay = cursor.getInt(cursor.getColumnIndex("speedDay"));
            User.getInstance().equCard = cursor.getInt(cursor.getColumnIndex("equCard"));
            User.getInstance().maxEquScore = cursor.getInt(cursor.getColumnIndex("maxEquScore"));
            User.getInstance().mKey = cursor.getInt(cursor.getColumnIndex("mKey"));
            User.getInstance().outPetIds = cursor.getString(cursor.getColumnIndex("outPetIds"));
            User.getInstance().id = cursor.getInt(cursor.getColumnIndex("id"));
            User.getInstance().lastGameTime = cursor.getLong(cursor.getColumnIndex("lastGameTime"));
            User.getInstance().update();
        } else {
            ContentValues contentValues = new ContentValues();
            // With no stored row, the User's current values seed the table, so the first save has
            // a row to update.
            contentValues.put("isFirst", User.getInstance().isFirst);
            contentValues.put("uuid", User.getInstance().uuid);
            contentValues.put("level", User.getInstance().level);
            contentValues.put("startDayStr", User.getInstance().startDayStr);
            contentValues.put("queueName", User.getInstance().queueName);
            contentValues.put("userType", User.getInstance().userType.name);
            contentValues.put("lv", User.getInstance().lv);
            contentValues.put("exp", User.getInstance().exp);
            contentValues.put("energy", User.getInstance().energy);
            contentValues.put("sumSignDay", User.getInstance().sumSignDay);
            contentValues.put("coin", User.getInstance().coin);
            contentValues.put("speedDay", User.getInstance().speedDay);
            contentValues.put("equCard", User.getInstance().equCard);
            contentValues.put("maxEquScore", User.getInstance().maxEquScore);
            contentValues.put("mKey", User.getInstance().mKey);
            contentValues.put("outPetIds", User.getInstance().outPetIds);
            contentValues.put("id", User.getInstance().id);
            contentValues.put("lastGameTime", User.getInstance().lastGameTime);
            User.getInstance().update();
            writableDatabase.insert("user", null, contentValues);
        }
        cursor.close();
        // Energy accrual starts only after User has been filled from the table or has seeded it.
        User.startAddEnergy();
        // save never returns, so it gets its own thread; each call to load starts another such
        // loop.
        new Thread(this::save).start();
    }

    /**
     * Clears isFirst on the row with id 0; any exception is printed and swallowed, so callers get
     * no signal of failure.
     */
    public void first() {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("isFirst", false);
            writableDatabase.update("user", contentValues, "id = ?", new String[]{"0"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each pass sleeps one second, then writes only when User.isSafe is set, so no snapshot is
     * stored while that flag is false.
     */
    public void save() {
        while (true) {
            try {
                Thread.sleep(1000);
                if (User.isSafe) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("isFirst", User.getInstance().isFirst);
                    contentValues.put("uuid", User.getInstance().uuid);
                    contentValues.put("level", User.getInstance().level);
                    contentValues.put("startDayStr", User.getInstance().startDayStr);
                    contentValues.put("queueName", User.getInstance().queueName);
                    contentValues.put("userType", User.getInstance().userType.name);
                    contentValues.put("lv", User.getInstance().lv);
                    contentValues.put("exp", User.getInstance().exp);
                    contentValues.put("energy", User.getInstance().energy);
                    contentValues.put("sumSignDay", User.getInstance().sumSignDay);
                    contentValues.put("coin", User.getInstance().coin);
                    contentValues.put("speedDay", User.getInstance().speedDay);
                    contentValues.put("equCard", User.getInstance().equCard);
                    contentValues.put("maxEquScore", User.getInstance().maxEquScore);
                    contentValues.put("mKey", User.getInstance().mKey);
                    contentValues.put("outPetIds", User.getInstance().outPetIds);
                    contentValues.put("id", User.getInstance().id);
                    // lastGameTime is stamped with the current wall-clock time on every save
                    // rather than taken from User's field.
                    contentValues.put("lastGameTime", Calendar.getInstance().getTimeInMillis());
                    writableDatabase.update("user", contentValues, "id = ?", new String[]{"0"});
                }
            } catch (Exception e) {
                // The catch is inside the loop, so an exception, including an interrupt during
                // sleep, is logged and the loop goes on.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the database file does not yet exist, so it creates the full current
        // schema, isFirst included; id is a plain column with no key, so duplicate ids are not
        // prevented.
        sqLiteDatabase.execSQL("create table user (uuid string," +
                "isFirst int," +
                "level int, startDayStr string, queueName string," +
                "userType string, lv int, exp int, energy int, sumSignDay int, coin int, speedDay int, equCard int," +
                "maxEquScore int,mKey int,outPetIds string,id int,lastGameTime long)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Only a database at version 1 is altered, by adding the isFirst column that the version-2
        // schema has; any other old version falls through with no change.
        switch (oldVersion) {
            case 1:
                String sql1 = "ALTER TABLE user ADD COLUMN isFirst int";
                sqLiteDatabase.execSQL(sql1);
        }
    }
}
