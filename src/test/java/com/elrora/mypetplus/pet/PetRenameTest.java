/*
 * Renames a caught pet by tapping its name label. Before a pet is selected the tap opens nothing.
 * Blank and over-long names are refused, leaving the edit dialog open and the name unchanged. A
 * valid name is listed and saved as the nickname, while petName keeps the species name.
 */
package com.elrora.mypetplus.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.dialog.EditDialog;
import com.elrora.mypetplus.game.obj.pet.Pet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** J3: renaming the selected pet by tapping its name (宠物改名); empty and over-long names are refused. */
@RunWith(RobolectricTestRunner.class)
public class PetRenameTest {
    @Test
    public void renameShowsAndIsSaved() throws Exception {
        MainActivity main = Pets.start();
        Pet pet = Play.catchPets(main, 1).get(0);
        String species = pet.name;
        // No pet is selected yet, so tapping the name must open no dialog.
        Pets.tap(main, R.id.t_name);
        assertNull(Play.dialog());

        Pets.select(main, pet);
        Pets.tap(main, R.id.t_name);
        assertTrue(Play.text(Play.dialog()).startsWith("宠物改名\n"));
        Play.type("   ");
        Play.button(main, "确定");
        assertEquals("不能全为空格", Play.toast());
        // Seven characters, one past the 6 allowed.
        Play.type("一二三四五六七");
        Play.button(main, "确定");
        assertEquals("超过6个字符", Play.toast());
        assertTrue(EditDialog.getInstance().isShowing());
        assertEquals(species, pet.name);

        Play.type("小白");
        Play.button(main, "确定");
        assertEquals("宠物改名成功", Play.toast());
        assertNull(Play.dialog());
        assertEquals(Collections.singletonList("小白"), Pets.listed(main));
        Pet saved = Pets.reloaded(pet);
        assertEquals("小白", saved.getNickName());
        // After reload, name returns the nickname, while petName still holds the species name
        // captured before the rename.
        assertEquals("小白", saved.name);
        assertEquals(species, saved.petName);
    }
}
