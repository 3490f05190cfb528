package com.elrora.mypetplus.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.obj.FightObj;
import com.elrora.mypetplus.game.obj.pet.Pet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * J1: the pet list, a tapped row selecting its pet for every page, and 筛选's filter and sort; the
 * highlighted row stays the pet that the pages show and act on through a sort, a discard and a fusion.
 */
@RunWith(RobolectricTestRunner.class)
public class PetListTest {
    @Test
    public void listSelectsFiltersAndSorts() throws Exception {
        MainActivity main = Pets.start();
        List<Pet> pets = Play.catchPets(main, 3);
        assertEquals(names(pets), Pets.listed(main));
        // the first pet caught is made the cheapest (价值 is rolled at the catch)
        Pet first = pets.get(0);
        first.money = 1;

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

        // 所有 by 价值 with the first pet selected, the cheapest: the sort moves it to the bottom, and
        // it stays highlighted, shown and acted on
        filter(main, "所有", "价值");
        List<Pet> byMoney = new ArrayList<>(pets);
        byMoney.sort(Comparator.comparingInt((Pet pet) -> pet.money).reversed());
        assertEquals(names(byMoney), Pets.listed(main));
        assertEquals(first.name, Pets.highlighted(main));
        assertEquals(first.name + "lv.1", ((TextView) main.findViewById(R.id.t_name)).getText().toString());
        assertEquals("1", Pets.value(main, R.id.pet_money));
        int[] evolving = new int[pets.size()];
        for (int i = 0; i < pets.size(); i++) {
            evolving[i] = pets.get(i).evolvingValue;
        }
        Pets.tap(main, R.id.pet_evo);
        Play.button(main, "获取进化值 1体力");
        Pets.closeDialogs();
        for (int i = 0; i < pets.size(); i++) {
            assertEquals(pets.get(i).name, pets.get(i) == first, pets.get(i).evolvingValue > evolving[i]);
        }

        // a kind that hides it: no row is highlighted and no page acts
        filter(main, (first.kind == FightObj.PetKind.wild ? FightObj.PetKind.sprite : FightObj.PetKind.wild).name, "价值");
        assertNull(Pets.highlighted(main));
        Pets.tap(main, R.id.pet_evo);
        assertNull(Play.dialog());

        // 宠物类型: only that kind is listed; tapping a row still selects that pet
        filter(main, first.kind.name, "价值");
        List<Pet> kind = new ArrayList<>();
        for (Pet pet : byMoney) {
            if (pet.kind == first.kind) {
                kind.add(pet);
            }
        }
        assertEquals(names(kind), Pets.listed(main));
        Pet last = kind.get(kind.size() - 1);
        Pets.select(main, last);
        assertEquals(last.money + "", Pets.value(main, R.id.pet_money));

        // discarding it: its row leaves the filtered list, and each row left selects its own pet
        Pets.tap(main, R.id.pet_remove);
        Play.button(main, "确定");
        kind.remove(last);
        byMoney.remove(last);
        assertEquals(names(kind), Pets.listed(main));
        assertNull(Pets.highlighted(main));
        for (Pet pet : kind) {
            Pets.select(main, pet);
            assertEquals(pet.money + "", Pets.value(main, R.id.pet_money));
        }

        // fusing the lower of the two left with the upper: the fused pet keeps the highlight
        filter(main, "所有", "价值");
        Pet material = byMoney.get(0);
        Pet fused = byMoney.get(1);
        Pets.select(main, fused);
        // amounts only: evolving value and coins come from play
        fused.evolvingValue = 1000;
        User.getInstance().coin = 10000;
        Pets.tap(main, R.id.pet_compose);
        Play.button(main, "选择材料宠物");
        Play.tap(main, material.name + "lv.1 " + material.group.groupType.name);
        Play.button(main, "开始融合");
        Play.button(main, "确定");
        assertEquals(Collections.singletonList(fused.petName + "+1"), Pets.listed(main));
        assertEquals(fused.name, Pets.highlighted(main));
    }

    /** 筛选: picks the kind and the sort, then 确认. */
    private static void filter(MainActivity main, String kind, String opt) {
        Pets.tap(main, R.id.pet_select);
        Play.button(main, "宠物类型");
        Play.button(main, kind);
        Play.button(main, "筛选类型");
        Play.button(main, opt);
        assertTrue(Play.text(Play.dialog()).contains("宠物类型:" + kind + "\n筛选类型:" + opt));
        Play.button(main, "确认");
    }

    private static List<String> names(List<Pet> pets) {
        List<String> names = new ArrayList<>();
        for (Pet pet : pets) {
            names.add(pet.name);
        }
        return names;
    }
}

