/*
 * Pairs a PetSkill with cooldown and use state, copying its cd and starting with all uses
 * available: one by default, three for id 2005, four for 3001.
 */
package com.elrora.mypet2dark.game.obj.pet;

import com.elrora.mypet2dark.game.obj.CD;

public class PetSkillPlus extends CD {
    public PetSkill petSkill;

    public PetSkillPlus(PetSkill petSkill) {
        this.petSkill = petSkill;
        max_use = 1;
        cd = petSkill.cd;
        if (petSkill.id == 2005){
            max_use = 3;
        }
        if (petSkill.id == 3001){
            max_use = 4;
        }

        now_use = max_use;
    }


}
