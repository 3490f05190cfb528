/*
 * Fills all five team slots with caught pets and fights the first world until User.level rises
 * from 0 to 1, for at most ten fights. Before that win, 选择世界 offers only the first world. After
 * it, a second world is offered, and choosing it changes the title row and the monster team of the
 * next fight.
 */
package com.elrora.mypetplus.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.MapActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The title row's 选择世界 lists the worlds the player has reached and switches the world that fights use. */
@RunWith(RobolectricTestRunner.class)
public class WorldChoiceTest {
    @Test
    public void winningAWorldOpensTheNextAndFightsUseTheChosenWorld() throws Exception {
        Play.clock();
        MainActivity main = Play.main();
        Play.catchPets(main, 5);
        MapActivity map = Steps.map(main, R.id.tv_startfight);
        for (int i = 0; i < 5; i++) {
            Steps.fillSlot(map);
        }
        Steps.tapRow(map, 0);
        Play.button(map, "选择世界");
        assertEquals(Arrays.asList("新手草原"), Steps.choices());
        // Two dismissals are needed: one closes the world list and the other closes the title-row
        // menu under it.
        Play.dialog().dismiss();
        Play.dialog().dismiss();

        for (int fight = 0; fight < 10 && User.getInstance().level == 0; fight++) {
            Steps.fight(map);
        }
        assertEquals(1, User.getInstance().level);

        Steps.tapRow(map, 0);
        Play.button(map, "选择世界");
        assertEquals(Arrays.asList("新手草原", "龙之谷"), Steps.choices());
        Steps.choose(1);
        assertEquals("当前世界:龙之谷 ", Steps.rows(map).get(0));
        Steps.fight(map);
        // Row 7 names the monster team, which in the second world differs from the first world's.
        assertTrue(Steps.shown(map), Steps.rows(map).get(7).endsWith(" 树妖们 "));
    }
}
