/*
 * Saves the stack counts of plain items in the thingList table of thingList.db, one row per item
 * id with its number. load rebuilds each Thing from its id and adds it to the bag list for its
 * type, addData inserts a new row, and updateData rewrites the count for an id.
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
import com.elrora.mypet2dark.game.thing.Thing;

import java.util.List;

public class ThingListDB extends SQLiteOpenHelper {
    public static final String db_name="thingList.db";
    private SQLiteDatabase writableDatabase=getWritableDatabase();
    private static ThingListDB instance;
    public static ThingListDB getInstance(){
        if(instance==null) instance=new ThingListDB(StaticData.context,1);
        return instance;
    }

    public ThingListDB(Context context, int version) {
        super(context, db_name, null, version);
    }

    public void load(){
        Cursor cursor=writableDatabase.query("thingList",null,null,null,null, null, null, null);
        // If reading any row fails, the remaining rows are skipped, the items already added stay
        // in the bag, and the cursor is still closed after the catch.
        try {
            while (cursor.moveToNext()){
                int id=cursor.getInt(cursor.getColumnIndex("id"));
                Thing item=new Thing(id);
                item.number=cursor.getInt(cursor.getColumnIndex("num"));
                // A negative stored count is clamped to 0, so a row holding -3 loads as an empty
                // stack.
                if(item.number<0) item.number=0;
                List<BaseThing> list=Bag.instance.thingMap.get(item.type);
                list.add(item);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        cursor.close();
    }

    public void addData(BaseThing thing){
        writableDatabase.beginTransaction();
        try{
            ContentValues values=new ContentValues();
            values.put("id",thing.id);
            values.put("num",thing.number);

            writableDatabase.insert("thingList",null,values);
            writableDatabase.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            writableDatabase.endTransaction();
        }

    }
    /**
     * Sets num on every row with this id as a single statement without an explicit transaction; if
     * the id was never inserted, nothing is written.
     */
    public void updateData(BaseThing thing){
        ContentValues values=new ContentValues();
        values.put("num",thing.number);
        writableDatabase.update("thingList",values,"id = ?",new String[]{thing.id+""});
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql_create="create table "+"thingList"+" (" +
                "id int,"+
                "num int"+
                ")";
        db.execSQL(sql_create);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
