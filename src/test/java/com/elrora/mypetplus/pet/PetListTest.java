package com.elrora.mypetplus.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.game.obj.pet.Pet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** J1: the pet list, a tapped row selecting its pet for every page, and 筛选's filter and sort. */
@RunWith(RobolectricTestRunner.class)
public class PetListTest {
    @Test
    public void listSelectsFiltersAndSorts() throws Exception {
        MainActivity main = Pets.start();
        List<Pet> pets = Play.catchPets(main, 3);
        assertEquals(names(pets), Pets.listed(main));

        for (Pet pet : new Pet[]{pets.get(2), pets.get(0)}) {
            Pets.select(main, pet);
            assertEquals(pet.name + "lv.1", ((TextView) main.findViewById(R.id.t_name)).getText().toString());
            assertEquals(pet.money + "", Pets.value(main, R.id.pet_money));
            assertEquals(pet.group.group + "", Pets.value(main, R.id.pet_group));
            assertEquals(pet.gifSkill.name, Pets.value(main, R.id.pet_skill));
            Pets.tap(main, R.id.pet_life);
            assertTrue(Play.text(Play.dialog()).startsWith("生命\n\n" + pet.attr.life + "\n"));
            Pets.closeDialogs();
        }

        // 宠物类型: only that kind is listed; tapping a row still selects that pet
        Pet first = pets.get(0);
        Pets.tap(main, R.id.pet_select);
        Play.button(main, "宠物类型");
        Play.button(main, first.kind.name);
        assertTrue(Play.text(Play.dialog()).contains("宠物类型:" + first.kind.name));
        Play.button(main, "确认");
        List<Pet> kind = new ArrayList<>();
        for (Pet pet : pets) {
            if (pet.kind == first.kind) {
                kind.add(pet);
            }
        }
        assertEquals(names(kind), Pets.listed(main));
        Pet last = kind.get(kind.size() - 1);
        Pets.select(main, last);
        assertEquals(last.money + "", Pets.value(main, R.id.pet_money));

        // 所有 sorted by 价值
        Pets.tap(main, R.id.pet_select);
        Play.button(main, "宠物类型");
        Play.button(main, "所有");
        Play.button(main, "筛选类型");
        Play.button(main, "价值");
        assertTrue(Play.text(Play.dialog()).contains("筛选类型:价值"));
        Play.button(main, "确认");
        List<Pet> byMoney = new ArrayList<>(pets);
        byMoney.sort(Comparator.comparingInt((Pet pet) -> pet.money).reversed());
        assertEquals(names(byMoney), Pets.listed(main));
    }

    private static List<String> names(List<Pet> pets) {
        List<String> names = new ArrayList<>();
        for (Pet pet : pets) {
            names.add(pet.name);
        }
        return names;
    }
}

