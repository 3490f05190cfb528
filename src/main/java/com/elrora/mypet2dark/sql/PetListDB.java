/*
 * Persists each pet as one row of the petList table in petList.db and rebuilds the in-memory pet
 * list from it. load reads every row into a Pet, resolves equipped items by uuid through
 * Bag.instance, adds each pet to PetList, then resets the selection filter and sorts the list.
 * addData, updateData, updateSortData and removeData write single pets back and match rows by
 * uuid. Composite fields such as group, skills, souls and potential are stored as zip strings that
 * the Pet side encodes and decodes, and an empty string marks a missing shape or item slot.
 */
package com.elrora.mypet2dark.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrora.mypet2dark.data.StaticData;
import com.elrora.mypet2dark.game.obj.FightObj;
import com.elrora.mypet2dark.game.obj.PetList;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.obj.pet.PetShape;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.helper.pet.SelectPetHelper;

import java.util.Collections;

public class PetListDB extends SQLiteOpenHelper {
    public static final String db_name="petList.db";
    /**
     * Initialised after the SQLiteOpenHelper constructor has run, so the database file is opened
     * as soon as the helper is built, and created through onCreate on first use; every method
     * below reuses this one connection.
     */
    private SQLiteDatabase writableDatabase=getWritableDatabase();
    private static PetListDB instance;
    /**
     * Lazily builds the single helper from StaticData.context with version 1, so that context has
     * to be set before the first call.
     */
    public static PetListDB getInstance(){
        if(instance==null) instance=new PetListDB(StaticData.context,1);
        return instance;
    }

    public PetListDB(Context context, int version) {
        super(context, db_name, null, version);
    }

    /**
     * Reads the whole table with no filter or ordering and turns each row into a Pet through the
     * same column names addData writes. The item slots are filled by Bag.instance lookups by uuid,
     * so those items need to be in the bag before this runs for the lookups to find them.
     */
    public void load(){
        Cursor cursor=writableDatabase.query("petList",null,null,null,null, null, null, null);
        while (cursor.moveToNext()){
            // The stored id is passed to the constructor, and the remaining columns then overwrite
            // the new pet's fields.
            Pet pet=new Pet(FightObj.ObjType.pet,cursor.getInt(cursor.getColumnIndex("id")));
            pet.lv=cursor.getInt(cursor.getColumnIndex("lv"));
            pet.uuid=cursor.getString(cursor.getColumnIndex("uuid"));
            pet.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
            pet.exp=cursor.getInt(cursor.getColumnIndex("exp"));
            pet.group.setByZipString(cursor.getString(cursor.getColumnIndex("_group")));
            pet.group.setGroupType(cursor.getString(cursor.getColumnIndex("groupType")));
            pet.useFour.setByZipString(cursor.getString(cursor.getColumnIndex("useFour")));
            pet.star=cursor.getInt(cursor.getColumnIndex("star"));
            pet.strong=cursor.getInt(cursor.getColumnIndex("strong"));
            pet.evolvingStep=cursor.getInt(cursor.getColumnIndex("evolvingStep"));
            pet.compose=cursor.getInt(cursor.getColumnIndex("compose"));
            pet.setSkillListByZipString(cursor.getString(cursor.getColumnIndex("skillList")));
            pet.setSoulListByZipString(cursor.getString(cursor.getColumnIndex("soulList")));
            pet.petPotential.setByZipString(cursor.getString(cursor.getColumnIndex("potential")));
            // Shapes are stored by their name field; an empty or unmatched string finds no entry,
            // so the shape keeps whatever the constructor left.
            for (PetShape type:PetShape.values()){
                if(type.name.equals(cursor.getString(cursor.getColumnIndex("shape1")))){
                    pet.shape1=type;
                    break;
                }
            }
            for (PetShape type:PetShape.values()){
                if(type.name.equals(cursor.getString(cursor.getColumnIndex("shape2")))){
                    pet.shape2=type;
                    break;
                }
            }
            pet.sort=cursor.getInt(cursor.getColumnIndex("sort"));
            // An empty uuid is how addData records an empty slot, so only non-empty values are
            // looked up; each item found gets the pet's sort value as its useSort, so it carries
            // the same sort value as the pet that wears it.
            String uuid=cursor.getString(cursor.getColumnIndex("handEqu"));
            if(uuid.length()>0){
                pet.handEquip=Bag.instance.getEqu(uuid);
                pet.handEquip.useSort=pet.sort;
            }
            uuid=cursor.getString(cursor.getColumnIndex("headEqu"));
            if(uuid.length()>0){
                pet.headEquip=Bag.instance.getEqu(uuid);
                pet.headEquip.useSort=pet.sort;
            }
            uuid=cursor.getString(cursor.getColumnIndex("bodyEqu"));
            if(uuid.length()>0){
                pet.bodyEquip=Bag.instance.getEqu(uuid);
                pet.bodyEquip.useSort=pet.sort;
            }
            uuid=cursor.getString(cursor.getColumnIndex("footEqu"));
            if(uuid.length()>0){
                pet.footEquip=Bag.instance.getEqu(uuid);
                pet.footEquip.useSort=pet.sort;
            }
            uuid=cursor.getString(cursor.getColumnIndex("ring1"));
            if(uuid.length()>0) {
                pet.ring1 = Bag.instance.getRing(uuid);
                pet.ring1.useSort = pet.sort;
            }
            uuid=cursor.getString(cursor.getColumnIndex("ring2"));
            if(uuid.length()>0) {
                pet.ring2 = Bag.instance.getRing(uuid);
                pet.ring2.useSort = pet.sort;
            }
            uuid=cursor.getString(cursor.getColumnIndex("badge1"));
            if(uuid.length()>0) {
                pet.badge1 = Bag.instance.getBadge(uuid);
                pet.badge1.useSort=pet.sort;
            }
            uuid=cursor.getString(cursor.getColumnIndex("badge2"));
            if(uuid.length()>0) {
                pet.badge2 = Bag.instance.getBadge(uuid);
                pet.badge2.useSort=pet.sort;
            }
            // The lock flag was written as a Boolean, which SQLite keeps as 1 or 0, so any
            // positive value reads back as locked.
            pet.lock=cursor.getInt(cursor.getColumnIndex("lock"))>0;
            pet.say=cursor.getString(cursor.getColumnIndex("say"));

            // update runs only once every stored field and slot is restored, so it works on the
            // complete pet before the pet is added to the list.
            pet.update();
            PetList.getInstance().addPet(pet,false);
        }
        cursor.close();

        // After all rows are added, the selection helper is reset to no option and all pet kinds,
        // and the list is sorted by the pets' natural ordering before updateSort runs on that
        // sorted order.
        SelectPetHelper.getInstance().selectOpt= SelectPetHelper.SelectOpt.None;
        SelectPetHelper.getInstance().selPetKind= FightObj.PetKind.all;
        Collections.sort(PetList.getInstance().mPets);
        PetList.getInstance().updateSort();
    }

