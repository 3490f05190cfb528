/*
 * Records which pet skills are unlocked as a table of skill ids. load either seeds the table from
 * the unlock flags already set on the static skill lists, when the table is empty, or sets
 * isUnLock on the matching skill for each stored id. addUnLock appends one id per call in its own
 * transaction.
 */
package com.elrora.mypetplus.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrora.mypetplus.data.StaticData;
import com.elrora.mypetplus.game.obj.pet.PetSkill;

import java.util.List;

public class SkillPicDB extends SQLiteOpenHelper {
    private static SkillPicDB instance;

    public static final String db_name = "skillPic.db";

    private SQLiteDatabase writableDatabase;

    public SkillPicDB(Context context, int version) {
        super(context, db_name, null, version);
        writableDatabase = getWritableDatabase();
    }

    /**
     * Lazily created at version 1 from StaticData.context, which must be set before the first
     * call.
     */
    public static SkillPicDB getInstance() {
        if (instance == null) {
            instance = new SkillPicDB(StaticData.context, 1);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql = "create table unLockSkillList (" +
                "id int" +
                ")";
        sqLiteDatabase.execSQL(sql);
    }

    public void load() {
        Cursor cursor = writableDatabase.query("unLockSkillList", null,
                null, null, null, null, null, null);
        // An empty table is treated as a first run: skills that start unlocked in the no-action,
        // physical, magical and buff lists are written out, while gifSkillList is not seeded.
        // Their in-memory flags are already set, so nothing is read back afterwards.
        if(cursor.getCount() == 0){
            for (PetSkill skill : PetSkill.noActSkillList) {
                if (skill.isUnLock) {
                    addUnLock(skill.id);
                }
            }
            for (PetSkill skill : PetSkill.physicalSkillList) {
                if (skill.isUnLock) {
                    addUnLock(skill.id);
                }
            }
            for (PetSkill skill : PetSkill.magicalSkillList) {
                if (skill.isUnLock) {
                    addUnLock(skill.id);
                }
            }
            for (PetSkill skill : PetSkill.buffSkillList) {
                if (skill.isUnLock) {
                    addUnLock(skill.id);
                }
            }
        }else{
            while (cursor.moveToNext()) {
                int skillId = cursor.getInt(cursor.getColumnIndex("id"));
                List<PetSkill> skillList = null;
                // The id picks the list to search in bands of 1000: for example 2345 is not below
                // 2000 but is below 3000, so it is looked up in physicalSkillList.
                if(skillId < 1000){
                    skillList = PetSkill.gifSkillList;
                }else if(skillId < 2000){
                    skillList = PetSkill.noActSkillList;
                }else if(skillId < 3000){
                    skillList = PetSkill.physicalSkillList;
                }else if(skillId < 4000){
                    skillList = PetSkill.magicalSkillList;
                }else if(skillId < 5000){
                    skillList = PetSkill.buffSkillList;
                }
                // Only the first skill with a matching id is unlocked; a stored id that is absent
                // from its list changes nothing.
                for (PetSkill skill : skillList) {
                    if(skill.id == skillId){
                        skill.isUnLock = true;
                        break;
                    }
                }
            }
        }

        cursor.close();
    }

    /**
     * Each call inserts one row, with no check for an id already stored; a failure is printed and
     * the insert rolled back.
     */
    public void addUnLock(int id) {
        writableDatabase.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", id);
            writableDatabase.insert("unLockSkillList", null, values);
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
