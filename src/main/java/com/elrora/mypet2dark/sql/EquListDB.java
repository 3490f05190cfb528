/*
 * Persists equipment in the equList table of equList.db, with rows matched by uuid. load rebuilds
 * each Equip from its id, then restores its level fields and decompresses its base, attached and
 * diamond lists, its optional special item and its quality, calls update, and adds it to the bag
 * list for its type. addData writes a full row, updateData rewrites the mutable columns and
 * removeData deletes by uuid. Only load is synchronized.
 */
package com.elrora.mypet2dark.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrora.mypet2dark.data.StaticData;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.Equip;
import com.elrora.mypet2dark.game.value.EquQualityType;
import com.elrora.mypet2dark.game.value.ValItem;

public class EquListDB extends SQLiteOpenHelper {
    public static final String db_name = "equList.db";
    private static EquListDB instance;
    private SQLiteDatabase writableDatabase;

    public EquListDB(Context context, int version) {
        super(context, db_name, null, version);
        writableDatabase = getWritableDatabase();
    }

    //单例
    public static EquListDB getInstance() {
        if (instance == null) {
            instance = new EquListDB(StaticData.context, 1);
        }
        return instance;
    }

    //加载装备列表
    public synchronized void load() {
        Cursor cursor = writableDatabase.query("equList", null, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            // The Equip is constructed from the stored id first, and every later column overwrites
            // the defaults that constructor sets.
            Equip equ = new Equip(id);
            equ.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            equ.exp = cursor.getInt(cursor.getColumnIndex("exp"));
            equ.strong = cursor.getInt(cursor.getColumnIndex("strong"));
            equ.step = cursor.getInt(cursor.getColumnIndex("step"));
            equ.setValItemsByZipString(cursor.getString(cursor.getColumnIndex("baseItems")));
            equ.setAttachItemsByZipString(cursor.getString(cursor.getColumnIndex("attachItems")));
            equ.setDiamondListByZipString(cursor.getString(cursor.getColumnIndex("diamondList")));

            String specialStr = cursor.getString(cursor.getColumnIndex("specialValItem"));
            // An empty string marks "no special item", matching what addData writes when
            // specialValItem is null.
            if (specialStr.length() > 0) {
                equ.specialValItem = new ValItem();
                equ.specialValItem.setByZipString(specialStr);
            } else {
                equ.specialValItem = null;
            }

            // Quality is stored as its name and matched against each EquQualityType; if no name
            // matches, qualityType keeps whatever the constructor gave it.
            String qualityType = cursor.getString(cursor.getColumnIndex("qualityType"));
            for (EquQualityType _type : EquQualityType.values()) {
                if (_type.name.equals(qualityType)) {
                    equ.qualityType = _type;
                    break;
                }
            }
            // update runs only after every stored field is restored, so derived values reflect the
            // saved state; the bag must already hold a list for equ.type.
            equ.update();
            Bag.instance.thingMap.get(equ.type).add(equ);
        }
        cursor.close();
    }

    //添加装备
    public void addData(Equip equ) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", equ.id);
        contentValues.put("uuid", equ.uuid);
        contentValues.put("exp", equ.exp);
        contentValues.put("strong", equ.strong);
        contentValues.put("step", equ.step);
        contentValues.put("baseItems", equ.getValItemsZipString());//压缩
        contentValues.put("attachItems", equ.getAttachItemsZipString());//压缩
        contentValues.put("diamondList", equ.getDiamondListZipString());//压缩
        //没有特殊属性时存空字符串
        if (equ.specialValItem == null) {
            contentValues.put("specialValItem", "");
        } else {
            contentValues.put("specialValItem", equ.specialValItem.getZipString());//压缩
        }
        contentValues.put("qualityType", equ.qualityType.name);
        // The insert runs without the transaction and error handling that removeData uses.
        writableDatabase.insert("equList", null, contentValues);
    }

    //删除装备
    public void removeData(Equip equip) {
        writableDatabase.beginTransaction();
        try {
            writableDatabase.delete("equList", "uuid = ?", new String[]{"" + equip.uuid});
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writableDatabase.endTransaction();
        }
    }

    //更新装备
    public void updateData(Equip equ) {
        // specialValItem, id and uuid are not rewritten here, so a special item changed after
        // insertion is not saved by this method.
        ContentValues contentValues = new ContentValues();
        contentValues.put("exp", equ.exp);
        contentValues.put("strong", equ.strong);
        contentValues.put("step", equ.step);
        contentValues.put("baseItems", equ.getValItemsZipString());//压缩
        contentValues.put("attachItems", equ.getAttachItemsZipString());//压缩
        contentValues.put("diamondList", equ.getDiamondListZipString());//压缩
        contentValues.put("qualityType", equ.qualityType.name);
        writableDatabase.update("equList", contentValues, "uuid = ?", new String[]{equ.uuid + ""});
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table equList (id int,uuid string,exp int,strong int,step int,baseItems string" +
                ",attachItems string,specialValItem string,diamondList string,qualityType string)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
