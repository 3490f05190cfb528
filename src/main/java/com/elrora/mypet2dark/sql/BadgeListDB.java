/*
 * Stores badges in the badgeList table of badgeList.db, with rows matched by uuid. load turns
 * every row into a Badge, restores its values from the compressed string, and appends it to the
 * bag list for its type. addData, updateData and removeData keep the rows in step with the bag.
 * The singleton opens one writable handle using StaticData.context, so that context must be set
 * before the first getInstance call.
 */
package com.elrora.mypet2dark.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrora.mypet2dark.data.StaticData;
import com.elrora.mypet2dark.game.thing.Badge;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.value.EquQualityType;

import java.util.List;

public class BadgeListDB extends SQLiteOpenHelper {
    private static final String db_name = "badgeList.db";
    private static BadgeListDB instance;
    private SQLiteDatabase writableDatabase;

    public BadgeListDB(Context context, int version) {
        super(context, db_name, null, version);
        writableDatabase = getWritableDatabase();
    }

    //单例
    public static BadgeListDB getInstance() {
        if (instance == null) {
            instance = new BadgeListDB(StaticData.context, 1);
        }
        return instance;
    }

    //加载徽章列表
    public void load() {
        Cursor cursor = writableDatabase.query("badgeList", null, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            // Each row starts as a new Badge(1), and its fields are then filled from the columns
            // before update runs.
            Badge badge = new Badge(1);
            badge.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            badge.name = cursor.getString(cursor.getColumnIndex("name"));
            badge.compose = cursor.getInt(cursor.getColumnIndex("compose"));
            badge.id = cursor.getInt(cursor.getColumnIndex("id"));
            badge.petId = cursor.getInt(cursor.getColumnIndex("petId"));

            badge.setByZipString(cursor.getString(cursor.getColumnIndex("valueItems")));
            // The colour comes from the number of value items: a badge with 3 items takes
            // EquQualityType.values()[2], so the item count must be between 1 and the number of
            // quality types.
            badge.color = EquQualityType.values()[badge.valItems.length - 1].color;
            // The bag map must already hold a list for badge.type; update runs after every field
            // is restored and before the badge joins the list.
            List<BaseThing> thingList = Bag.instance.thingMap.get(badge.type);
            badge.update();
            thingList.add(badge);
        }
        cursor.close();
    }

    //添加项
    public void addData(Badge badge) {
        writableDatabase.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("uuid", badge.uuid);
            contentValues.put("name", badge.name);
            contentValues.put("id", badge.id);
            contentValues.put("petId", badge.petId);
            contentValues.put("compose", badge.compose);
            contentValues.put("valueItems", badge.getZipString());//压缩
            writableDatabase.insert("badgeList", null, contentValues);
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writableDatabase.endTransaction();
        }
    }

    //更新项
    public void updateData(Badge badge) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("compose", badge.compose);
        contentValues.put("valueItems", badge.getZipString());//压缩
        // Only compose and valueItems are rewritten; name, id and petId keep the values inserted
        // by addData. Unlike add and remove, this runs without an explicit transaction.
        writableDatabase.update("badgeList", contentValues, "uuid = ?", new String[]{"" + badge.uuid});
    }

    //删除项
    public void removeData(Badge badge) {
        writableDatabase.beginTransaction();
        try {
            writableDatabase.delete("badgeList", "uuid = ?", new String[]{"" + badge.uuid});
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writableDatabase.endTransaction();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the file is first created, and onUpgrade is empty, so raising
        // the version keeps the existing table unchanged.
        db.execSQL("create table badgeList (uuid int,name string,valueItems string,id int,petId int,compose int)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
