/*
 * Persists the player's owned pets in one SQLite table, one row per pet, with rows matched by uuid
 * on every write. load reads each row back into a new Pet, rebuilds packed sub-objects from their
 * zip strings, grants milestone titles from the pet's stored counters, and hands each pet to
 * PetList, which is re-sorted once all rows are in. addData, updateData and removeData each write
 * one pet inside their own transaction, and the column names must stay the same across onCreate,
 * load and both writers. All access goes through the one writable handle opened in the
 * constructor.
 */
package com.elrora.mypetplus.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrora.mypetplus.data.StaticData;
import com.elrora.mypetplus.game.obj.FightObj;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.obj.pet.PetSkill;
import com.elrora.mypetplus.game.obj.pet.Title;

public class PetListDB extends SQLiteOpenHelper {
    /**
     * File name of the database in the app's private storage; the helper creates the file on first
     * open.
     */
    public static final String db_name = "petList.db";
    private static PetListDB instance;

    /**
     * Opened once in the constructor and reused by every read and write, so no method opens the
     * database itself.
     */
    private SQLiteDatabase writableDatabase;

    public PetListDB(Context context, int version) {
        super(context, db_name, null, version);
        // Opening here runs onCreate when the file does not yet exist, so the table is ready
        // before any other method is called.
        writableDatabase = getWritableDatabase();
    }

