package com.elrora.mypetplus.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.Fight.Fight;
import com.elrora.mypetplus.game.Fight.MText;
import com.elrora.mypetplus.game.obj.FightObj;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.obj.pet.PetSkill;
import com.elrora.mypetplus.game.queue.Queue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The rules a fight rests on: who wins and what a win pays, team-wide skills, multi-strike skills. */
@RunWith(RobolectricTestRunner.class)
public class FightRulesTest {
    @Test
    public void winnerRewardsAndSkillReach() throws Exception {
        Play.clock();
        Play.main();

        // a win pays the monsters' coins (plus the team's coin bonus) and their exp to every survivor
        Pet strong = pet(1, "强", 30);
        Pet other = pet(2, "壮", 30);
        Fight fight = new Fight();
        int coin = User.getInstance().coin;
        fight.fight(queue(strong, other), new Queue(new ArrayList<>(Arrays.asList(new Pet(FightObj.ObjType.monster, 1))), "野狼们"));
        assertTrue(fight.success);
        assertEquals(coin + 13 + 13 * fight.add_coin_pos / 100, User.getInstance().coin);
        for (Pet pet : Arrays.asList(strong, other)) {
            assertEquals((int) (3 * ((pet.flagData.add_exp_pos + 100.0) / 100.0)), pet.exp);
        }

        // a lost fight pays nothing
        Pet weak = pet(1, "弱", 1);
        coin = User.getInstance().coin;
        fight.fight(queue(weak), new Queue(new ArrayList<>(Arrays.asList(new Pet(FightObj.ObjType.monster, 2001),
                new Pet(FightObj.ObjType.monster, 2001), new Pet(FightObj.ObjType.monster, 2001))), "蜥蜴龙们"));
        assertFalse(fight.success);
        assertEquals(coin, User.getInstance().coin);
        assertEquals(0, weak.exp);

        // 中级狂暴术 reaches 2~3 members of the caster's team, the caster included
        Pet caster = pet(1, "甲", 30);
        caster.skillList.add(PetSkill.getSkillById(4103));
        Queue team = queue(caster, pet(2, "乙", 30), pet(2, "丙", 30));
        boolean reached = false;
        for (int i = 0; i < 10 && !reached; i++) {
            fight.fight(team, queue(pet(2, "丁", 30), pet(2, "戊", 30), pet(2, "己", 30)));
            for (MText text : fight.mTexts) {
                String content = text.content_builder.toString();
                reached |= text.title_builder.toString().contains("甲->中级狂暴术") && (content.contains("乙被赋予了") || content.contains("丙被赋予了"));
            }
        }
        assertTrue(reached);

        // 乱舞 strikes 2~3 times per cast: the first strike of every cast keeps its fire attachment
        Pet dancer = pet(1, "舞", 30);
        dancer.skillList.add(PetSkill.getSkillById(2007));
        Queue dancers = queue(dancer);
        int burning = 0;
        for (int i = 0; i < 10 && burning < 2; i++) {
            fight.fight(dancers, queue(pet(2, "丁", 30), pet(2, "戊", 30)));
            for (MText text : fight.mTexts) {
                if (text.title_builder.toString().contains("舞->乱舞") && text.content_builder.toString().contains("[火元素]")) {
                    burning++;
                }
            }
        }
        assertTrue(burning >= 2);

        // defence penetration stacked past 100% is held at 100%
        Pet piercer = pet(1, "穿", 30);
        piercer.highAttr.wuDef_thr_per = 120;
        piercer.highAttr.faDef_thr_per = 100;
        piercer.highAttr.updateWithLimit();
        assertEquals(100, piercer.highAttr.wuDef_thr_per);
        assertEquals(100, piercer.highAttr.faDef_thr_per);
    }

    /** A pet of the species at the level, named for the log (火尾狐, id 1, is a fire pet). */
    private static Pet pet(int species, String name, int lv) {
        Pet pet = new Pet(FightObj.ObjType.pet, species);
        pet.lv = lv;
        pet.setNickName(name);
        pet.update();
        return pet;
    }

    private static Queue queue(Pet... pets) {
        return new Queue(new ArrayList<>(Arrays.asList(pets)), "队");
    }
}
