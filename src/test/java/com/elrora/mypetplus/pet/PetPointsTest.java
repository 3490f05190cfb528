/*
 * Verifies stat point allocation on a caught pet. At star 0 the pet has no points, so +1 changes
 * nothing. Raising the species star once through the 宠物图鉴 gives 5 points, paid for with the 4000
 * coins and 200 mKey set here. The points are moved into 力量 and 体质 and partly back, checking the
 * pool, the four stats and the attack, life and defence derived from them, then what reloads.
 */
package com.elrora.mypetplus.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.data.PetJson;
import com.elrora.mypetplus.game.data.StaticData;
import com.elrora.mypetplus.game.obj.pet.Pet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5: stat points (力量/智力/体质/敏捷 +1 +5 -1 -5) from the pet's star, and the stats that follow them. */
@RunWith(RobolectricTestRunner.class)
public class PetPointsTest {
    @Test
    public void pointsMoveBetweenPoolAndStats() throws Exception {
        MainActivity main = Pets.start();
        Pet pet = Play.catchPets(main, 1).get(0);
        Pets.select(main, pet);
        int power = pet.four.power;
        int phys = pet.four.phys;
        int wu = pet.attr.wu;
        int life = pet.attr.life;
        int wuDef = pet.attr.wuDef;

        // star 0 gives no points: + does nothing
        Pets.tap(main, R.id.pet_power);
        Play.button(main, "+1");
        assertTrue(Play.text(Play.dialog()).startsWith("力量\n\n" + power + "(剩余0)"));
        Pets.closeDialogs();

        // one star (宠物图鉴, 4000 coins and 200 research) gives 5 points
        User.getInstance().coin = 4000;
        User.getInstance().mKey = 200;
        PetJson species = StaticData.getPetJson(pet.id);
        Pets.tap(main, R.id.tv_petpic);
        Play.tap(main, species.names[0] + " No." + species.day);
        Play.button(main, "提升星星等级");
        Play.button(main, "确定");
        assertEquals("升星成功", Play.toast());
        Pets.closeDialogs();
        Pets.select(main, pet);
        assertEquals("5", Pets.value(main, R.id.pet_add));

        Pets.tap(main, R.id.pet_power);
        // +1 then +5 asks for 6 of the 5 points; the dialog shows power + 5 with 0 left, so the
        // excess is not granted.
        Play.button(main, "+1");
        Play.button(main, "+5");
        assertTrue(Play.text(Play.dialog()).startsWith("力量\n\n" + (power + 5) + "(剩余0)"));
        // Each 力量 point adds 1 physical attack.
        assertEquals(wu + 5, pet.attr.wu);
        Play.button(main, "-1");
        Pets.closeDialogs();
        assertEquals(power + 4 + "", Pets.value(main, R.id.pet_power));
        assertEquals(wu + 4 + "", Pets.value(main, R.id.pet_wu));
        assertEquals("1", Pets.value(main, R.id.pet_add));

        Pets.tap(main, R.id.pet_physical);
        // Only 1 point is left after the -1, so +5 adds just 1 to 体质.
        Play.button(main, "+5");
        Pets.closeDialogs();
        assertEquals(phys + 1 + "", Pets.value(main, R.id.pet_physical));
        assertEquals(life + 5 + "", Pets.value(main, R.id.pet_life));
        // each 体质 point gives 5 life and 0.4 defence, rounded up over the whole
        assertEquals(wuDef + (int) Math.ceil(0.4 * (phys + 1)) - (int) Math.ceil(0.4 * phys) + "", Pets.value(main, R.id.pet_wuDef));
        assertEquals("0", Pets.value(main, R.id.pet_add));

        Pets.tap(main, R.id.pet_power);
        // The first -5 returns all 4 allocated 力量 points and the second finds none left. Power
        // ends at its start value and the pool at 4.
        Play.button(main, "-5");
        Play.button(main, "-5");
        Pets.closeDialogs();
        assertEquals(power + "", Pets.value(main, R.id.pet_power));
        assertEquals("4", Pets.value(main, R.id.pet_add));

        Pet saved = Pets.reloaded(pet);
        // useFour holds only the allocated points, 0 力量 and 1 体质, apart from the base stats in
        // four.
        assertEquals(0, saved.useFour.power);
        assertEquals(1, saved.useFour.phys);
        assertEquals(4, saved.addPoint);
        assertEquals(pet.attr.life, saved.attr.life);
    }
}
