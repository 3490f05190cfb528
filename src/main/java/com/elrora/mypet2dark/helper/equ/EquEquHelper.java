/*
 * Runs a singleton dialog flow that puts bag items into a pet's equipment, ring and badge slots
 * and takes them off again. The caller sets pet and selIndex, then calls init, which clears the
 * selection and calls updateData. updateData either lists the item types for the slot or goes
 * straight to selectEqu, which lists the free items in SelectThingDialog. A pick runs equEqu,
 * which takes the item off any other pet first, then the pet is updated, saved and the fragments
 * are told to refresh. Unequipping uses setEquData to build the confirm text, and the yes handler
 * then calls noEquEqu; every item's useSort holds its wearer's sort, or -1 when free.
 */
package com.elrora.mypet2dark.helper.equ;

import com.elrora.mypet2dark.dialog.DialogText;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SelectDialog;
import com.elrora.mypet2dark.dialog.SelectThingDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.obj.PetList;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.thing.Badge;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.thing.BaseThing.ThingType;
import com.elrora.mypet2dark.game.thing.Equip;
import com.elrora.mypet2dark.game.thing.Ring;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.sql.PetListDB;
import com.elrora.mypet2dark.view.bag.BagFragment;
import com.elrora.mypet2dark.view.pet.PetAttrFragment;
import com.elrora.mypet2dark.view.pet.PetEquFragment;

import java.util.List;

import static com.elrora.mypet2dark.game.thing.BaseThing.ThingType.ThingType_Body;
import static com.elrora.mypet2dark.game.thing.BaseThing.ThingType.ThingType_Foot;
import static com.elrora.mypet2dark.game.thing.BaseThing.ThingType.ThingType_Hand;
import static com.elrora.mypet2dark.game.thing.BaseThing.ThingType.ThingType_Head;

public class EquEquHelper extends Helper {
  /**
   * Created on the first getInstance call and reused after that, so the selection fields carry
   * over between dialogs until they are cleared.
   */
  private static EquEquHelper instance;

  private EquEquHelper() {
    // The confirm dialog calls this handler, so pet and one selection must already be set by
    // setEquData. Yes clears the matching slot, then updates and saves the pet, closes both
    // dialogs and posts message 0 to three fragments. BagFragment is included because the item
    // becomes free (useSort -1) and can be listed again.
    dialogNoYes = new IDialogNoYes() {
      @Override
      public void onYesClick() {
        noEquEqu();
        pet.update();
        PetListDB.getInstance().updateData(pet);

        SureDialog.getInstance().dismiss();
        ShowDesDialog.getInstance().dismiss();

        BagFragment.instance.handler.sendEmptyMessage(0);
        PetEquFragment.instance.handler.sendEmptyMessage(0);
        PetAttrFragment.instance.handler.sendEmptyMessage(0);
        MsgController.show("装备卸载成功");
      }

      @Override
      public void onNoClick() {
        // No closes both dialogs and leaves the pet untouched.
        ShowDesDialog.getInstance().dismiss();
        SureDialog.getInstance().dismiss();
      }
    };
  }

  public static EquEquHelper getInstance() {
    if (instance == null) {
      instance = new EquEquHelper();
    }
    return instance;
  }

  /**
   * Holds the list object that the bag's thingMap returns for the chosen type, and is set to null
   * after a pick.
   */
  private List<BaseThing> equList;//固定数据用来选择
  /**
   * selectEqu clears all three selections before it sets one. equEqu and setEquData use the first
   * non-null one, in the order equipment, ring, badge.
   */
  public Equip selEqu;
  public Ring selRing;
  public Badge selBadge;
  //记录选择的Btn 或者 动态进来的数据
  public Pet pet;
  /**
   * Slot index: 0 hand, 1 head, 2 body, 3 foot, 4 and 5 rings, 6 to 8 badge. updateData and equEqu
   * both branch on it.
   */
  public int selIndex = 0;


  public void clearsSel() {
    selRing = null;
    selEqu = null;
    selBadge = null;
  }

  /**
   * Builds the unequip confirmation by setting the SureDialog title and question, then writing the
   * selected item's name into content_builder in the item's own colour. For a badge with compose
   * 2, the text is its name followed by "+2"; with compose 0, only the name is shown.
   */
  public void setEquData(Pet _pet) {
    pet = _pet;
    content_builder.clear();
    DialogText dialogText = SureDialog.getInstance().dialogText;
    dialogText.sureStr = "是否卸载?";
    dialogText.titleStr = "卸载";
    if (selEqu != null) {
      TextUtils.addColorText(content_builder, selEqu.name, selEqu.color.ColorInt);
    } else if (selRing != null) {
      TextUtils.addColorText(content_builder, selRing.name, selRing.color.ColorInt);
    } else if (selBadge != null) {
      if (selBadge.compose > 0) {
        TextUtils.addColorText(content_builder, selBadge.name + "+" + selBadge.compose, selBadge.color.ColorInt);
      } else {
        TextUtils.addColorText(content_builder, selBadge.name, selBadge.color.ColorInt);
      }
    }
  }

