/*
 * Fuses the second of two caught pets with the first as material, first with too few coins and
 * then with enough. The refusal must leave both pets listed. The success must consume the
 * material, charge 10000 coins and 1000 evolving value, combine aptitudes and raise the fusion
 * count, checked both in memory and after reload.
 */
package com.elrora.mypetplus.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.obj.pet.Pet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** J8: 融合 takes a material pet and fuses it into the selected one for coins and evolving value. */
@RunWith(RobolectricTestRunner.class)
public class PetFusionTest {
    @Test
    public void fusionSpendsCostsAndConsumesTheMaterial() throws Exception {
        MainActivity main = Pets.start();
        List<Pet> pets = Play.catchPets(main, 2);
        Pet material = pets.get(0);
        Pet pet = pets.get(1);
        Pets.select(main, pet);
        Pets.tap(main, R.id.pet_evo);
        // Builds up the 1000 evolving value that fusion needs, with at most 100 five-energy
        // presses.
        for (int i = 0; i < 100 && pet.evolvingValue < 1000; i++) {
            Play.button(main, "获取进化值 5体力");
        }
        int value = pet.evolvingValue;
        Pets.closeDialogs();
        // Expected aptitudes are 65% of the pet's own plus 50% of the material's, truncated; 1000
        // and 800 give 650 + 400 = 1050. They are computed before fusing because the fusion
        // overwrites them.
        int life = (int) (pet.group.life_group * 0.65 + material.group.life_group * 0.5);
        int wu = (int) (pet.group.wu_group * 0.65 + material.group.wu_group * 0.5);

        Pets.tap(main, R.id.pet_compose);
        assertTrue(Play.text(Play.dialog()).startsWith("宠物融合\n\n0\n"));
        Play.button(main, "选择材料宠物");
        // The material row is found by its label: name, lv.1, a space and the aptitude type name.
        Play.tap(main, material.name + "lv.1 " + material.group.groupType.name);
        assertTrue(Play.text(Play.dialog()).contains("材料宠物:" + material.name + "lv.1"));

        // too few coins: 条件不满足！ and nothing changes
        User.getInstance().coin = 9999;
        Play.button(main, "开始融合");
        assertTrue(Play.text(Play.dialog()).contains("消耗金币:10000/有9999\n消耗进化值:1000/有" + value));
        Play.button(main, "确定");
        assertEquals("条件不满足！", Play.toast());
        assertEquals(2, Pets.listed(main).size());
        Play.button(main, "取消");

        User.getInstance().coin = 10500;
        Play.button(main, "开始融合");
        assertTrue(Play.text(Play.dialog()).contains("是否融合宠物？"));
        Play.button(main, "确定");
        assertNull(Play.dialog());
        // The only row left is the fused pet, labelled with its species name plus its fusion count
        // of 1.
        assertEquals(Collections.singletonList(pet.petName + "+1"), Pets.listed(main));
        assertEquals(1, pet.compose);
        assertEquals(life, pet.group.life_group);
        assertEquals(wu, pet.group.wu_group);
        assertEquals(500, User.getInstance().coin);
        assertEquals(value - 1000, pet.evolvingValue);

        // the fused pet stays selected
        Pets.tap(main, R.id.pet_life);
        assertTrue(Play.text(Play.dialog()).startsWith("生命\n\n" + pet.attr.life + "\n"));
        Pets.closeDialogs();

        // Only one pet is stored after reload, and it has the fused pet's uuid, count, aptitude
        // and remaining value.
        List<Pet> saved = Pets.reload();
        assertEquals(1, saved.size());
        assertEquals(pet.uuid, saved.get(0).uuid);
        assertEquals(1, saved.get(0).compose);
        assertEquals(life, saved.get(0).group.life_group);
        assertEquals(value - 1000, saved.get(0).evolvingValue);
        assertEquals(500, Play.savedUser().coin);
    }
}
