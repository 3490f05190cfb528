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

/** Tapping a fight row or the result row opens the battle log with that fight's lines. */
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
        // each row keeps its own fight, seen when a won first layer is followed by a lost second:
        // the team is two pets while they lose at once, one while they win both
        User.getInstance().energy = 1000;
        for (int fight = 0; fight < 40 && !Steps.shown(map).contains("[胜利] 野狼们 \n[失败]"); fight++) {
            String shown = Steps.shown(map);
            if (shown.contains("[胜利] 野狼们 \n[胜利]") && !Steps.row(map, 2).equals("⚐[空] ")) {
                Steps.tapRow(map, 2);
                Play.button(map, "休息");
            } else if (shown.contains("[失败] 野狼们") && Steps.row(map, 2).equals("⚐[空] ")) {
                Steps.fillSlot(map);
            }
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
