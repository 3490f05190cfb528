/*
 * Declares the hooks a fight calls around skill use, attacks, hit outcomes (miss, bao, half), a
 * target's death, being attacked, dying and the start of battle. Each hook receives the acting pet
 * and, where relevant, the other pet.
 */
package com.elrora.mypet2dark.game.fightstruct;

import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.obj.pet.PetSkillPlus;

public interface IFightUtils {
    void useSkillPre(Pet obj, Pet target, PetSkillPlus skill);
    void useSkillBuff(Pet obj, Pet target, PetSkillPlus skill);
    void useSkillAfter(Pet obj, Pet target, PetSkillPlus skill);

    /**
     *
     * @param obj 攻击源头
     * @param target 攻击目标
     */
    void atkPre(Pet obj, Pet target);
    void atkAfter(Pet obj, Pet target);
    void atkSuck(Pet obj, Pet target, int blood);

    void miss(Pet obj, Pet target);
    void bao(Pet obj, Pet target);
    void half(Pet obj, Pet target);
    void targetDead(Pet obj, Pet target);

    void beAtkPre(Pet obj, Pet fromObj);
    void beAtkAfter(Pet obj, Pet fromObj);
    void dead(Pet obj, Pet targetObj);

    void start(Pet obj);
}
