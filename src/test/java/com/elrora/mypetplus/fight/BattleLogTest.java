package com.elrora.mypetplus.fight;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.MapActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: tapping a fight row or the result row opens the battle log with that fight's lines. */
@RunWith(RobolectricTestRunner.class)
public class BattleLogTest {
    @Test
    public void fightAndResultRowsOpenTheirLog() throws Exception {
        Play.clock();
        MainActivity main = Play.main();
        Play.catchPets(main, 2);
        Pet pet = PetList.getInstance().mPets.get(0);
        MapActivity map = Steps.map(main, R.id.tv_startfight);
        Steps.fillSlot(map);
        Steps.fillSlot(map);
        // two new pets mostly win the first layer and lose the second: each row keeps its own fight
        User.getInstance().energy = 1000;
        for (int fight = 0; fight < 40 && !Steps.shown(map).contains("[胜利] 野狼们 \n[失败]"); fight++) {
            Steps.fight(map);
        }
        assertTrue(Steps.shown(map), Steps.shown(map).contains("[胜利] 野狼们 \n[失败]"));
        Steps.tapRow(map, 7);
        String log = Play.text(Play.dialog());
        assertTrue(log, log.startsWith("战斗胜利\n野狼们进入战斗"));
        assertTrue(log, log.contains("第1回合") && log.contains("➤" + pet.name + "->") && log.contains("->战斗胜利"));
        Play.button(map, "关闭");
        assertNull(Play.dialog());
        Steps.tapRow(map, 8);
        assertTrue(Play.text(Play.dialog()).startsWith("战斗失败\n"));
        Play.button(map, "关闭");

        Steps.tapRow(map, 6);
        log = Play.text(Play.dialog());
        assertTrue(log, log.contains("金币★") && log.contains(pet.petName + "lv.") && log.contains("经验 ") && log.contains("攻击次数 "));
    }
}
