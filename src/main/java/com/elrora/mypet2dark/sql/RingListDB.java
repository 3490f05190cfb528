/*
 * Stores rings in the ringList table of ringList.db and loads them into the bag. load rebuilds
 * each Ring from its uuid, name, id and zip-encoded value items and appends it to the bag list for
 * its type; addData inserts one ring and removeData deletes it by uuid.
 */
package com.elrora.mypet2dark.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrora.mypet2dark.data.StaticData;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.thing.Ring;
import com.elrora.mypet2dark.game.value.EquQualityType;

import java.util.List;

public class RingListDB extends SQLiteOpenHelper {
    public static final String db_name="ringList.db";
    private SQLiteDatabase writableDatabase=getWritableDatabase();
    private static RingListDB instance;
    public static RingListDB getInstance(){
        if(instance==null) instance=new RingListDB(StaticData.context,1);
        return instance;
    }

    public RingListDB(Context context, int version) {
        super(context, db_name, null, version);
    }

    public void load(){
        Cursor cursor=writableDatabase.query("ringList",null,null,null,null, null, null, null);
        while (cursor.moveToNext()){
            // Ring(1) is only a starting object; uuid, name, id and the value items are all
            // overwritten from the row.
            Ring ring=new Ring(1);
            ring.uuid=cursor.getString(cursor.getColumnIndex("uuid"));
            ring.name=cursor.getString(cursor.getColumnIndex("name"));
            ring.id=cursor.getInt(cursor.getColumnIndex("id"));
            ring.setByZipString(cursor.getString(cursor.getColumnIndex("valueItems")));
            // The colour comes from the last two digits of the id minus one: id 305 gives 4 and
            // picks the fifth quality. Id 312 gives 11, which is above 9, so the quality index
            // becomes the number of value items instead; for example, 3 items pick index 3.
            int id=ring.id%100-1;
            if(id>9) ring.color= EquQualityType.values()[ring.valItems.length].color;
            else ring.color=EquQualityType.values()[id].color;

            // The bag's thingMap must already hold a list for the ring's type, because the result
            // is used without a null check.
            List<BaseThing> list=Bag.instance.thingMap.get(ring.type);
            list.add(ring);
        }
        cursor.close();
    }

    /**
     * Inserts within a transaction; on an exception the insert is rolled back and only a stack
     * trace is printed.
     */
    public void addData(Ring ring){
        writableDatabase.beginTransaction();
        try{
            ContentValues values=new ContentValues();
            values.put("uuid",ring.uuid);
            values.put("name",ring.name);
            values.put("id",ring.id);
            values.put("valueItems",ring.getZipString());
            writableDatabase.insert("ringList",null,values);
            writableDatabase.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            writableDatabase.endTransaction();
        }

    }

    public void removeData(Ring ring){
        writableDatabase.beginTransaction();
        try{
            writableDatabase.delete("ringList","uuid = ?",new String[]{ring.uuid+""});
            writableDatabase.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            writableDatabase.endTransaction();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql_create="create table "+"ringList"+" (" +
                "uuid int,"+
                "name string,"+
                "valueItems string,"+
                "id int)";
        db.execSQL(sql_create);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
