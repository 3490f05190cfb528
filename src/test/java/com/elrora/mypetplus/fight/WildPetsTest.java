/*
 * Refreshes the wild-pet map up to five times and, within each refresh, tries to catch each listed
 * pet until one catch succeeds. Each refresh must cost exactly 7 energy and each catch 1, measured
 * on User before and after. The pet list starts empty, so the first success is mPets.get(0). The
 * caught pet must then appear on its row, on the main activity after going back, and in the
 * petList table with the same id under its uuid.
 */
package com.elrora.mypetplus.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.MapActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.sql.PetListDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The wild-pet map lists wild pets for 7 energy, and a row's 抓捕 catches one for 1 energy into the pet list. */
@RunWith(RobolectricTestRunner.class)
public class WildPetsTest {
    @Test
    public void refreshListsWildPetsAndCatchAddsOneToThePetList() throws Exception {
        Play.clock();
        MainActivity main = Play.main();
        MapActivity map = Steps.map(main, R.id.tv_petmap);
        assertEquals("刷新 7体力", Play.text(map.findViewById(R.id.map_flush)).trim());

        Pet caught = null;
        // Both loops stop at the first success; if none of the five refreshes yields a catch,
        // caught stays null and the later checks fail.
        for (int refresh = 0; refresh < 5 && caught == null; refresh++) {
            int energy = User.getInstance().energy;
            Steps.flush(map);
            assertEquals(energy - 7, User.getInstance().energy);
            List<String> rows = Steps.rows(map);
            // Row 0 is the title row, so wild pets start at row 1, each beginning with No.
            assertTrue(String.join("\n", rows), rows.size() > 1 && rows.get(1).startsWith("No."));
            for (int i = 1; i < rows.size() && caught == null; i++) {
                energy = User.getInstance().energy;
                String row = Steps.catchAt(map, i);
                assertEquals(energy - 1, User.getInstance().energy);
                if (row.contains("抓捕成功")) {
                    caught = PetList.getInstance().mPets.get(0);
                    assertTrue(row, row.contains(caught.name));
                    // a caught pet's card offers no second catch
                    Steps.tapRow(map, i);
                    assertFalse(Play.text(Play.dialog()).contains("抓捕 [1体力]"));
                    Play.dialog().dismiss();
                }
            }
        }
        // Exactly one pet is in the list, because the loops stop after the first success.
        assertEquals(1, PetList.getInstance().mPets.size());
        Play.back(map);
        assertTrue(Play.text(main).contains(caught.name));
        try (Cursor saved = PetListDB.getInstance().getReadableDatabase()
                .query("petList", new String[]{"id"}, "uuid = ?", new String[]{caught.uuid}, null, null, null)) {
            assertTrue(saved.moveToFirst());
            assertEquals(caught.id, saved.getInt(0));
        }
    }
}
