package com.elrora.mypetplus.pet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.Play;
import com.elrora.mypetplus.R;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.equ.EquList;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.sql.EquListDB;
import com.elrora.mypetplus.sql.PetListDB;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The pet tab as a player reaches it: pets caught in the wild map, rows tapped, values read off the pages. */
final class Pets {
    private Pets() {
    }

    static MainActivity start() throws Exception {
        Play.clock();
        MainActivity main = Play.main();
        // Energy is only an amount here: refreshing the map and catching spend it.
        User.getInstance().energy = 1000;
        return main;
    }

    /** FightFragment's 宠物地图, 刷新 and each row's 抓捕, one catch at a time, until the list holds n pets. */
    static List<Pet> catchPets(MainActivity main, int n) throws InterruptedException {
        main.findViewById(R.id.tv_petmap).performClick();
        Activity map = Play.landed(main);
        ListView rows = map.findViewById(R.id.map_listView);
        for (int round = 0; round < 10 && PetList.getInstance().mPets.size() < n; round++) {
            map.findViewById(R.id.map_flush).performClick();
            Play.idle();
            int count = rows.getAdapter().getCount();
            for (int i = 1; i < count && PetList.getInstance().mPets.size() < n; i++) {
                rows.getAdapter().getView(i, null, rows).performClick();
                Set<Thread> before = Thread.getAllStackTraces().keySet();
                Play.tap(map, "抓捕 [1体力]");
                // the catch runs on a thread of its own: wait for it to end
                for (Thread thread : Thread.getAllStackTraces().keySet()) {
                    if (!before.contains(thread)) {
                        thread.join(10000);
                    }
                }
                Play.idle();
            }
        }
        Play.back(map);
        assertEquals(n, PetList.getInstance().mPets.size());
        return new ArrayList<>(PetList.getInstance().mPets);
    }

    /** Taps the pet's row in 宠物's list. */
    static void select(Activity main, Pet pet) {
        ListView list = main.findViewById(R.id.pet_listView);
        int at = list.getAdapter().getCount() - 1;
        while (at >= 0 && list.getAdapter().getItem(at) != pet) {
            at--;
        }
        View row = list.getAdapter().getView(at, null, list);
        row.findViewById(R.id.pet_tv).performClick();
        Play.idle();
    }

    /** The names the list shows, in order. */
    static List<String> listed(Activity main) {
        ListView list = main.findViewById(R.id.pet_listView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.pet_tv);
            names.add(row.getText().toString());
        }
        return names;
    }

    /** The value a page's row shows (its second child). */
    static String value(Activity main, int rowId) {
        Play.idle();
        return ((TextView) ((ViewGroup) main.findViewById(rowId)).getChildAt(1)).getText().toString();
    }

    static void tap(Activity main, int viewId) {
        Play.idle();
        main.findViewById(viewId).performClick();
        Play.idle();
    }

    /** The player backs out of every open dialog. */
    static void closeDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        Play.idle();
    }

    /**
     * What a restart reads: the saved rows loaded by the program's own EquListDB and PetListDB
     * code into fresh EquList and pet objects. The running game keeps its own.
     */
    static List<Pet> reload() {
        PetList pets = PetList.getInstance();
        List<Pet> live = pets.mPets;
        EquList liveEqu = EquList.instance;
        try {
            EquList.instance = new EquList();
            EquListDB.getInstance().load();
            pets.mPets = new ArrayList<>();
            PetListDB.getInstance().load();
            return pets.mPets;
        } finally {
            pets.mPets = live;
            EquList.instance = liveEqu;
        }
    }

    static Pet reloaded(Pet pet) {
        for (Pet saved : reload()) {
            if (saved.uuid.equals(pet.uuid)) {
                return saved;
            }
        }
        return null;
    }
}