    /**
     * Builds the helper on the first call with version 1 and StaticData.context, which must
     * already be set by then; later calls return the same object.
     */
    public static PetListDB getInstance() {
        if (instance == null) {
            instance = new PetListDB(StaticData.context, 1);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Nested values such as the group, the two four-stat blocks, skills, titles, potential,
        // equipment slots and codeData are stored as zip strings from their own getZipString
        // methods, so the table has one text column per packed part rather than child tables.
        String sql = "create table petList (" +
                "id int," +
                "uuid string," +
                "lv int," +
                "nickName string," +
                "exp int," +
                "_group string," +
                "groupType string," +
                "rawFour string," +
                "useFour string," +
                "evolvingValue int," +
                "evolvingStep int," +
                "compose int," +
                "soul int," +
                "gifSkill int," +
                "skillList string," +
                "title_base string," +
                "title_natureList string," +
                "title_shapeList string," +
                "title_getList string," +
                "potential_base string," +
                "potential_attr string," +
                "equSpace1 string," +
                "equSpace2 string," +
                "equSpace3 string," +
                "sort int," +
                "lock boolean," +
                "say string," +
                "money int," +
                "codeData string" +
                ")";
        sqLiteDatabase.execSQL(sql);
    }

    public void load() {
        // Queries every row with no filter or ordering; order in PetList is settled by updateSort
        // after the loop, not by this query.
        Cursor cursor = writableDatabase.query("petList",
                null,
                null, null, null, null, null, null);

        while (cursor.moveToNext()) {
            // The pet is built from its stored id with the pet object type, then every saved field
            // is laid over it.
            Pet pet = new Pet(FightObj.ObjType.pet, cursor.getInt(cursor.getColumnIndex("id")));

            pet.money = cursor.getInt(cursor.getColumnIndex("money"));

            pet.lv = cursor.getInt(cursor.getColumnIndex("lv"));
            pet.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            pet.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
            pet.exp = cursor.getInt(cursor.getColumnIndex("exp"));
            pet.group.setByZipString(cursor.getString(cursor.getColumnIndex("_group")));
            pet.group.setGroupType(cursor.getString(cursor.getColumnIndex("groupType")));
            pet.rawFour.setByZipString(cursor.getString(cursor.getColumnIndex("rawFour")));
            pet.useFour.setByZipString(cursor.getString(cursor.getColumnIndex("useFour")));
            pet.evolvingValue = cursor.getInt(cursor.getColumnIndex("evolvingValue"));
            pet.evolvingStep = cursor.getInt(cursor.getColumnIndex("evolvingStep"));
            pet.compose = cursor.getInt(cursor.getColumnIndex("compose"));
            pet.group.soul = cursor.getInt(cursor.getColumnIndex("soul"));
            pet.setSkillListByZipString(cursor.getString(cursor.getColumnIndex("skillList")));
            // Only the skill id is stored, so the PetSkill object is looked up again by that id.
            pet.gifSkill = PetSkill.getSkillById(cursor.getInt(cursor.getColumnIndex("gifSkill")));
            pet.petTitle.setTitleListByZipString(cursor.getString(cursor.getColumnIndex("title_base")));
            pet.petTitle.setNatureListByZipString(cursor.getString(cursor.getColumnIndex("title_natureList")));
            pet.petTitle.setShapeListByZipString(cursor.getString(cursor.getColumnIndex("title_shapeList")));
            pet.petTitle.setGetListByZipString(cursor.getString(cursor.getColumnIndex("title_getList")));
            pet.petPotential.setByZipString(cursor.getString(cursor.getColumnIndex("potential_base")));
            pet.petPotential.attr.setByZipString(cursor.getString(cursor.getColumnIndex("potential_attr")));
            pet.setEquSpace1ByZipString(cursor.getString(cursor.getColumnIndex("equSpace1")));
            pet.setEquSpace2ByZipString(cursor.getString(cursor.getColumnIndex("equSpace2")));
            pet.setEquSpace3ByZipString(cursor.getString(cursor.getColumnIndex("equSpace3")));
            pet.sort = cursor.getInt(cursor.getColumnIndex("sort"));
            // addData and updateData put lock as a boolean, which SQLite keeps as 1 or 0, so any
            // positive value reads back as locked.
            pet.lock = cursor.getInt(cursor.getColumnIndex("lock")) > 0;
            pet.say = cursor.getString(cursor.getColumnIndex("say"));
            // codeData has to be restored before the title checks below, since every threshold
            // reads its counters.
            pet.codeData.setByZipString(cursor.getString(cursor.getColumnIndex("codeData")));

            // The checks are cumulative, not exclusive: a value of 12 passes the 3, 5 and 10 tests
            // and adds c_41, c_42 and c_43, but not c_44 or c_45. Each counter group below follows
            // the same pattern with its own thresholds.
            int card = pet.codeData.getOld();
            if (card >= 3) {
                pet.petTitle.addGetTitle(Title.c_41);
            }
            if (card >= 5) {
                pet.petTitle.addGetTitle(Title.c_42);
            }
            if (card >= 10) {
                pet.petTitle.addGetTitle(Title.c_43);
            }
            if (card >= 20) {
                pet.petTitle.addGetTitle(Title.c_44);
            }
            if (card >= 50) {
                pet.petTitle.addGetTitle(Title.c_45);
            }

            // 伤害类称号
            if (pet.codeData.allHurt >= 200000) {
                pet.petTitle.addGetTitle(Title.c_53);
            }
            if (pet.codeData.allHurt >= 500000) {
                pet.petTitle.addGetTitle(Title.c_54);
            }
            if (pet.codeData.allHurt >= 1000000) {
                pet.petTitle.addGetTitle(Title.c_55);
            }

            // boss类称号
            if (pet.codeData.allBossHurt >= 1000000) {
                pet.petTitle.addGetTitle(Title.c_63);
            }
            if (pet.codeData.allBossHurt >= 2500000) {
                pet.petTitle.addGetTitle(Title.c_64);
            }
            if (pet.codeData.allBossHurt >= 5000000) {
                pet.petTitle.addGetTitle(Title.c_65);
            }

            // 击杀类称号
            if (pet.codeData.allKill >= 800) {
                pet.petTitle.addGetTitle(Title.c_73);
            }
            if (pet.codeData.allKill >= 2000) {
                pet.petTitle.addGetTitle(Title.c_74);
            }
            if (pet.codeData.allKill >= 4000) {
                pet.petTitle.addGetTitle(Title.c_75);
            }

            // 战斗类称号
            if (pet.codeData.fightNum >= 400) {
                pet.petTitle.addGetTitle(Title.c_83);
            }
            if (pet.codeData.fightNum >= 1000) {
                pet.petTitle.addGetTitle(Title.c_84);
            }
            if (pet.codeData.fightNum >= 2000) {
                pet.petTitle.addGetTitle(Title.c_85);
            }

            // 受伤类称号
            if (pet.codeData.allBeHurt >= 200000) {
                pet.petTitle.addGetTitle(Title.c_93);
            }
            if (pet.codeData.allBeHurt >= 500000) {
                pet.petTitle.addGetTitle(Title.c_94);
            }
            if (pet.codeData.allBeHurt >= 1000000) {
                pet.petTitle.addGetTitle(Title.c_95);
            }

            // 回血类称号
            if (pet.codeData.allHuiBlood >= 40000) {
                pet.petTitle.addGetTitle(Title.c_103);
            }
            if (pet.codeData.allHuiBlood >= 120000) {
                pet.petTitle.addGetTitle(Title.c_104);
            }
            if (pet.codeData.allHuiBlood >= 240000) {
                pet.petTitle.addGetTitle(Title.c_105);
            }
            // update is called only once every stored field and every granted title is set on the
            // pet.
            pet.update();
            // Pets are added in row order; sorting waits until every row has been loaded.
            PetList.getInstance().addPet(pet);
        }
        cursor.close();
        // updateSort runs a single time after the loop rather than once per pet.
        PetList.getInstance().updateSort();
    }

    /**
     * Inserts a new row with the same columns and encodings that updateData writes and load reads.
     * Callers add each pet once: a second call for the same uuid inserts a second row, which load
     * would turn into a second pet.
     */
    public void addData(Pet pet) {
        writableDatabase.beginTransaction();
        try {
            ContentValues values = new ContentValues();

            values.put("id", pet.id);
            values.put("uuid", pet.uuid);
            values.put("lv", pet.lv);
            values.put("nickName", pet.getNickName());
            values.put("exp", pet.exp);
            values.put("_group", pet.group.getZipString());
            // groupType is saved by its name, and load restores it with setGroupType from that
            // text.
            values.put("groupType", pet.group.groupType.name);
            values.put("rawFour", pet.rawFour.getZipString());
            values.put("useFour", pet.useFour.getZipString());
            values.put("evolvingValue", pet.evolvingValue);
            values.put("evolvingStep", pet.evolvingStep);
            values.put("compose", pet.compose);
            values.put("soul", pet.group.soul);
            // Only the skill id is saved; load turns it back into a PetSkill with getSkillById.
            values.put("gifSkill", pet.gifSkill.id);
            values.put("skillList", pet.getSkillListZipString());
            values.put("title_base", pet.petTitle.getTitleListZipString());
            values.put("title_natureList", pet.petTitle.getNatureListZipString());
            values.put("title_shapeList", pet.petTitle.getShapeListZipString());
            values.put("title_getList", pet.petTitle.getGetListZipString());
            values.put("potential_base", pet.petPotential.getZipString());
            values.put("potential_attr", pet.petPotential.attr.getZipString());
            values.put("equSpace1", pet.getEquSpace1ZipString());
            values.put("equSpace2", pet.getEquSpace2ZipString());
            values.put("equSpace3", pet.getEquSpace3ZipString());
            values.put("sort", pet.sort);
            values.put("lock", pet.lock);
            values.put("say", pet.say);
            values.put("money", pet.money);
            values.put("codeData", pet.codeData.getZipString());

            writableDatabase.insert("petList", null, values);
            // Reached only if nothing above threw. Otherwise endTransaction rolls the insert back,
            // and the error is passed on to the caller.
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            writableDatabase.endTransaction();
        }
    }

    /**
     * Deletes every row whose uuid matches the pet's. A failure is printed and not rethrown, so
     * the caller gets no signal, and the transaction ends without being marked successful, which
     * rolls the delete back.
     */
    public void removeData(Pet pet) {
        writableDatabase.beginTransaction();
        try {
            // The uuid is passed as a bound argument, turned into text by the string
            // concatenation.
            writableDatabase.delete("petList", "uuid = ?", new String[]{pet.uuid + ""});
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writableDatabase.endTransaction();
        }
    }

    /**
     * Rewrites every column of the rows whose uuid matches, with the same encodings as addData; if
     * no row matches, nothing is written and no row is inserted. Unlike removeData, a failure is
     * rethrown as a RuntimeException once the transaction has ended.
     */
    public void updateData(Pet pet) {
        writableDatabase.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", pet.id);
            values.put("uuid", pet.uuid);
            values.put("lv", pet.lv);
            values.put("nickName", pet.getNickName());
            values.put("exp", pet.exp);
            values.put("_group", pet.group.getZipString());
            values.put("groupType", pet.group.groupType.name);
            values.put("rawFour", pet.rawFour.getZipString());
            values.put("useFour", pet.useFour.getZipString());
            values.put("evolvingValue", pet.evolvingValue);
            values.put("evolvingStep", pet.evolvingStep);
            values.put("compose", pet.compose);
            values.put("soul", pet.group.soul);
            values.put("gifSkill", pet.gifSkill.id);
            values.put("skillList", pet.getSkillListZipString());
            values.put("title_base", pet.petTitle.getTitleListZipString());
            values.put("title_natureList", pet.petTitle.getNatureListZipString());
            values.put("title_shapeList", pet.petTitle.getShapeListZipString());
            values.put("title_getList", pet.petTitle.getGetListZipString());
            values.put("potential_base", pet.petPotential.getZipString());
            values.put("potential_attr", pet.petPotential.attr.getZipString());
            values.put("equSpace1", pet.getEquSpace1ZipString());
            values.put("equSpace2", pet.getEquSpace2ZipString());
            values.put("equSpace3", pet.getEquSpace3ZipString());
            values.put("sort", pet.sort);
            values.put("lock", pet.lock);
            values.put("say", pet.say);
            values.put("money", pet.money);
            values.put("codeData", pet.codeData.getZipString());

            writableDatabase.update("petList", values, "uuid = ?", new String[]{pet.uuid + ""});
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            writableDatabase.endTransaction();
        }
    }

    /**
     * Not reached through getInstance, which always opens version 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