  /**
   * Empties all eight slots. Each worn item gets useSort -1 before its slot is nulled, so
   * selectEqu will list it again as free.
   */
  public void noEquAll() {
    if (pet.handEquip != null) {
      pet.handEquip.useSort = -1;
      pet.handEquip = null;
    }
    if (pet.headEquip != null) {
      pet.headEquip.useSort = -1;
      pet.headEquip = null;
    }
    if (pet.bodyEquip != null) {
      pet.bodyEquip.useSort = -1;
      pet.bodyEquip = null;
    }
    if (pet.footEquip != null) {
      pet.footEquip.useSort = -1;
      pet.footEquip = null;
    }
    if (pet.ring1 != null) {
      pet.ring1.useSort = -1;
      pet.ring1 = null;
    }
    if (pet.ring2 != null) {
      pet.ring2.useSort = -1;
      pet.ring2 = null;
    }
    if (pet.badge1 != null) {
      pet.badge1.useSort = -1;
      pet.badge1 = null;
    }
    if (pet.badge2 != null) {
      pet.badge2.useSort = -1;
      pet.badge2 = null;
    }
    pet.headEquip = null;
    pet.handEquip = null;
    pet.bodyEquip = null;
    pet.footEquip = null;
    pet.ring1 = null;
    pet.ring2 = null;
    pet.badge1 = null;
    pet.badge2 = null;
  }

  /**
   * Matches the selection against this pet's slots by reference, so an item worn elsewhere changes
   * nothing here. The else-if chains clear at most one slot for each kind of item.
   */
  private void noEquEqu() {
    if (selEqu != null) {
      if (selEqu == pet.handEquip) {
        pet.handEquip.useSort = -1;
        pet.handEquip = null;
      } else if (selEqu == pet.headEquip) {
        pet.headEquip.useSort = -1;
        pet.headEquip = null;
      } else if (selEqu == pet.bodyEquip) {
        pet.bodyEquip.useSort = -1;
        pet.bodyEquip = null;
      } else if (selEqu == pet.footEquip) {
        pet.footEquip.useSort = -1;
        pet.footEquip = null;
      }
    }
    if (selRing != null) {
      if (selRing == pet.ring1) {
        pet.ring1.useSort = -1;
        pet.ring1 = null;
      } else if (selRing == pet.ring2) {
        pet.ring2.useSort = -1;
        pet.ring2 = null;
      }
    }
    if (selBadge != null) {
      if (selBadge == pet.badge1) {
        pet.badge1.useSort = -1;
        pet.badge1 = null;
      } else if (selBadge == pet.badge2) {
        pet.badge2.useSort = -1;
        pet.badge2 = null;
      }
    }
  }

  /**
   * When useSort is not -1, it is used directly as an index into PetList mPets to find the current
   * wearer, so it must be a valid position in that list.
   */
  private void equEqu() {
    if (selEqu != null) {
      Pet otherPet = null;
      if (selEqu.useSort != -1) {
        otherPet = PetList.getInstance().mPets.get(selEqu.useSort);
      }
      // For equipment, the wearer's slot of the same kind (body, hand, head or foot) is cleared,
      // then that pet is updated and saved. For example, a sword with useSort 3 clears
      // mPets.get(3).handEquip before going into this pet's hand.
      switch (selEqu.type) {
        case robe:
        case armour:
          if (otherPet != null) {
            if (otherPet.bodyEquip != null) {
              otherPet.bodyEquip.useSort = -1;
              otherPet.bodyEquip = null;
              otherPet.update();
              PetListDB.getInstance().updateData(otherPet);
            }
          }
          pet.bodyEquip = selEqu;
          break;
        case sword:
        case knife:
        case staff:
        case magical:
          if (otherPet != null) {
            if (otherPet.handEquip != null) {
              otherPet.handEquip.useSort = -1;
              otherPet.handEquip = null;
              otherPet.update();
              PetListDB.getInstance().updateData(otherPet);
            }
          }
          pet.handEquip = selEqu;
          break;
        case helmet:
          if (otherPet != null) {
            if (otherPet.headEquip != null) {
              otherPet.headEquip.useSort = -1;
              otherPet.headEquip = null;
              otherPet.update();
              PetListDB.getInstance().updateData(otherPet);
            }
          }
          pet.headEquip = selEqu;
          break;
        case shoe:
          if (otherPet != null) {
            if (otherPet.footEquip != null) {
              otherPet.footEquip.useSort = -1;
              otherPet.footEquip = null;
              otherPet.update();
              PetListDB.getInstance().updateData(otherPet);
            }
          }
          pet.footEquip = selEqu;
          break;
      }
      // Marks this pet as the wearer, so later lists hide the item and a later equEqu can find
      // this pet.
      selEqu.useSort = pet.sort;
    } else if (selRing != null) {
      Pet otherPet = null;

      if (selRing.useSort != -1) {
        otherPet = PetList.getInstance().mPets.get(selRing.useSort);
      }
      // A pet has two ring slots, so both are compared with the ring by identity, and only the one
      // holding it is cleared.
      if (otherPet != null) {
        if (otherPet.ring1 != null && otherPet.ring1 == selRing) {
          otherPet.ring1.useSort = -1;
          otherPet.ring1 = null;
          otherPet.update();
          PetListDB.getInstance().updateData(otherPet);
        }
        if (otherPet.ring2 != null && otherPet.ring2 == selRing) {
          otherPet.ring2.useSort = -1;
          otherPet.ring2 = null;
          otherPet.update();
          PetListDB.getInstance().updateData(otherPet);
        }
      }

      // The target slot comes from selIndex: 4 fills ring1 and 5 fills ring2.
      switch (selIndex) {
        case 4:
          pet.ring1 = selRing;
          break;
        case 5:
          pet.ring2 = selRing;
          break;
      }
      selRing.useSort = pet.sort;
    } else if (selBadge != null) {
      Pet otherPet = null;
      if (selBadge.useSort != -1) {
        otherPet = PetList.getInstance().mPets.get(selBadge.useSort);
      }
      if (otherPet != null) {
        if (otherPet.badge1 != null && otherPet.badge1 == selBadge) {
          otherPet.badge1.useSort = -1;
          otherPet.badge1 = null;
          otherPet.update();
          PetListDB.getInstance().updateData(otherPet);
        }
        if (otherPet.badge2 != null && otherPet.badge2 == selBadge) {
          otherPet.badge2.useSort = -1;
          otherPet.badge2 = null;
          otherPet.update();
          PetListDB.getInstance().updateData(otherPet);
        }
      }

      // selIndex 6 fills badge1 and 7 fills badge2.
      switch (selIndex) {
        case 6:
          pet.badge1 = selBadge;
          break;
        case 7:
          pet.badge2 = selBadge;
          break;
      }
      selBadge.useSort = pet.sort;
    }
  }

