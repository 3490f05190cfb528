/*
 * Equips one drawn item on a caught pet, unequips it through its dialog, equips it again and
 * unequips all, checking the slot text, the stat row and the saved pet each time. Cards come from
 * the code and a ten-draw, and the item is then picked by type from the bag. The stat row is read
 * before equipping and the bonus is read from the slot dialog, so the expected value is their sum.
 */
package com.elrora.mypetplus.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.equ.Equ;
import com.elrora.mypetplus.game.equ.EquList;
import com.elrora.mypetplus.game.obj.pet.Pet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** J9: the 装备 page: equip a drawn item from the bag, unequip it, unequip all; the stats follow. */
@RunWith(RobolectricTestRunner.class)
public class PetEquipmentTest {
    @Test
    public void equipUnequipAndUnequipAll() throws Exception {
        MainActivity main = Pets.start();
        Pets.tap(main, R.id.equ_1);
        // With no pet selected, an equipment slot opens nothing.
        assertNull(Play.dialog());

        Pet pet = Play.catchPets(main, 1).get(0);
        Pets.select(main, pet);
        Pets.tap(main, R.id.tv_code);
        Play.type("xinshou");
        Play.button(main, "确定");
        Pets.tap(main, R.id.tv_equip);
        Play.button(main, "抽十次");
        assertEquals(0, User.getInstance().equCard);
        Pets.closeDialogs();

        // a drawn item whose second stat leaves the row of its first stat alone
        Equ.EquType type = null;
        for (Equ.EquType each : new Equ.EquType[]{Equ.EquType.knife, Equ.EquType.sword, Equ.EquType.staff,
                Equ.EquType.armor, Equ.EquType.robe, Equ.EquType.ring}) {
            if (type == null && !EquList.instance.getEquList(each.name, "0").isEmpty()) {
                type = each;
            }
        }
        assertNotNull(type);
        Equ equ = EquList.instance.getEquList(type.name, "0").get(0);
        // Type ids pick the slot and the stat row: an id of 4500 gives equ_4 and pet_wuDef, and an
        // id under 2000 gives equ_1 and pet_wu.
        int slot = type._id < 4000 ? R.id.equ_1 : type._id < 8000 ? R.id.equ_4 : R.id.equ_7;
        int row = type._id < 2000 ? R.id.pet_wu : type._id < 4000 ? R.id.pet_fa
                : type._id < 5000 ? R.id.pet_wuDef : type._id < 8000 ? R.id.pet_faDef : R.id.pet_life;
        // The row's first child holds the stat label, which is used below to find that stat's
        // bonus in the item dialog.
        String stat = ((TextView) ((ViewGroup) main.findViewById(row)).getChildAt(0)).getText().toString();
        String before = Pets.value(main, row);

        equip(main, slot, type, equ);
        assertEquals(equ.name + "LV" + equ.lv, Pets.value(main, slot));
        Pets.tap(main, slot);
        String shown = Play.text(Play.dialog());
        assertTrue(shown, shown.contains("装备宠物:" + pet.name));
        Matcher plus = Pattern.compile(stat + "\\+(\\d+)").matcher(shown);
        assertTrue(shown, plus.find());
        // For example, a value of 20 before and a bonus of +7 give "27", which is compared as
        // text.
        String after = Integer.parseInt(before) + Integer.parseInt(plus.group(1)) + "";
        assertEquals(after, Pets.value(main, row));
        Pet saved = Pets.reloaded(pet);
        List<Equ> worn = new ArrayList<>(saved.equSpace1);
        worn.addAll(saved.equSpace2);
        worn.addAll(saved.equSpace3);
        assertEquals(1, worn.size());
        assertEquals(equ.id, worn.get(0).id);
        assertEquals(equ.lv, worn.get(0).lv);
        // The saved item carries the pet's sort as useSort; after unequipping, it is -1.
        assertEquals(pet.sort, worn.get(0).useSort);
        assertEquals(stats(pet), stats(saved));

        Play.button(main, "卸载装备");
        assertTrue(Play.text(Play.dialog()).contains("是否卸载?"));
        Play.button(main, "确定");
        assertEquals("装备卸载成功", Play.toast());
        assertNull(Play.dialog());
        assertEquals("", Pets.value(main, slot));
        assertEquals(before, Pets.value(main, row));
        assertEquals(-1, equ.useSort);

        equip(main, slot, type, equ);
        assertEquals(after, Pets.value(main, row));
        // Unequip all is a single tap with no confirming dialog, unlike 卸载装备.
        Pets.tap(main, R.id.equ_remove);
        assertEquals("全部卸载已经卸载", Play.toast());
        assertEquals("", Pets.value(main, slot));
        assertEquals(before, Pets.value(main, row));
        saved = Pets.reloaded(pet);
        assertEquals(0, saved.equSpace1.size() + saved.equSpace2.size() + saved.equSpace3.size());
        assertEquals(stats(pet), stats(saved));
    }

    private static String stats(Pet pet) {
        return pet.attr.life + " " + pet.attr.wu + " " + pet.attr.fa + " " + pet.attr.wuDef + " " + pet.attr.faDef;
    }

    /** An empty slot: 选择装备类型, the type, then the item from the bag's free ones. */
    private static void equip(MainActivity main, int slot, Equ.EquType type, Equ equ) {
        Pets.tap(main, slot);
        assertTrue(Play.text(Play.dialog()).startsWith("选择装备类型\n"));
        Play.button(main, type.name);
        Play.tap(main, equ.name + "LV" + equ.lv);
        // Picking the item closes the dialog, leaving the page to be read.
        assertNull(Play.dialog());
    }
}
