/*
 * Runs a singleton dialog that dismantles many pieces of equipment at once, filtered by type, a
 * maximum required level and a maximum quality. updateData writes the current filters and four
 * buttons into ShowDesDialog. Each chooser button refills btnDataList with options in
 * SelectDialog, and a pick stores the filter and calls updateData again. The start button asks for
 * confirmation in SureDialog. On yes, removeItemAll runs on a background thread, deleting unworn
 * items that match from the bag and EquListDB, and then BagFragment is refreshed on the UI thread.
 */
package com.elrora.mypet2dark.helper.equ;

import com.elrora.mypet2dark.MainActivity;
import com.elrora.mypet2dark.dialog.SelectDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.thing.BaseThing.ThingType;
import com.elrora.mypet2dark.game.thing.Equip;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.sql.EquListDB;
import com.elrora.mypet2dark.view.bag.BagFragment;

import java.util.List;

public class EquQuickRemoveHelper extends Helper {
  private static EquQuickRemoveHelper instance;

  public static EquQuickRemoveHelper getInstance() {
    if (instance == null) {
      instance = new EquQuickRemoveHelper();
    }
    return instance;
  }

  /**
   * Level choices. removeItemAll takes items whose requireLv is at or below the chosen level.
   */
  private final int[] selectLvArr = {1, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50};
  /**
   * Quality choices, compared through MColor.value, so a chosen quality also takes every lower
   * one.
   */
  private final MColor[] selectColorArr = {MColor.gray, MColor.blue, MColor.purple};

  public int selectLv = 1;
  public MColor selectColor = MColor.gray;
  public ThingType selectType = null;
  /**
   * The leading null stands for "all types". removeItemAll returns at once for null, so the
   * all-types loop skips it.
   */
  ThingType[] selectTypeArr = {null,
          ThingType.sword,
          ThingType.knife,
          ThingType.magical,
          ThingType.staff,
          ThingType.helmet,
          ThingType.armour,
          ThingType.robe,
          ThingType.shoe};


  @Override
  public void updateData() {
    content_builder.clear();
    btnDataList.clear();
    addTitle("一键分解装备");
    content_builder.append("装备类型 ");
    if (selectType == null) {
      content_builder.append("全部\n");
    } else {
      content_builder.append(selectType.name + "\n");
    }
    content_builder.append("装备lv<=" + selectLv + "\n");
    content_builder.append("装备品质<=" + selectColor.ColorName + "\n");

    // Each chooser empties btnDataList and reuses it for its options. Picking an option calls
    // updateData, which restores the four main buttons.
    addBtn("选择装备类型", () -> {
      btnDataList.clear();
      SelectDialog.getInstance().dialogText.titleStr = "选择装备类型";
      for (ThingType _type : selectTypeArr) {
        String btn_s;
        if (_type == null) {
          btn_s = "全部";
        } else {
          btn_s = _type.name;
        }
        addBtn(btn_s, () -> {
          selectType = _type;
          updateData();
          SelectDialog.getInstance().dismiss();
        });
      }
      SelectDialog.getInstance().init(this);
      SelectDialog.getInstance().show();
    });
    addBtn("选择装备Lv", () -> {
      btnDataList.clear();
      SelectDialog.getInstance().dialogText.titleStr = "选择筛选等级";
      for (int _lv : selectLvArr) {
        addBtn(_lv + "", () -> {
          selectLv = _lv;
          updateData();
          SelectDialog.getInstance().dismiss();
        });
      }
      SelectDialog.getInstance().init(this);
      SelectDialog.getInstance().show();
    });
    addBtn("选择品质", () -> {
      btnDataList.clear();
      SelectDialog.getInstance().dialogText.titleStr = "选择筛选品质";
      for (MColor _color : selectColorArr) {
        addBtn(_color.ColorName + "", () -> {
          selectColor = _color;
          updateData();
          SelectDialog.getInstance().dismiss();
        });
      }
      SelectDialog.getInstance().init(this);
      SelectDialog.getInstance().show();
    });
    addBtn("开始分解", () -> {
      content_builder.clear();
      SureDialog.getInstance().dialogText.titleStr = "分解装备";
      SureDialog.getInstance().dialogText.sureStr = "是否分解";
      // The handler is replaced on each press of the start button, so the filters are read when
      // yes runs, not when the button was built.
      dialogNoYes = new IDialogNoYes() {
        @Override
        public void onYesClick() {
          SureDialog.getInstance().dismiss();
          ShowDesDialog.getInstance().dismiss();
          // Dismantling runs off the UI thread, and the bag refresh is posted back through
          // runOnUiThread. btnDataList is cleared right after start, while that work may still be
          // running.
          new Thread(() -> {
            if (selectType == null) {
              new Thread(() -> {
                for (ThingType _type : selectTypeArr) {
                  removeItemAll(_type);
                }
                MainActivity.instance.runOnUiThread(() -> {
                  BagFragment.instance.handler.sendEmptyMessage(0);
                });
              }).start();
            } else {
              new Thread(() -> {
                removeItemAll(selectType);
                MainActivity.instance.runOnUiThread(() -> {
                  BagFragment.instance.handler.sendEmptyMessage(0);
                });
              }).start();
            }
          }).start();
          btnDataList.clear();

        }

        @Override
        public void onNoClick() {
          SureDialog.getInstance().dismiss();
        }
      };
      SureDialog.getInstance().init(this);
      SureDialog.getInstance().show();
    });
    ShowDesDialog.getInstance().init(this);
    ShowDesDialog.getInstance().show();
  }

  /**
   * Keeps items that are worn (useSort not -1), have requireLv above selectLv, or have colour
   * value above selectColor. Equal level or quality is removed. Each item in the list is cast to
   * Equip.
   */
  final void removeItemAll(ThingType thingType) {
    if (thingType == null) {
      return;
    }
    int removeNum = 0;
    List<BaseThing> equList = Bag.instance.thingMap.get(thingType);
    int allCount = equList.size();
    // allCount is fixed before the loop, and each removal shifts later items left, so i -
    // removeNum still points at the i-th original item. With [A, B, C], where A and B are removed:
    // i=0 removes index 0; i=1 removes index 0 again; i=2 keeps C at index 0.
    for (int i = 0; i < allCount; ++i) {
      Equip equip = (Equip) equList.get(i - removeNum);
      if (equip.useSort != -1 || equip.requireLv > selectLv || equip.color.value > selectColor.value) {
        continue;
      }
      EquListDB.getInstance().removeData(equip);
      equList.remove(i - removeNum);
      ++removeNum;
    }
    // Called once after all removals for the type.
    Bag.instance.updateSort(thingType);
  }

  @Override
  public void init() {
    content_builder.clear();
    btnDataList.clear();
    updateData();
  }
}
