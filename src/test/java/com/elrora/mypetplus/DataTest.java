/*
 * Checks that the game's bundled data loads and links up. It runs Play's start sequence with
 * System.err captured and fails on any printed exception. It then walks the tables in StaticData:
 * pet and monster skills, boss order, code kinds and the spread of equipment ids.
 */
package com.elrora.mypetplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elrora.mypetplus.game.data.BossJson;
import com.elrora.mypetplus.game.data.CodeJson;
import com.elrora.mypetplus.game.data.MonsterJson;
import com.elrora.mypetplus.game.data.PetJson;
import com.elrora.mypetplus.game.data.StaticData;
import com.elrora.mypetplus.game.data.WorldJson;
import com.elrora.mypetplus.game.obj.pet.PetSkill;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The game data: the program's own loader, run by its start, fills every table and every id resolves. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    @Test
    public void startLoadsEveryFileAndEveryIdResolves() throws Exception {
        // System.err is swapped for a UTF-8 buffer so that errors the loader only prints, rather
        // than throws, still fail the test.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(printed, true, "UTF-8"));
        try {
            Play.clock();
            Play.landed(Play.startAndAccept());
        } finally {
            // This runs in finally, so a start that throws does not leave later tests writing into
            // the buffer.
            System.setErr(err);
        }
        // The whole captured text is the failure message, so a failing run shows its stack trace.
        // Any text containing "Exception" fails the test.
        assertFalse(printed.toString("UTF-8"), printed.toString("UTF-8").contains("Exception"));

        // A new list, so addAll does not grow the list StaticData returns.
        List<PetJson> pets = new ArrayList<>(StaticData.getWildDataList());
        pets.addAll(StaticData.getSpriteDataList());
        pets.addAll(StaticData.getDragonDataList());
        // Only the sprite and dragon lists must be non-empty, so the wild list may be empty.
        assertFalse(StaticData.getSpriteDataList().isEmpty());
        assertFalse(StaticData.getDragonDataList().isEmpty());
        for (PetJson pet : pets) {
            assertNotNull("gift of pet " + pet.petId, PetSkill.getSkillById(pet.skillId));
            assertEquals(3, pet.names.length);
        }
        assertFalse(StaticData.worldDataList.isEmpty());
        for (WorldJson world : StaticData.worldDataList) {
            assertFalse(world.monsterLayerList.isEmpty());
            for (int[] layer : world.monsterLayerList) {
                assertTrue(layer.length > 0);
                for (int id : layer) {
                    MonsterJson monster = StaticData.getMonsterJson(id);
                    assertNotNull("monster " + id, monster);
                    assertNotNull("gift of monster " + id, PetSkill.getSkillById(monster.gifSkill));
                    for (int skill : monster.skills) {
                        assertNotNull("skill " + skill + " of monster " + id, PetSkill.getSkillById(skill));
                    }
                }
            }
        }
        // The raid walks the bosses by lv 1, 2, 3... in list order.
        for (int i = 0; i < StaticData.bossJsonList.size(); i++) {
            BossJson boss = StaticData.bossJsonList.get(i);
            assertEquals(i + 1, boss.lv);
            // Food and count entries pair up by position, e.g. "1,2" with "5,10" gives 2 and 2.
            // split drops trailing empty parts, so "1,2," also counts 2.
            assertEquals(boss.foodStr.split(",").length, boss.numStr.split(",").length);
        }
        Set<Boolean> codeKinds = new HashSet<>();
        for (CodeJson code : StaticData.codeJsonList) {
            codeKinds.add(code.common);
        }
        // Two distinct values means there is at least one common code and at least one code that
        // is not common.
        assertEquals(2, codeKinds.size());
        // Every one of the nine equipment files can be drawn.
        Set<Integer> bands = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            // id / 1000 picks the band. Id 3456 falls in band 3, and every id of 8000 or more
            // folds into band 8, which gives bands 0 to 8.
            bands.add(Math.min(StaticData.getRandomEquJson().id / 1000, 8));
        }
        assertEquals(9, bands.size());
        assertNotNull(PetSkill.getRandomLockSkill());
    }
}
