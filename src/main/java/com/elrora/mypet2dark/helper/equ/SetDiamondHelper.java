/*
 * Runs a singleton dialog that puts gems into the equip the caller assigns and takes them out
 * again. updateData shows two choices in SelectDialog. setDiamond lists bag diamonds with stock in
 * SelectThingDialog; a click uses one from the bag, appends it to diamondList and rebuilds the
 * list. noSetDiamond lists socketed gems; a click removes one, puts it back in the bag and saves
 * that bag entry. Closing either dialog runs its dialogClose, which updates the equip, shows it
 * and saves it to EquListDB.
 */
package com.elrora.mypet2dark.helper.equ;

import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SelectDialog;
import com.elrora.mypet2dark.dialog.SelectThingDialog;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.thing.Equip;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.sql.EquListDB;
import com.elrora.mypet2dark.sql.ThingListDB;

import java.util.ArrayList;

public class SetDiamondHelper extends Helper {
  private static SetDiamondHelper instance;

  public static SetDiamondHelper getInstance() {
    if (instance == null) {
      instance = new SetDiamondHelper();
    }
    return instance;
  }

  /**
   * Must be set before init, since every path here reads it.
   */
  public Equip equip;

  @Override
  public void updateData() {
    content_builder.clear();
    btnDataList.clear();
    SelectDialog.getInstance().dialogText.titleStr = "选择操作";
    addBtn("镶嵌宝石", () -> {
      setDiamond();
    });
    addBtn("卸载宝石", () -> {
      noSetDiamond();
    });
    SelectDialog.getInstance().init(this);
    SelectDialog.getInstance().show();
    btnDataList = new ArrayList<>();
  }


  private void setDiamond() {
    btnDataList.clear();
    SelectThingDialog.getInstance().dialogText.titleStr = "选择需要镶嵌的宝石";
    // Integer division gives one slot per 20 strong levels plus one: strong 0 to 19 allows 1 gem,
    // 20 to 39 allows 2, and 45 allows 3.
    int maxNum = equip.strong / 20 + 1;
    for (BaseThing _thing : Bag.instance.thingMap.get(BaseThing.ThingType.diamond)) {
      if (_thing.number <= 0) {
        continue;
      }
      addBtn(_thing, () -> {
        // The limit and the stock are checked again at click time, against the current diamondList
        // size and count.
        if (equip.diamondList.size() >= maxNum) {
          MsgController.show("目前最大镶嵌个数" + maxNum + "\n(提高强化等级可以提高最大镶嵌数量)");
          return;
        }
        if (_thing.number <= 0) {
          MsgController.show(_thing.name + "数量不足1");
          return;
        }
        _thing.setNumber(_thing.number - 1, true);
        equip.diamondList.add(_thing);
        MsgController.show("镶嵌成功(" + (equip.diamondList.size() + "/" + maxNum + ")"));
        // Calling setDiamond again rebuilds the buttons, so gems whose count has reached 0 drop
        // out of the list.
        setDiamond();
      });
    }
    SelectThingDialog.getInstance().init(this);
    SelectThingDialog.getInstance().show();
    SelectDialog.getInstance().dismiss();

    // dialogClose is assigned after show and runs when the dialog is closed, after any number of
    // gems have been placed.
    SelectThingDialog.getInstance().dialogClose = () -> {
      equip.update();
      equip.showDialog();
      EquListDB.getInstance().updateData(equip);
      btnDataList.clear();
    };
  }

  private void noSetDiamond() {
    btnDataList.clear();
    SelectDialog.getInstance().dialogText.titleStr = "选择需要卸载的宝石";
    for (BaseThing thing : equip.diamondList) {
      // Each click removes that gem from diamondList, adds one to the bag and saves the bag's
      // entry for that id. It then re-lists, so the removed gem's button goes away.
      addBtn(thing.name, () -> {
        equip.diamondList.remove(thing);
        Bag.instance.addThing(thing, 1);
        ThingListDB.getInstance().updateData(Bag.instance.getThing(thing.id));
        noSetDiamond();
      });
    }
    SelectDialog.getInstance().init(this);
    SelectDialog.getInstance().show();

    SelectDialog.getInstance().dialogClose = () -> {
      equip.update();
      equip.showDialog();
      EquListDB.getInstance().updateData(equip);
    };
  }

  @Override
  public void init() {
    content_builder.clear();
    btnDataList.clear();
    updateData();
  }
}
