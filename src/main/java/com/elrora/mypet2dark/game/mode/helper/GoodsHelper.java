/*
 * Runs the purchase dialog for the current GoodsEvent in the store, and goodsEvent must be set
 * before init. init fetches the bag's discount item, and updateData shows the discounted price,
 * the item's details by type and the buy buttons. buyGoods refills content_builder with the cost
 * lines, installs a yes/no handler and opens SureDialog. Confirming deducts coins and possibly a
 * coupon, adds the goods to the bag, calls goodsEvent.runTask and closes both dialogs.
 */
package com.elrora.mypet2dark.game.mode.helper;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.DialogText;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.mode.store.GoodsEvent;
import com.elrora.mypet2dark.game.thing.Badge;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.thing.Thing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.value.ValItem;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.sql.ThingListDB;

public class GoodsHelper extends Helper {
    private static GoodsHelper instance = null;

    public static GoodsHelper getInstance(){
        if(instance == null){
            instance = new GoodsHelper();
        }
        return instance;
    }

    public GoodsEvent goodsEvent;
    private int money;
    private BaseThing discountThing;

    @Override
    public void updateData() {
        content_builder.clear();
        final BaseThing baseThing = goodsEvent.baseThing;
        // disCount is in tenths of the base price. For example, money 1000 with disCount 8 gives a
        // price of 800.
        money = (int) (goodsEvent.money* goodsEvent.disCount*0.1);
        addTitle("[售价]"+money+"金币");
        TextUtils.addColorText(content_builder,baseThing.name,baseThing.color.ColorInt);
        if(baseThing instanceof Badge){
            Badge badge = (Badge) baseThing;
            content_builder.append("["+badge.score+"]\n");
            content_builder.append("\n附加属性:\n");
            for(ValItem item:badge.valItems){
                content_builder.append(item.type.name+"+"+item.val+"\n");
            }
        }else if(baseThing instanceof Thing){
            final Thing thing = (Thing) baseThing;
            content_builder.append("*"+baseThing.number+"\n\n");
            content_builder.append(thing.des+"\n");
        }
        addBtn("购买",()->{
            buyGoods(false);
        });
        // The half-price option appears only when disCount is above 5, which is exactly when half
        // price beats the listed price. At 5 the two prices are equal.
        if(goodsEvent.disCount > 5){
            addBtn("5折券购买",()->{
                buyGoods(true);
            });
        }
        ShowDesDialog.getInstance().init(this);
        ShowDesDialog.getInstance().show();
    }

    private void buyGoods(final boolean useDiscount){
        DialogText dialogText = SureDialog.getInstance().dialogText;
        dialogText.titleStr = "购买物品";
        dialogText.sureStr = "是否购买？";
        // The item description is replaced by the cost lines, which form the body of the
        // confirmation dialog.
        content_builder.clear();
        final BaseThing baseThing = goodsEvent.baseThing;
        boolean pass = true;
        if(useDiscount)
            money = (int) (goodsEvent.money*0.5);
        else
            money = (int) (goodsEvent.money*goodsEvent.disCount*0.1);

        if(User.getInstance().coin >= money)
            content_builder.append("需金币*" + money + "/有" + User.getInstance().coin + "\n");
        else {
            pass = false;
            TextUtils.addColorText(content_builder,
                    "需金币*" + money + "/有" + User.getInstance().coin + "\n", MColor.RED.ColorInt);
        }

        if(useDiscount) {
            // One coupon is required, and a missing coupon turns the line red and blocks the
            // purchase.
            if (discountThing.number >= 1) {
                TextUtils.addColorThing(content_builder, discountThing);
                content_builder.append("*1/有" + discountThing.number + "\n");
            } else {
                pass = false;
                TextUtils.addColorText(content_builder, discountThing.name + "*1/有" + discountThing.number + "\n", MColor.RED.ColorInt);
            }
        }

        // The anonymous handler needs an effectively final copy of pass. When pass is false, yes
        // returns without closing the dialog.
        final boolean finalPass = pass;
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                if(!finalPass)
                    return;
                // This deducts the money computed when buyGoods ran, which is the price shown in
                // the dialog.
                User.getInstance().coin -= money;
                if(useDiscount)
                    discountThing.setNumber(discountThing.number-1,true);
                // Keeps the coupon count from being stored below zero.
                if(discountThing.number < 0)
                    discountThing.setNumber(0,true);
                // Things are added with their listed number and the bag entry is saved to
                // ThingListDB. Badges go through addBadge, and no ThingListDB call is made for
                // them here.
                if(baseThing instanceof Thing){
                    Bag.instance.addThing(baseThing,baseThing.number);
                    BaseThing _bagThing = Bag.instance.getThing(baseThing.id);
                    ThingListDB.getInstance().updateData(_bagThing);
                }else if(baseThing instanceof Badge){
                    Bag.instance.addBadge((Badge) baseThing);
                }
                goodsEvent.runTask();

                SureDialog.getInstance().dismiss();
                ShowDesDialog.getInstance().dismiss();
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };
        SureDialog.getInstance().init(this);
        SureDialog.getInstance().show();
    }

    @Override
    public void init() {
        // discountThing must be loaded here before any purchase, because the yes handler reads it
        // even on a full-price buy.
        discountThing = Bag.instance.getThing(27);
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
