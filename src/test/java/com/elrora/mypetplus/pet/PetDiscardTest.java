/*
 * Catches three pets, locks one, discards one by hand and the rest by quick discard, checking the
 * toasts, the coins, the list and the saved pets after each step. Coins grow by each discarded
 * pet's money, and the saved pets are checked through Pets.reload after each discard.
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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** J2: discarding one pet (抛弃宠物) and quick discard (快速抛弃), both for coins; locked pets stay. */
@RunWith(RobolectricTestRunner.class)
public class PetDiscardTest {
    @Test
    public void discardOneAndQuickDiscardKeepLockedPets() throws Exception {
        MainActivity main = Pets.start();
        List<Pet> pets = Play.catchPets(main, 3);
        Pet gone = pets.get(0);
        Pet locked = pets.get(1);
        Pet spare = pets.get(2);

        Pets.select(main, locked);
        // Tapping pet_unLock on the unlocked pet locks it; removing a locked pet then gives only a
        // toast and no dialog.
        Pets.tap(main, R.id.pet_unLock);
        Pets.tap(main, R.id.pet_remove);
        assertNull(Play.dialog());
        assertEquals(locked.name + "已锁定", Play.toast());

        int coins = User.getInstance().coin;
        Pets.select(main, gone);
        Pets.tap(main, R.id.pet_remove);
        assertTrue(Play.text(Play.dialog()).contains("确认抛弃吗？可以获得金币*" + gone.money));
        Play.button(main, "确定");
        assertEquals(gone.name + "被抛弃,获得金币*" + gone.money, Play.toast());
        coins += gone.money;
        assertEquals(coins, User.getInstance().coin);
        assertEquals(Arrays.asList(locked.name, spare.name), Pets.listed(main));
        assertEquals(2, Pets.reload().size());

        // now no pet is selected: neither 抛弃宠物 nor a stat row does anything
        Pets.tap(main, R.id.pet_remove);
        Pets.tap(main, R.id.pet_life);
        assertNull(Play.dialog());
        assertEquals(2, Pets.reload().size());

        Pets.tap(main, R.id.pet_quickremove);
        String preview = Play.text(Play.dialog());
        // The preview lists only the spare pet, at level 1 with its group name; the locked pet is
        // left out.
        assertTrue(preview, preview.contains("已选中分解的宠物:\n" + spare.name + "lv.1 " + spare.group.groupType.name + "\n\n"));
        Play.button(main, "抛弃宠物");
        Play.button(main, "确定");
        assertEquals("获得金币" + spare.money, Play.toast());
        coins += spare.money;
        assertEquals(coins, User.getInstance().coin);
        assertEquals(Collections.singletonList(locked.name), Pets.listed(main));
        List<Pet> saved = Pets.reload();
        assertEquals(1, saved.size());
        assertEquals(locked.uuid, saved.get(0).uuid);
        // Only the locked pet is saved, and its lock is kept.
        assertTrue(saved.get(0).lock);
        assertEquals(coins, Play.savedUser().coin);
    }
}
