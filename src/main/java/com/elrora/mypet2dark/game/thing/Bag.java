/*
 * A single in-memory inventory that maps each `ThingType` to a list of items. Stackable things are
 * merged by id and carry a count. Equipment, rings and badges are kept as separate objects and
 * found by uuid. Every add or remove edits the list in memory, writes the change to the matching
 * `*ListDB`, then re-sorts that type's list. `getThing(int)` maps a numeric id range to a type and
 * returns a zero-count placeholder when the item is absent.
 */
package com.elrora.mypet2dark.game.thing;

import android.util.ArrayMap;

import com.elrora.mypet2dark.game.utils.Utils;
import com.elrora.mypet2dark.sql.BadgeListDB;
import com.elrora.mypet2dark.sql.EquListDB;
import com.elrora.mypet2dark.sql.RingListDB;
import com.elrora.mypet2dark.sql.ThingListDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Bag {
    /**
     * Created eagerly; the private constructor keeps this the only `Bag`.
     */
    public static Bag instance = new Bag();
    public Map<BaseThing.ThingType, List<BaseThing>> thingMap = new ArrayMap<>();

    /**
     * Every enum value gets an empty list here, so `thingMap.get` on any `ThingType` returns a
     * list rather than null.
     */
    private Bag() {
        BaseThing.ThingType[] thingTypeValues = BaseThing.ThingType.values();
        for (BaseThing.ThingType thingType : thingTypeValues) {
            thingMap.put(thingType, new ArrayList<>());
        }
    }

    /**
     * Fills the bag in bulk: 400 random equips in four id ranges, then things in fixed id ranges.
     * Most things get 1000 each; the 501–519, 2001–2024 and 2501–2510 ranges get 30 each. Each
     * call stores and re-sorts, so this writes to the database once per item.
     */
    public void add() {
        for (int i = 0; i < 100; i++) {
            addEquip(new Equip(Utils.getRandomInt(1, 8)));
        }
        for (int i = 0; i < 100; i++) {
            addEquip(new Equip(Utils.getRandomInt(1001, 1008)));
        }
        for (int i = 0; i < 100; i++) {
            addEquip(new Equip(Utils.getRandomInt(31, 38)));
        }
        for (int i = 0; i < 100; i++) {
            addEquip(new Equip(Utils.getRandomInt(1031, 1038)));
        }
        for (int i = 1; i <= 18; i++) {
            addThing(new Thing(i), 1000);
        }
        for (int i = 23; i <= 27; i++) {
            addThing(new Thing(i), 1000);
        }
        for (int i = 501; i <= 519; i++) {
            addThing(new Thing(i), 30);
        }
        for (int i = 601; i <= 602; i++) {
            addThing(new Thing(i), 1000);
        }

        for (int i = 901; i <= 913; i++) {
            addThing(new Thing(i), 1000);
        }

        for (int i = 2001; i <= 2024; i++) {
            addThing(new Thing(i), 30);
        }

        for (int i = 2501; i <= 2510; i++) {
            addThing(new Thing(i), 30);
        }

        for (int i = 3001; i <= 3050; i++) {
            addThing(new Thing(i), 1000);
        }

        for (int i = 4001; i <= 4050; i++) {
            addThing(new Thing(i), 1000);
        }
        for (int i = 5001; i <= 5050; i++) {
            addThing(new Thing(i), 1000);
        }
    }

    public Equip getEqu(String equUUID) {
        // Searches only the equipment types and casts each entry to `Equip`. It returns null when
        // no uuid matches; `equUUID` must be non-null, since `equals` is called on it.
        for (BaseThing.ThingType thingType : BaseThing.ThingType.ThingType_Equ) {
            List<BaseThing> equList = thingMap.get(thingType);
            for (BaseThing baseThing : equList) {
                Equip equ = (Equip) baseThing;
                if (equUUID.equals(equ.uuid))
                    return equ;
            }
        }
        return null;
    }

    public Ring getRing(String ringUUID) {
        List<BaseThing> ringList = thingMap.get(BaseThing.ThingType.ring);
        for (BaseThing baseThing : ringList) {
            Ring ring = (Ring) baseThing;
            if (ringUUID.equals(ring.uuid)) {
                return ring;
            }
        }
        return null;
    }

    public Badge getBadge(String badgeUUID) {
        List<BaseThing> badgeList = thingMap.get(BaseThing.ThingType.badge);
        for (BaseThing baseThing : badgeList) {
            Badge badge = (Badge) baseThing;
            if (badgeUUID.equals(badge.uuid)) {
                return badge;
            }
        }
        return null;
    }

    //根据id使用不同的类型搜索
    public BaseThing getThing(int id) {
        // Id ranges pick the type: below 500 normal, 500–799 mineral, 800–999 fruit, 1000–1999
        // diamond, 2000–2499 odds, 2500–2999 ringBook, 3000–5999 card, and above 10000 skillBook.
        // For example, 2503 goes to ringBook; ids from 6000 to 10000 return null.
        if (id < 500)
            return getThing(id, BaseThing.ThingType.normal);
        else if (id < 800)
            return getThing(id, BaseThing.ThingType.mineral);
        else if (id < 1000)
            return getThing(id, BaseThing.ThingType.fruit);
        else if (id < 2000)
            return getThing(id, BaseThing.ThingType.diamond);
        else if (id < 2500)
            return getThing(id, BaseThing.ThingType.odds);
        else if (id < 3000)
            return getThing(id, BaseThing.ThingType.ringBook);
        else if (id < 6000)
            return getThing(id, BaseThing.ThingType.card);
        else if (id > 10000)
            return getThing(id, BaseThing.ThingType.skillBook);
        return null;
    }

    public BaseThing getThing(int id, BaseThing.ThingType thingType) {
        List<BaseThing> thingList = thingMap.get(thingType);
        for (BaseThing baseThing : thingList) {
            if (baseThing.id == id) {
                return baseThing;
            }
        }
        //如果没有默认是0个
        Thing thing = new Thing(id);
        thing.setNumber(0);
        return thing;
    }

    public void addEquip(Equip equ) {
        // The list is picked by the equip's own type, which must be one of the enum values filled
        // in by the constructor.
        List<BaseThing> thingList = thingMap.get(equ.type);
        thingList.add(equ);
        EquListDB.getInstance().addData(equ);
        updateSort(equ.type);
    }

    public void addRing(Ring ring) {
        List<BaseThing> thingList = thingMap.get(ring.type);
        thingList.add(ring);
        RingListDB.getInstance().addData(ring);
        updateSort(ring.type);
    }

    public void addBadge(Badge badge) {
        List<BaseThing> thingList = thingMap.get(badge.type);
        thingList.add(badge);
        BadgeListDB.getInstance().addData(badge);
        updateSort(badge.type);
    }

    //添加一个物品,已有同id物品时叠加数量
    public void addThing(BaseThing baseThing) {
        addThing(baseThing, 1);
    }

    public void addThing(BaseThing baseThing, int number) {
        List<BaseThing> thingList = thingMap.get(baseThing.type);
        // Merging only raises the existing entry's count and returns before any database call or
        // re-sort.
        for (BaseThing thing : thingList) {
            if (thing.id == baseThing.id) {
                thing.setNumber(thing.getNumber() + number);
                return;
            }
        }
        // A new entry stores the caller's object itself, with its count set to `number`.
        baseThing.setNumber(number);
        thingList.add(baseThing);
        ThingListDB.getInstance().addData(baseThing);
        updateSort(baseThing.type);
    }

    public List<Equip> getAttrEquList(Equip equ) {
        List<Equip> equList = new ArrayList<>();
        // Collects unequipped items (`useSort` -1) with the same `requireLv` for the same slot
        // group. Hand types search all hand lists and body types all body lists. The item itself
        // is skipped by identity, and any other type yields an empty list.
        switch (equ.type) {
            //手
            case sword:
            case staff:
            case magical:
            case knife:
                for (int i = 0; i < BaseThing.ThingType.ThingType_Hand.length; i++) {
                    List<BaseThing> thingList = thingMap.get(BaseThing.ThingType.ThingType_Hand[i]);
                    for (BaseThing baseThing : thingList) {
                        Equip equ1 = (Equip) baseThing;
                        if (equ1 == equ) continue;
                        if (equ.requireLv == equ1.requireLv && equ1.useSort == -1) {
                            equList.add(equ1);
                        }
                    }
                }
                break;
            //身
            case robe:
            case armour:
                for (int i = 0; i < BaseThing.ThingType.ThingType_Body.length; i++) {
                    List<BaseThing> thingList = thingMap.get(BaseThing.ThingType.ThingType_Body[i]);
                    for (BaseThing baseThing : thingList) {
                        Equip equ1 = (Equip) baseThing;
                        if (equ1 == equ) continue;
                        if (equ.requireLv == equ1.requireLv && equ1.useSort == -1) {
                            equList.add(equ1);
                        }
                    }
                }
                break;
            //头
            case helmet:
                List<BaseThing> thingList = thingMap.get(BaseThing.ThingType.helmet);
                for (BaseThing baseThing : thingList) {
                    Equip equ1 = (Equip) baseThing;
                    if (equ1 == equ) continue;
                    if (equ.requireLv == equ1.requireLv && equ1.useSort == -1) {
                        equList.add(equ1);
                    }
                }
                break;
            //鞋
            case shoe:
                // This reuses the `thingList` declared in the helmet case, since a switch block
                // shares one scope.
                thingList = thingMap.get(BaseThing.ThingType.shoe);
                for (BaseThing baseThing : thingList) {
                    Equip equ1 = (Equip) baseThing;
                    if (equ1 == equ) continue;
                    if (equ.requireLv == equ1.requireLv && equ1.useSort == -1) {
                        equList.add(equ1);
                    }
                }
                break;
        }
        return equList;
    }

    public void removeBadge(Badge badge) {
        List<BaseThing> thingList = thingMap.get(badge.type);
        // Removal updates the in-memory list, the database and the sort order, in that order.
        thingList.remove(badge);
        BadgeListDB.getInstance().removeData(badge);
        updateSort(badge.type);
    }

    public void removeEqu(Equip equ) {
        List<BaseThing> thingList = thingMap.get(equ.type);
        thingList.remove(equ);
        EquListDB.getInstance().removeData(equ);
        updateSort(equ.type);
    }

    public void removeRing(Ring ring) {
        List<BaseThing> thingList = thingMap.get(ring.type);
        thingList.remove(ring);
        RingListDB.getInstance().removeData(ring);
        updateSort(ring.type);
    }

    public void updateSort(BaseThing.ThingType type) {
        // A null type re-sorts every list in the map.
        if (type == null) {
            for (BaseThing.ThingType thingType : BaseThing.ThingType.values()) {
                updateSort(thingType);
            }
        } else {
            List<BaseThing> thingList = thingMap.get(type);
            // Uses the items' own `compareTo`; badges, for example, end up in descending `score`.
            Collections.sort(thingList);
        }
    }
}