  @Override
  public void updateData() {
    ThingType[] equTypeList = null;
    btnDataList.clear();
    switch (selIndex) {
      case 0:
        equTypeList = ThingType_Hand;
        break;
      case 1:
        equTypeList = ThingType_Head;
        break;
      case 2:
        equTypeList = ThingType_Body;
        break;
      case 3:
        equTypeList = ThingType_Foot;
        break;
      case 4:
      case 5:
        equTypeList = new ThingType[]{ThingType.ring};
        break;
      case 6:
      case 7:
      case 8:
        equTypeList = new ThingType[]{ThingType.badge};
        break;
    }

    if (equTypeList != null) {
      if (equTypeList.length == 1) {
        selectEqu(equTypeList[0]);
      } else {
        for (ThingType _equType : equTypeList) {
          addBtn(_equType.name, () -> selectEqu(_equType));
        }
      }
    }
  }

  /**
   * Resets the selection so that only the item clicked here is used. equList is the bag's own list
   * for the type.
   */
  private void selectEqu(ThingType _equType) {
    btnDataList.clear();
    selEqu = null;
    selBadge = null;
    selRing = null;
    equList = Bag.instance.thingMap.get(_equType);
    // Skips worn items and badges outside the pet-id ranges. For example, a pet with id 1500 is
    // shown badge 2 but not 1 or 3, and a pet with id 1000 is shown badges 1 and 2.
    for (BaseThing _equ : equList) {
      //徽章按宠物id范围限制，已被使用的物品不显示
      if (_equ instanceof Badge && (
              (_equ.id == 1 && pet.id > 1000) ||
                      (_equ.id == 2 && (pet.id < 1000 || pet.id > 2000)) ||
                      (_equ.id == 3 && (pet.id < 2000))
      )) {
        continue;
      } else if (_equ instanceof Equip && ((Equip) _equ).useSort != -1) {
        continue;
      } else if (_equ instanceof Ring && ((Ring) _equ).useSort != -1) {
        continue;
      } else if (_equ instanceof Badge && ((Badge) _equ).useSort != -1) {
        continue;
      }
      // A click records the item in the matching field, moves it onto the pet with equEqu, updates
      // and saves the pet, closes both dialogs and refreshes the equipment and attribute
      // fragments.
      addBtn(_equ, () -> {
        if (_equ instanceof Equip) {
          selEqu = (Equip) _equ;
        } else if (_equ instanceof Ring) {
          selRing = (Ring) _equ;
        } else if (_equ instanceof Badge) {
          selBadge = (Badge) _equ;
        }
        equEqu();
        pet.update();
        PetListDB.getInstance().updateData(pet);

        SelectThingDialog.getInstance().dismiss();
        SelectDialog.getInstance().dismiss();

        PetEquFragment.instance.handler.sendEmptyMessage(0);
        PetAttrFragment.instance.handler.sendEmptyMessage(0);
        equList = null;
        btnDataList.clear();
      });
    }
    // The title is set before updateDialogText, and init(this) reads btnDataList, so all buttons
    // must already be added before show.
    SelectThingDialog.getInstance().dialogText.titleStr = "宠物装备";
    SelectThingDialog.getInstance().updateDialogText();
    SelectThingDialog.getInstance().init(this);
    SelectThingDialog.getInstance().show();
  }

  @Override
  public void init() {
    selBadge = null;
    selEqu = null;
    selRing = null;
    content_builder.clear();
    btnDataList.clear();
    updateData();
  }
}
