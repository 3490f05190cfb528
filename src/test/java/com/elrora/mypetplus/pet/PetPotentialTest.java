/*
 * Gives a caught pet 50 potential and 600 coins and converts twice, at 25 potential and 200 coins
 * each. A third attempt is then checked to be refused without any change. The accumulated bonus in
 * petPotential.attr must be added to the pet's attributes and shown on its rows, and bonus,
 * potential and coins must survive a reload.
 */
package com.elrora.mypetplus.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.value.Attr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J7: 潜力转化 spends 25 potential and 200 coins for a stat bonus the pet then has. */
@RunWith(RobolectricTestRunner.class)
public class PetPotentialTest {
    @Test
    public void potentialTurnsIntoStatsThePetKeeps() throws Exception {
        MainActivity main = Pets.start();
        Pet pet = Play.catchPets(main, 1).get(0);
        Pets.select(main, pet);
        // potential comes from fights and coins from play: only amounts here
        pet.petPotential.potential_val = 50;
        User.getInstance().coin = 600;
        int life = pet.attr.life;
        int wu = pet.attr.wu;
        int fa = pet.attr.fa;
        int wuDef = pet.attr.wuDef;
        int faDef = pet.attr.faDef;

        Pets.tap(main, R.id.pet_potent);
        Play.button(main, "潜力转化");
        assertTrue(Play.text(Play.dialog()).contains("(需潜力值25/50)\n(需金币200/600)"));
        // The dialog stays open, so each 确定 converts once: two presses take 50 potential and 400
        // coins, leaving 0 and 200.
        Play.button(main, "确定");
        Play.button(main, "确定");
        assertEquals(0, pet.petPotential.potential_val);
        assertEquals(200, User.getInstance().coin);
        String shown = Play.text(Play.dialog());
        // The refreshed dialog shows the bonus with => and, with 0 potential below the 25 needed,
        // 条件不足.
        assertTrue(shown, shown.contains("(需潜力值25/0)") && shown.contains("=>") && shown.contains("条件不足"));

        // too little potential: 确定 does nothing
        Play.button(main, "确定");
        assertEquals(0, pet.petPotential.potential_val);
        assertEquals(200, User.getInstance().coin);

        // each conversion is +20 life, +5 wu or fa, or +1 wuDef or faDef, doubled on a lucky roll
        Attr bonus = pet.petPotential.attr;
        // Counts conversions back from the bonus: one step per roll, two on a doubled roll, so two
        // conversions give 2 to 4. For example +40 life and +5 wu make 2 + 1 = 3.
        int steps = bonus.life / 20 + bonus.wu / 5 + bonus.fa / 5 + bonus.wuDef + bonus.faDef;
        assertTrue(steps >= 2 && steps <= 4);
        assertEquals(life + bonus.life, pet.attr.life);
        assertEquals(wu + bonus.wu, pet.attr.wu);
        assertEquals(fa + bonus.fa, pet.attr.fa);
        assertEquals(wuDef + bonus.wuDef, pet.attr.wuDef);
        assertEquals(faDef + bonus.faDef, pet.attr.faDef);
        Pets.closeDialogs();
        assertEquals("0", Pets.value(main, R.id.pet_potent));
        assertEquals(pet.attr.life + "", Pets.value(main, R.id.pet_life));

        // The reload must keep the bonus separately in petPotential as well as in the totals it
        // feeds.
        Pet saved = Pets.reloaded(pet);
        assertEquals(0, saved.petPotential.potential_val);
        assertEquals(bonus.life, saved.petPotential.attr.life);
        assertEquals(bonus.wu, saved.petPotential.attr.wu);
        assertEquals(bonus.faDef, saved.petPotential.attr.faDef);
        assertEquals(pet.attr.life, saved.attr.life);
        assertEquals(pet.attr.wu, saved.attr.wu);
        assertEquals(200, Play.savedUser().coin);
    }
}
