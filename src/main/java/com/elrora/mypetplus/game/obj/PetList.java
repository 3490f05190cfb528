/*
 * Holds the player's pets in one in-memory list whose position index is mirrored in each pet's
 * sort field and saved to PetListDB. Removal, addition and renumbering keep that index in sync,
 * and lookups search the list by uuid or id.
 */
package com.elrora.mypetplus.game.obj;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.game.data.PetJson;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.helper.pet.SelectPetHelper;
import com.elrora.mypetplus.sql.PetListDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PetList {

    private static PetList instance;
    /**
     * Index into mPets used by getSelectPet. It must be below mPets.size(), or the get throws.
     */
    public static int clickIndex = 0;
    public static int clickPetSort = 0;

    public List<Pet> mPets = new ArrayList<>();

    public static PetList getInstance(){
        if(instance == null){
            instance = new PetList();
        }
        return instance;
    }

    public Pet getSelectPet(){
        if(mPets.size() > 0 && clickPetSort >= 0){
            return mPets.get(clickPetSort);
        }
        return null;
    }

    /**
     * Linear search by uuid. Returns null if no pet matches.
     */
    public Pet getPetByUUid(String uuid){
        for(Pet pet : mPets){
            if(pet.uuid.equals(uuid)){
                return pet;
            }
        }
        return null;
    }

    // 删除宠物
    public void removePet(Pet pet){
        PetListDB.getInstance().removeData(pet);
        pet.onRemove();
        // Removes by position, so pet.sort must match the pet's index in mPets. updateSort then
        // renumbers the rest and saves them.
        mPets.remove(pet.sort);
        updateSort();
    }

    // 删除所有未锁定的宠物
    public void removeUnLockPet(){
        int num = 0;
        int allCount = mPets.size();
        Pet targetPet;
        int money = 0;
        for(int i = 0;i < allCount;i++){
            // num counts the removals so far, so i - num is the current position. For [A locked,
            // B, C], B is removed at i 1 and i 2 then reads index 1, which is C.
            targetPet = mPets.get(i - num);
            if(!targetPet.lock && !targetPet.isOut){
                PetListDB.getInstance().removeData(targetPet);
                targetPet.onRemove();
                money += targetPet.money;
                mPets.remove(i - num);
                num++;
            }
        }
        updateSort();
        // The money of every removed pet is summed and added to the coin total in a single step.
        User.getInstance().coin += money;
        MsgController.show("获得金币" + money);
    }

    public List<Pet> select(FightObj.PetKind kind, SelectPetHelper.SelectOpt opt){

        List<Pet> targetList;
        switch (kind){
            case all:
                // For all, the sort below reorders mPets itself and leaves the sort fields
                // unchanged. Other kinds sort a new filtered list.
                targetList = mPets;
                break;
            default:
                targetList = new ArrayList<>();
                for(Pet pet : mPets){
                    if(pet.kind == kind){
                        targetList.add(pet);
                    }
                }
        }
        Collections.sort(targetList);
        return targetList;
    }

    public void addPet(Pet pet){
        mPets.add(pet);
        updateSort();
        pet.update();
    }

    public void update(PetJson petJson){
        for(Pet pet : mPets){
            // Every pet with a matching id is updated, not only the first.
            if(pet.id == petJson.petId){
                pet.update(petJson);
            }
        }
    }

    // 重新刷新顺序
    public void updateSort(){
        Pet pet;
        for(int i = 0;i < mPets.size();i++){
            pet = mPets.get(i);
            pet.sort = i;
            PetListDB.getInstance().updateData(pet);
        }
    }
}