    /**
     * Inserts one new row with every column inside a transaction. Null shapes and empty item slots
     * are written as empty strings, which load treats as absent. An exception is printed and
     * swallowed; because setTransactionSuccessful is then skipped, endTransaction rolls the insert
     * back. Calling this twice for the same pet inserts two rows with the same uuid.
     */
    public void addData(Pet pet){
        writableDatabase.beginTransaction();
        try{
            ContentValues values=new ContentValues();
            values.put("id",pet.id);
            values.put("uuid",pet.uuid);
            values.put("lv",pet.lv);
            values.put("nickName",pet.getNickName());
            values.put("exp",pet.exp);
            values.put("_group",pet.group.getZipString());
            values.put("groupType",pet.group.groupType.name);
            values.put("useFour",pet.useFour.getZipString());
            values.put("star",pet.star);
            values.put("strong",pet.strong);
            values.put("evolvingStep",pet.evolvingStep);
            values.put("compose",pet.compose);
            values.put("skillList",pet.getSkillListZipString());
            values.put("soulList",pet.getSoulListZipString());
            if(pet.shape1!=null) values.put("shape1",pet.shape1.name);
            else values.put("shape1","");
            if(pet.shape2!=null) values.put("shape2",pet.shape2.name);
            else values.put("shape2","");
            values.put("potential",pet.petPotential.getZipString());
            if(pet.handEquip!=null){
                values.put("handEqu",pet.handEquip.uuid);
            }else values.put("handEqu","");
            if(pet.headEquip!=null){
                values.put("headEqu",pet.headEquip.uuid);
            }else values.put("headEqu","");
            if(pet.bodyEquip!=null){
                values.put("bodyEqu",pet.bodyEquip.uuid);
            }else values.put("bodyEqu","");
            if(pet.footEquip!=null){
                values.put("footEqu",pet.footEquip.uuid);
            }else values.put("footEqu","");
            if(pet.ring1!=null){
                values.put("ring1",pet.ring1.uuid);
            }else values.put("ring1","");
            if(pet.ring2!=null){
                values.put("ring2",pet.ring2.uuid);
            }else values.put("ring2","");
            if(pet.badge1!=null){
                values.put("badge1",pet.badge1.uuid);
            }else values.put("badge1","");
            if(pet.badge2!=null){
                values.put("badge2",pet.badge2.uuid);
            }else values.put("badge2","");
            values.put("sort",pet.sort);
            values.put("lock",pet.lock);
            values.put("say",pet.say);


            writableDatabase.insert("petList",null,values);
            writableDatabase.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            writableDatabase.endTransaction();
        }

    }

