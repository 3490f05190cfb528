package com.elrora.mypetplus.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.MapActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.Fight.BossFight;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.sql.BossDB;
import com.elrora.mypetplus.sql.PetListDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In the boss raid all pets hit the boss every second; its life falls, its death pays out and the next boss comes; 刷新 restarts; each pet keeps all the damage it dealt. */
@RunWith(RobolectricTestRunner.class)
public class BossRaidTest {
    @Test
    public void allPetsWearTheBossDownAndItsDeathPaysOut() throws Exception {
        Play.clock();
        MainActivity main = Play.main();
        Play.catchPets(main, 2);
        // a raid saved with the first boss nearly beaten (wearing down its 50000 life takes long)
        BossFight.lastLife = 400;
        MapActivity map = Steps.map(main, R.id.tv_bossfight);
        assertEquals("巨岩魔像 400", Steps.row(map, 2).trim());

        Play.waitFor("two ticks", () -> Steps.row(map, 1).startsWith("用时:2"));
        String shown = Steps.shown(map);
        int life = life(map);
        assertTrue(shown, life < 400 && shown.contains("总伤害:" + (400 - life)));
        for (Pet pet : PetList.getInstance().mPets) {
            assertTrue(shown, shown.matches("(?s).*\n" + pet.name + " .*%\\(\\d+\\).*"));
        }

        Steps.flush(map);
        assertTrue(Steps.shown(map), Steps.row(map, 1).startsWith("用时:0") && life(map) <= life);

        int coin = User.getInstance().coin;
        int mKey = User.getInstance().mKey;
        int equCard = User.getInstance().equCard;
        User.getInstance().lv = 11;
        Play.waitFor("the boss's death", () -> Steps.row(map, 2).startsWith("深渊魔龙"));
        assertEquals("恭喜你战胜Boss\n金币*5000\n研究值*50\n装备卡*5\n用户经验*100\n", Play.toast());
        assertEquals(coin + 5000, User.getInstance().coin);
        assertEquals(mKey + 50, User.getInstance().mKey);
        assertEquals(equCard + 5, User.getInstance().equCard);
        // past LV10 a level still takes 50000 experience, and LV50 is the last
        assertEquals(11, User.getInstance().lv);
        User.getInstance().lv = 50;
        User.getInstance().addExp(50000);
        assertEquals(50, User.getInstance().lv);

        Play.waitFor("the next boss hit", () -> life(map) < 150000);
        try (Cursor saved = BossDB.getInstance().getReadableDatabase().query("boss", new String[]{"lv"}, null, null, null, null, null)) {
            assertTrue(saved.moveToFirst());
            assertEquals(2, saved.getInt(0));
        }
        int nextLife = life(map);
        Play.back(map);
        // each pet's lifetime boss damage holds all it dealt: the first boss's 400 (before and after
        // 刷新, to its death) and the next boss's; a second of hits after the read is at most 200
        long allBossHurt = 0;
        for (Pet each : PetList.getInstance().mPets) {
            allBossHurt += each.codeData.allBossHurt;
        }
        assertTrue(allBossHurt + " of " + nextLife, allBossHurt >= 200 + 150000 - nextLife);
        Pet pet = PetList.getInstance().mPets.get(0);
        try (Cursor saved = PetListDB.getInstance().getReadableDatabase()
                .query("petList", new String[]{"codeData"}, "uuid = ?", new String[]{pet.uuid}, null, null, null)) {
            assertTrue(saved.moveToFirst());
            assertEquals(pet.codeData.getZipString(), saved.getString(0));
        }
    }

    private static int life(MapActivity map) {
        String boss = Steps.row(map, 2).trim();
        return Integer.parseInt(boss.substring(boss.lastIndexOf(' ') + 1));
    }
}
