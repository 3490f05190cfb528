/*
 * Shows the attributes of the pet at PetList.clickPetSort and opens detail or action dialogs when
 * a row is tapped. onCreateView inflates the layout, binds the views, wires the listeners,
 * publishes the static instance and posts message 0 to the handler inherited from MFragment.
 * updateUI copies the pet's values into the second child of each row and resizes the experience
 * bar. Most taps go through _call, which prepares the shared PetViewHelper, lets the row choose
 * what it shows, and installs a close callback that refreshes this fragment and the pet list.
 * Remove and compose act on the pet stored by the last updateUI.
 */
package com.elrora.mypet2dark.view.pet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.obj.PetList;
import com.elrora.mypet2dark.game.obj.pet.Exp;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.helper.pet.PetComposeHelper;
import com.elrora.mypet2dark.helper.pet.PetRemoveHelper;
import com.elrora.mypet2dark.helper.pet.PetViewHelper;
import com.elrora.mypetplus.R;

public class PetAttrFragment  extends MFragment {
    /**
     * Assigned in onCreateView, so it refers to the most recently created view of this fragment.
     * The close callback installed by _call refreshes the fragment through this field rather than
     * through this.
     */
    public static PetAttrFragment instance;

    /**
     * Root of the inflated layout; initView looks up every other view inside it, so it must be
     * assigned first.
     */
    private View view;
    private TextView tv_remove;

    private ConstraintLayout constraint_exp;
    private TextView tv_exp;

    /**
     * Each of these rows is a LinearLayout whose child at index 1 is cast to TextView and filled
     * by updateUI.
     */
    private LinearLayout tv_type;
    private LinearLayout tv_star;
    private LinearLayout tv_soul;
    private LinearLayout tv_evo;
    private LinearLayout tv_compose;
    private LinearLayout tv_shape;

    private TextView tv_more;
    private LinearLayout tv_potent;
    private LinearLayout tv_strong;

    private LinearLayout tv_power;
    private LinearLayout tv_intel;
    private LinearLayout tv_physical;
    private LinearLayout tv_agile;

    private LinearLayout tv_add;
    private LinearLayout tv_maxEnergy;
    private LinearLayout tv_energyHui;
    private LinearLayout tv_life;

    private LinearLayout tv_speed;
    private LinearLayout tv_wu;
    private LinearLayout tv_wuDef;
    private LinearLayout tv_wuDefPer;

    private LinearLayout tv_fa;
    private LinearLayout tv_faDef;
    private LinearLayout tv_faDefPer;

    private LinearLayout tv_bao;
    private LinearLayout tv_baoShang;

    private LinearLayout tv_hit;
    private LinearLayout tv_miss;

