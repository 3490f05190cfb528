/*
 * Keeps the player's pets in one shared list reached through getInstance, and keeps a database
 * copy in step with it. Removal deletes the database row and calls onRemove before dropping the
 * pet from the list; removeUnLockPet also turns each released pet into bag items. List writes lock
 * on mPets, and updateSort renumbers every pet and its equipped items on a background thread,
 * saving each new position.
 */
package com.elrora.mypet2dark.game.obj;

import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.Thing;
import com.elrora.mypet2dark.game.utils.Utils;
import com.elrora.mypet2dark.helper.pet.SelectPetHelper;
import com.elrora.mypet2dark.sql.PetListDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的精灵池
 */
public class PetList {

    /**
     * Created lazily on the first getInstance call, without locking.
     */
    private static PetList instance;
    public List<Pet> mPets = new ArrayList<>();
    /**
     * Index into mPets for the selected pet; getSelectPet returns null when it is negative or the
     * list is empty.
     */
    public static int clickPetSort = 0;
    public static int clickIndex = 0;

    public static PetList getInstance() {
        if (instance == null) {
            instance = new PetList();
        }
        return instance;
    }

    public Pet getSelectPet() {
        if (mPets.size() > 0 && clickPetSort >= 0) {
            return mPets.get(clickPetSort);
        }
        return null;
    }

    public Pet getPetByUUid(String uuid) {
        for (Pet o : mPets) {
            if (o.uuid.equals(uuid)) {
                return o;
            }
        }
        return null;
    }

    /**
     * 删除Pet
     */
    public void removePet(Pet pet) {
        // The pet is removed from the list by reference.
        // updateSort then renumbers the pets that remain.
        PetListDB.getInstance().removeData(pet);
        pet.onRemove();
        synchronized (mPets) {
            mPets.remove(pet);
        }
        updateSort();
    }

    /**
     * 删除所有未锁定且未出战的Pet，转化为物品
     */
    public String removeUnLockPet() {
        StringBuilder strMsg = new StringBuilder();
        strMsg.append("获得");
        int count = 0;
        // max is the size before any removal, and the loop reads mPets.get(i - count) because each
        // removal shifts later pets left. With pets A, B, C and only A unlocked, i=0 removes A,
        // then i=1 and i=2 read indices 0 and 1, which are B and C.
        int max = mPets.size();
        for (int i = 0; i < max; i++) {
            Pet o = mPets.get(i - count);
            if (!o.lock && !o.isOut) {
                // Each released pet gives one or two of the item whose id is the pet id plus 3000.
                Thing thing = new Thing(o.id + 3000, Utils.getRandomInt(1, 2));
                Bag.instance.addThing(thing, thing.number);
                strMsg.append("\n").append(thing.name).append("*").append(thing.number);
                PetListDB.getInstance().removeData(o);
                o.onRemove();
                synchronized (mPets) {
                    mPets.remove(i - count);
                }
                count++;
            }
        }
        return strMsg.toString();
    }

    /**
     * 查询精灵宠物
     *
     * @param kind      分类
     * @param selectOpt 操作
     * @return 精灵列表
     */
    public List<Pet> select(FightObj.PetKind kind, SelectPetHelper.SelectOpt selectOpt) {
        List<Pet> pets;
        // For all, the shared list itself is sorted in place and returned, so the order of mPets
        // changes; other kinds get a new filtered list.
        if (kind == FightObj.PetKind.all) {
            pets = mPets;
        } else {
            pets = new ArrayList<>();
            for (Pet o : mPets) {
                if (o.kind == kind) {
                    pets.add(o);
                }
            }
        }
        Collections.sort(pets);
        return pets;
    }


    /**
     * 添加
     *
     * @param pet        精灵
     * @param updateSort 是否更新序号
     */
    public void addPet(Pet pet, boolean updateSort) {
        synchronized (mPets) {
            mPets.add(pet);
        }
        if (updateSort) {
            updateSort();
        }
    }

    public void addPet(Pet pet) {
        addPet(pet, false);
    }


    /**
     * 更新精灵的顺序并保存到数据库
     */
    public void updateSort() {
        // Runs on a new thread, so sort values may not be written yet when this returns; holding
        // the mPets lock keeps adds and removes from changing the list during the pass.
        new Thread(() -> {
            synchronized (mPets) {
            for (int i = 0; i < mPets.size(); i++) {
                Pet o = mPets.get(i);
                o.sort = i;
                if (o.handEquip != null) o.handEquip.useSort = o.sort;
                if (o.headEquip != null) o.headEquip.useSort = o.sort;
                if (o.bodyEquip != null) o.bodyEquip.useSort = o.sort;
                if (o.footEquip != null) o.footEquip.useSort = o.sort;
                if (o.ring1 != null) o.ring1.useSort = o.sort;
                if (o.ring2 != null) o.ring2.useSort = o.sort;
                if (o.badge1 != null) o.badge1.useSort = o.sort;
                if (o.badge2 != null) o.badge2.useSort = o.sort;
                PetListDB.getInstance().updateSortData(o);
            }
            }
        }).start();
    }
}