    /**
     * Deletes every row whose uuid equals the pet's; if none matches, nothing changes and no error
     * is raised.
     */
    public void removeData(Pet pet){
        writableDatabase.beginTransaction();
        try{
            writableDatabase.delete("petList","uuid = ?",new String[]{pet.uuid+""});
            writableDatabase.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            writableDatabase.endTransaction();
        }
    }

    /**
     * Writes only the sort column, for when a pet's position changed but nothing else needs
     * saving; rows are matched by uuid as in updateData.
     */
    public void updateSortData(Pet pet){
        writableDatabase.beginTransaction();
        try{
            ContentValues values=new ContentValues();
            values.put("sort",pet.sort);
            writableDatabase.update("petList",values,"uuid = ?",new String[]{pet.uuid+""});
            writableDatabase.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            writableDatabase.endTransaction();
        }
    }

    /**
     * Rewrites every column except id and uuid, which identify the row, using the same keys and
     * empty-string conventions as addData. If no row has this uuid, the update touches nothing, so
     * the pet must have been inserted with addData first.
     */
    public void updateData(Pet pet){
        writableDatabase.beginTransaction();
        try{
            ContentValues values=new ContentValues();
            values.put("lv",pet.lv);
            values.put("nickName",pet.getNickName());
            values.put("exp",pet.exp);
            values.put("_group",pet.group.getZipString());
            values.put("groupType",pet.group.groupType.name);
            values.put("useFour",pet.useFour.getZipString());
            values.put("star",pet.star);
            values.put("strong",pet.strong);
            values.put("evolvingStep",pet.evolvingStep);
            values.put("compose",pet.compose);
            values.put("skillList",pet.getSkillListZipString());
            values.put("soulList",pet.getSoulListZipString());
            if(pet.shape1!=null) values.put("shape1",pet.shape1.name);
            else values.put("shape1","");
            if(pet.shape2!=null) values.put("shape2",pet.shape2.name);
            else values.put("shape2","");
            values.put("potential",pet.petPotential.getZipString());
            if(pet.handEquip!=null){
                values.put("handEqu",pet.handEquip.uuid);
            }else values.put("handEqu","");
            if(pet.headEquip!=null){
                values.put("headEqu",pet.headEquip.uuid);
            }else values.put("headEqu","");
            if(pet.bodyEquip!=null){
                values.put("bodyEqu",pet.bodyEquip.uuid);
            }else values.put("bodyEqu","");
            if(pet.footEquip!=null){
                values.put("footEqu",pet.footEquip.uuid);
            }else values.put("footEqu","");
            if(pet.ring1!=null){
                values.put("ring1",pet.ring1.uuid);
            }else values.put("ring1","");
            if(pet.ring2!=null){
                values.put("ring2",pet.ring2.uuid);
            }else values.put("ring2","");
            if(pet.badge1!=null){
                values.put("badge1",pet.badge1.uuid);
            }else values.put("badge1","");
            if(pet.badge2!=null){
                values.put("badge2",pet.badge2.uuid);
            }else values.put("badge2","");
            values.put("sort",pet.sort);
            values.put("lock",pet.lock);
            values.put("say",pet.say);
            writableDatabase.update("petList",values,"uuid = ?",new String[]{pet.uuid+""});
            writableDatabase.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            writableDatabase.endTransaction();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column names must match the keys used by load, addData and updateData; group is an SQL
        // keyword, hence the _group name.
        String sql_create="create table "+"petList"+" (" +
                "id int," +
                "uuid string,"+
                "lv int,"+
                "nickName string,"+
                "exp int,"+
                "_group string,"+
                "groupType string,"+
                "useFour string,"+
                "star int,"+
                "strong int,"+
                "evolvingStep int,"+
                "compose int,"+
                "skillList string,"+
                "soulList string,"+
                "shape1 string,"+
                "shape2 string,"+
                "potential string,"+
                "handEqu string,"+
                "headEqu string,"+
                "bodyEqu string,"+
                "footEqu string,"+
                "ring1 string,"+
                "ring2 string,"+
                "badge1 string,"+
                "badge2 string,"+
                "sort int,"+
                "lock boolean,"+
                "say string"+
                ")";
        db.execSQL(sql_create);
    }

    /**
     * getInstance always passes version 1, so the stored version never rises and no migration runs
     * here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