    /**
     * Replaced on each updateUI that passes its guards; stays null until then, in which case the
     * remove and compose taps do nothing.
     */
    private Pet pet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_petattr, container, false);
        initView();
        initEvent();
        // Set only after initView and initEvent, so anything reading instance finds bound views
        // and listeners.
        instance = this;
        // Enqueues an empty message with what 0 on the handler declared in MFragment once the
        // views are ready.
        handler.sendEmptyMessage(0);
        return view;
    }

    /**
     * Returns without showing anything when PetList has no selected pet. The callback runs after
     * PetViewHelper.init and before ShowDesDialog.init, so the chosen setter configures the helper
     * after init has prepared it and before the dialog reads it.
     */
    private void _call(callBack cb){
        if(PetList.getInstance().getSelectPet() == null) return;
        PetViewHelper.getInstance().init();
        // Reassigned on every call because ShowDesDialog is a shared instance. On close it runs
        // updateUI on the current fragment and then PetFragment.instance.setPetList(null).
        ShowDesDialog.getInstance().dialogClose = () -> {
            instance.updateUI();
            PetFragment.instance.setPetList(null);
        };
        if(cb != null) cb.call();
        ShowDesDialog.getInstance().init(PetViewHelper.getInstance());
        ShowDesDialog.getInstance().show();
    }

    private void initEvent(){
        // A locked pet only gets the message "<name>已锁定". Otherwise the pet goes to
        // PetRemoveHelper, which is initialised and handed to the shared confirmation dialog.
        tv_remove.setOnClickListener(view -> {
            if(pet != null){
                //判断锁定状态
                if(pet.lock){
                    MsgController.show(pet.name + "已锁定");
                    return;
                }
                PetRemoveHelper.getInstance().pet = pet;
                PetRemoveHelper.getInstance().init();
                SureDialog.getInstance().init(PetRemoveHelper.getInstance());
                SureDialog.getInstance().show();
            }
        });

        // The whole experience bar area is clickable, not only its text.
        constraint_exp.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setExp();
        }));

        // Every row from here on follows the same pattern through _call, and only the
        // PetViewHelper setter differs.
        tv_type.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setType();
        }));
        tv_soul.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setSoul();
        }));
        tv_star.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setStar();
        }));
        tv_evo.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setEvo();
        }));
        // Skips _call, so it uses the stored pet instead of PetList's selected pet. It also leaves
        // dialogClose as the last _call assigned it, so that callback stays attached to the shared
        // dialog.
        tv_compose.setOnClickListener(view -> {
            if(pet == null) return;
            PetComposeHelper.getInstance().pet = pet;
            PetComposeHelper.getInstance().init();
            ShowDesDialog.getInstance().init(PetComposeHelper.getInstance());
            ShowDesDialog.getInstance().show();
        });
        tv_shape.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setShape();
        }));

        tv_strong.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setStrong();
        }));

        tv_power.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setPower();
        }));
        tv_intel.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setIntel();
        }));
        tv_agile.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setAgile();
        }));
        tv_physical.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setPhysical();
        }));

        tv_add.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setAdd();
        }));
        tv_potent.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setPotent();
        }));

        tv_maxEnergy.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setMaxEnergy();
        }));
        tv_energyHui.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setEnergyHui();
        }));
        tv_life.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setLife();
        }));
        tv_speed.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setSpeed();
        }));
        tv_wu.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setWu();
        }));
        tv_wuDef.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setWuDef();
        }));
        tv_wuDefPer.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setWuDefPer();
        }));
        tv_fa.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setFa();
        }));
        tv_faDef.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setFaDef();
        }));
        tv_faDefPer.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setFaDefPer();
        }));
        tv_bao.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setBao();
        }));
        tv_baoShang.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setBaoShang();
        }));
        tv_hit.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setHit();
        }));
        tv_miss.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setMiss();
        }));

        // tv_more is a plain TextView rather than a row, but its tap follows the same _call route.
        tv_more.setOnClickListener(view -> _call(()->{
            PetViewHelper.getInstance().setMore();
        }));
    }

    /**
     * Must run before initEvent, since listeners are attached to these fields. The experience text
     * is looked up inside constraint_exp, not in the whole layout.
     */
    private void initView(){
        constraint_exp = view.findViewById(R.id.view_exp);
        tv_exp = constraint_exp.findViewById(R.id.tv2);

        tv_type = view.findViewById(R.id.pet_type);
        tv_star = view.findViewById(R.id.pet_star);
        tv_soul = view.findViewById(R.id.pet_soul);
        tv_evo = view.findViewById(R.id.pet_evo);
        tv_shape = view.findViewById(R.id.pet_shape);
        tv_compose = view.findViewById(R.id.pet_compose);
        tv_potent = view.findViewById(R.id.pet_potent);

        tv_more = view.findViewById(R.id.pet_more);

        tv_strong = view.findViewById(R.id.pet_strong);

        tv_power = view.findViewById(R.id.pet_power);
        tv_intel = view.findViewById(R.id.pet_intel);
        tv_physical = view.findViewById(R.id.pet_physical);
        tv_agile = view.findViewById(R.id.pet_agile);

        tv_add = view.findViewById(R.id.pet_add);
        tv_maxEnergy = view.findViewById(R.id.pet_maxEnergy);
        tv_energyHui = view.findViewById(R.id.pet_energyHui);
        tv_life = view.findViewById(R.id.pet_life);

        tv_speed = view.findViewById(R.id.pet_speed);
        tv_wu = view.findViewById(R.id.pet_wu);
        tv_wuDef = view.findViewById(R.id.pet_wuDef);
        tv_wuDefPer = view.findViewById(R.id.pet_wuDefPer);

        tv_fa = view.findViewById(R.id.pet_fa);
        tv_faDef = view.findViewById(R.id.pet_faDef);
        tv_faDefPer = view.findViewById(R.id.pet_faDefPer);

        tv_bao = view.findViewById(R.id.pet_bao);
        tv_baoShang = view.findViewById(R.id.pet_baoShang);

        tv_hit = view.findViewById(R.id.pet_hit);
        tv_miss = view.findViewById(R.id.pet_miss);

        tv_remove = view.findViewById(R.id.pet_remove);
    }

    /**
     * Clamps only the upper end to 1, so a fraction above 1 never widens the bar past its parent.
     * It clones the current constraints, sets task_pro's percent width, and applies them back to
     * constraint_exp. For example, with exp 50 and a next-level requirement of 200, pro is 0.25
     * and the bar fills a quarter. With exp 250 it is 1.25, which is clamped to a full bar, while
     * the label still shows the raw 250.
     */
    private void updateExp(float pro){

        if(pro >= 1f)  pro = 1f;

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraint_exp);
        constraintSet.constrainPercentWidth(R.id.task_pro,pro);
        constraintSet.applyTo(constraint_exp);

        tv_exp.setText(pet.exp + "");
    }

    @Override
    public void updateUI() {
        // Does nothing when the list is empty or no index has been chosen (clickPetSort below 0),
        // so the earlier values stay on screen.
        if(PetList.getInstance().mPets.size() == 0 || PetList.clickPetSort < 0){
            return;
        }
        // The pet is read by index and kept in the field so that the remove and compose taps act
        // on what is displayed. Multiplying by 1.0 makes the experience ratio a double division
        // before the cast, so 50 and 200 give 0.25 rather than 0.
        pet = PetList.getInstance().mPets.get(PetList.clickPetSort);
        if(pet == null) return;
        //更新经验条
        updateExp((float) (pet.exp*1.0/ Exp.getNextLvExp(pet.lv)));

        //基本属性
        ((TextView)tv_type.getChildAt(1)).setText(pet.petName + "/" + pet.kind.name + "/" + pet.atkType.name + "/" + pet.group.groupType.name);

        // The shape text has three cases: "未开启" when shape1 is null, only shape1's name when
        // shape2 is null, otherwise both names joined by "&". The remaining rows show the stored
        // values as text. Energy recovery comes from the pet's group, potential from petPotential,
        // the two penetration rows combine the percent and the flat value as "p%|v", and the
        // add-point row is written twice with the same value.
        if(pet.shape1 == null){
            ((TextView)tv_shape.getChildAt(1)).setText("未开启");
        }else if(pet.shape2 == null){
            ((TextView)tv_shape.getChildAt(1)).setText(pet.shape1.name);
        }else {
            ((TextView)tv_shape.getChildAt(1)).setText(pet.shape1.name + "&" + pet.shape2.name);
        }
        ((TextView)tv_star.getChildAt(1)).setText(pet.star+"");
        ((TextView)tv_soul.getChildAt(1)).setText(pet.getSoulStr());
        ((TextView)tv_evo.getChildAt(1)).setText(pet.evolvingStep+"");
        ((TextView)tv_compose.getChildAt(1)).setText(pet.compose + "");
        ((TextView)tv_strong.getChildAt(1)).setText(pet.strong + "");

        //四项加点
        ((TextView)tv_power.getChildAt(1)).setText(pet.four.power+"");
        ((TextView)tv_intel.getChildAt(1)).setText(pet.four.intel+"");
        ((TextView)tv_physical.getChildAt(1)).setText(pet.four.phys+"");
        ((TextView)tv_agile.getChildAt(1)).setText(pet.four.agile+"");

        ((TextView)tv_add.getChildAt(1)).setText(pet.addPoint+"");
        ((TextView)tv_maxEnergy.getChildAt(1)).setText(pet.maxEnergy+"");
        ((TextView)tv_energyHui.getChildAt(1)).setText(pet.group.energy_group+""); //气能恢复，来自于小组信息

        //一般属性
        ((TextView)tv_life.getChildAt(1)).setText(pet.attr.life+"");

        ((TextView)tv_speed.getChildAt(1)).setText(pet.highAttr.speed+"");
        ((TextView)tv_wu.getChildAt(1)).setText(pet.attr.wu+"");
        ((TextView)tv_wuDef.getChildAt(1)).setText(pet.attr.wuDef+"");
        ((TextView)tv_wuDefPer.getChildAt(1)).setText(pet.highAttr.wuDef_thr_per + "%|" + pet.highAttr.wuDef_thr);

        ((TextView)tv_fa.getChildAt(1)).setText(pet.attr.fa+"");
        ((TextView)tv_potent.getChildAt(1)).setText(pet.petPotential.potential_val+""); //这个来自于潜力培养信息
        ((TextView)tv_faDef.getChildAt(1)).setText(pet.attr.faDef+"");
        ((TextView)tv_faDefPer.getChildAt(1)).setText(pet.highAttr.faDef_thr_per + "%|" + pet.highAttr.faDef_thr);


        ((TextView)tv_bao.getChildAt(1)).setText(pet.highAttr.bao+"");
        ((TextView)tv_baoShang.getChildAt(1)).setText(pet.highAttr.baoshang+"");

        ((TextView)tv_hit.getChildAt(1)).setText(pet.highAttr.hit+"");
        ((TextView)tv_miss.getChildAt(1)).setText(pet.highAttr.miss+"");

        ((TextView)tv_add.getChildAt(1)).setText(pet.addPoint+"");
    }

    /**
     * Single-method hook that _call runs in the middle of its setup. The lambdas in initEvent use
     * it to pick which PetViewHelper setter applies.
     */
    abstract interface callBack {
        void call();
    }
}
