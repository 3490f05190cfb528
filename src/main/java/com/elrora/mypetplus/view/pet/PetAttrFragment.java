/*
 * Shows the attributes of the pet at PetList.clickPetSort and lets each row open a detail or
 * action dialog. onCreateView binds the rows, wires their clicks, publishes the fragment through
 * the static instance field and queues the first refresh through the inherited handler. updateUI
 * reads the pet from PetList, fills each row's second child with a value and stores the pet it
 * showed. Most row clicks go through _call, which configures PetViewHelper for one field and shows
 * ShowDesDialog; remove and compose act only when the stored pet is still the selected one.
 */
package com.elrora.mypetplus.view.pet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.elrora.mypetplus.R;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.dialog.SureDialog;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.helper.pet.PetComposeHelper;
import com.elrora.mypetplus.helper.pet.PetRemoveHelper;
import com.elrora.mypetplus.helper.pet.PetViewHelper;

public class PetAttrFragment extends MFragment {

    /**
     * Set in onCreateView, so other code can reach this fragment and its handler; it holds the
     * fragment whose onCreateView ran last.
     */
    public static PetAttrFragment instance;
    private View view;

    /**
     * Set only by updateUI. It stays null until the first refresh finds a valid pet, and remove
     * and compose do nothing while it is null or no longer the selected pet.
     */
    private Pet pet;

    /**
     * Experience row; its task_pro child is a bar whose percent width updateExp sets.
     */
    private ConstraintLayout constraint_exp;
    /**
     * Experience value text, looked up inside constraint_exp rather than the root view.
     */
    private TextView  tv_exp;

    //名字/种类/攻击类型/分组
    private LinearLayout tv_type;
    //魂
    private LinearLayout tv_soul;
    /**
     * Plain TextView, unlike most rows, so updateUI writes no value into it; it only opens the
     * extra detail view.
     */
    private TextView tv_more;
    //星级
    private LinearLayout tv_star;
    //升阶
    private LinearLayout tv_evo;
    /**
     * Row for the compose count; its click opens PetComposeHelper instead of PetViewHelper.
     */
    private LinearLayout tv_compose;
    /**
     * Value rows here, like those above, are LinearLayouts whose child at index 1 must be a
     * TextView, since updateUI casts it directly.
     */
    private LinearLayout tv_money;
    private LinearLayout tv_shape;
    private LinearLayout tv_potent;
    /**
     * Action text rather than a value row: its click starts pet removal.
     */
    private TextView tv_remove;
    private LinearLayout tv_title;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false; the fragment returns the view for the container to attach.
        view = inflater.inflate(R.layout.fragment_petattr, container, false);
        initView();
        initEvent();

        // Published only after the views are bound and wired, so a caller going through instance
        // finds the row fields already set.
        instance = this;
        // Queues updateUI rather than calling it, so the first fill runs on a later loop pass
        // after onCreateView has returned; the what value 0 is ignored by the handler.
        handler.sendEmptyMessage(0);
        return view;
    }

    /**
     * Lets each row choose which PetViewHelper field to configure inside _call.
     */
    interface callBack {
        void call();
    }

    /**
     * Does nothing when no pet is selected. Otherwise it calls init on PetViewHelper, then the
     * row's callback, then hands the helper to ShowDesDialog and shows it, so the field choice is
     * made on the just-initialised helper. A null callback shows the dialog with init alone.
     */
    private void _call(callBack cb) {
        if (PetList.getInstance().getSelectPet()==null){
            return;
        }

        PetViewHelper.getInstance().init();
        if (cb!=null)
            cb.call();
        ShowDesDialog.getInstance().init(PetViewHelper.getInstance());
        ShowDesDialog.getInstance().show();
    }

    private void initEvent() {
        tv_remove.setOnClickListener(v -> {
            // Acts only when the pet last drawn by updateUI is the same object as the selected
            // pet, so a stale view cannot remove a different pet.
            if (pet!=null && pet==PetList.getInstance().getSelectPet()){
                // A locked pet is refused with a message naming it, and no dialog opens.
                if (pet.lock){
                    MsgController.show(pet.name+ "已锁定");
                    return;
                }
                // The target is set on the helper before its init is called and before SureDialog
                // receives it.
                PetRemoveHelper.getInstance().pet = pet;
                PetRemoveHelper.getInstance().init();
                SureDialog.getInstance().init(PetRemoveHelper.getInstance());
                SureDialog.getInstance().show();
            }
        });

        // Each row from here passes a setter to _call; the setter name matches the row, for
        // example tv_wu to setWu.
        constraint_exp.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setExp()));
        tv_type.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setType()));
        tv_soul.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setSoul()));
        tv_star.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setStar()));
        tv_evo.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setEvo()));
        tv_money.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setMoney()));
        tv_compose.setOnClickListener(v -> {
            // Same identity guard as removal but with no lock check, so locked pets can still open
            // the compose dialog.
            if (pet==null || pet!=PetList.getInstance().getSelectPet()){
                return;
            }
            PetComposeHelper.getInstance().pet = pet;
            PetComposeHelper.getInstance().init();
            ShowDesDialog.getInstance().init(PetComposeHelper.getInstance());
            ShowDesDialog.getInstance().show();
        });
        tv_shape.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setShape()));
        tv_title.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setTitle()));
        tv_power.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setPower()));
        tv_intel.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setIntel()));
        tv_agile.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setAgile()));
        tv_physical.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setPhysical()));
        tv_add.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setAdd()));
        tv_potent.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setPotent()));
        tv_maxEnergy.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setMaxEnergy()));
        tv_energyHui.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setEnergyHui()));
        tv_life.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setLife()));
        tv_speed.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setSpeed()));
        tv_wu.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setWu()));
        tv_wuDef.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setWuDef()));
        tv_wuDefPer.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setWuDefPer()));
        tv_fa.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setFa()));
        tv_faDef.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setFaDef()));
        tv_faDefPer.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setFaDefPer()));
        tv_bao.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setBao()));
        tv_baoShang.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setBaoShang()));
        tv_hit.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setHit()));
        tv_miss.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setMiss()));
        tv_more.setOnClickListener(v->_call(() -> PetViewHelper.getInstance().setMore()));

    }

    private void initView() {
        constraint_exp = (ConstraintLayout) view.findViewById(R.id.view_exp);
        // Searched within constraint_exp, so its id tv2 only has to be unique inside that row.
        tv_exp = constraint_exp.findViewById(R.id.tv2);
        tv_money = (LinearLayout) view.findViewById(R.id.pet_money);
        tv_type = (LinearLayout) view.findViewById(R.id.pet_type);
        tv_star = (LinearLayout) view.findViewById(R.id.pet_star);
        tv_soul = (LinearLayout) view.findViewById(R.id.pet_soul);
        tv_evo = (LinearLayout) view.findViewById(R.id.pet_evo);
        tv_shape = (LinearLayout) view.findViewById(R.id.pet_shape);
        tv_compose = (LinearLayout) view.findViewById(R.id.pet_compose);
        tv_potent = (LinearLayout) view.findViewById(R.id.pet_potent);
        // From here the casts are dropped; generic findViewById infers the field type, and a
        // mismatched layout type fails with ClassCastException at this assignment.
        tv_more = view.findViewById(R.id.pet_more);
        tv_title = view.findViewById(R.id.pet_title);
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
        tv_remove = (TextView) view.findViewById(R.id.pet_remove);
    }

    /**
     * Clamps the ratio to at most 1 but not from below; for example, 150 exp against a 100
     * threshold gives 1.5, which becomes a full bar. The current constraints are cloned,
     * task_pro's percent width is changed and the set is applied back, and cloning first keeps the
     * row's other constraints. Reads pet.exp, so it must follow the assignment of pet in updateUI.
     */
    private void updateExp(float pro) {
        float ff = pro >= 1 ? 1 : pro;

        ConstraintSet set = new ConstraintSet();
        set.clone(constraint_exp);
        set.constrainPercentWidth(R.id.task_pro, ff);
        set.applyTo(constraint_exp);


        tv_exp.setText(pet.exp + "");
    }

    @Override
    public void updateUI() {
        // Returns, leaving every row and pet unchanged, when the list is empty or no pet index is
        // chosen; an index past the end throws, and the MFragment handler logs it.
        if (PetList.getInstance().mPets.size()==0){
            return;
        }
        if (PetList.clickPetSort<0)
            return;

        // pet comes from clickPetSort, not from getSelectPet; the remove and compose guards
        // compare the two, so those actions run only when both point to the same pet.
        pet = PetList.getInstance().mPets.get(PetList.clickPetSort);

        if (pet == null)
            return;

        // Multiplying by 1.0 makes the division floating point; with exp 50 and a next-level need
        // of 200, pro is 0.25 and the bar fills a quarter.
        float pro = (float) ( pet.exp * 1.0 / Pet.getNextLvExp(pet.lv));
        updateExp(pro);

        ((TextView) tv_type.getChildAt(1)).setText(pet.petName + "/" + pet.kind.name + "/" + pet.atkType.name+"/"+pet.group.groupType.name);
        ((TextView) tv_shape.getChildAt(1)).setText(pet.petTitle.getShapeStr());
        ((TextView) tv_star.getChildAt(1)).setText( pet.star + "");
        ((TextView) tv_soul.getChildAt(1)).setText(  pet.group.soul + "");
        ((TextView) tv_evo.getChildAt(1)).setText(pet.evolvingStep + "(" + pet.evolvingValue + ")");
        ((TextView) tv_compose.getChildAt(1)).setText(pet.compose + "");
        ((TextView) tv_money.getChildAt(1)).setText( pet.money + "");

        ((TextView) tv_title.getChildAt(1)).setText(pet.petTitle.getTypeStr(true));
        ((TextView) tv_power.getChildAt(1)).setText(pet.four.power+"");
        ((TextView) tv_intel.getChildAt(1)).setText(pet.four.intel+"");
        ((TextView) tv_physical.getChildAt(1)).setText(pet.four.phys+"");
        ((TextView) tv_agile.getChildAt(1)).setText(pet.four.agile+"");
        ((TextView) tv_add.getChildAt(1)).setText(pet.addPoint+"");
        ((TextView) tv_maxEnergy.getChildAt(1)).setText(pet.maxEnergy+"");
        ((TextView) tv_energyHui.getChildAt(1)).setText(pet.group.energy_group+"");
        ((TextView) tv_life.getChildAt(1)).setText(pet.attr.life+"");
        ((TextView) tv_speed.getChildAt(1)).setText(pet.highAttr.speed+"");
        ((TextView) tv_wu.getChildAt(1)).setText(pet.attr.wu+"");
        ((TextView) tv_wuDef.getChildAt(1)).setText(pet.attr.wuDef+"");
        ((TextView) tv_wuDefPer.getChildAt(1)).setText(pet.highAttr.wuDef_thr_per+"%|"+pet.highAttr.wuDef_thr);
        ((TextView) tv_fa.getChildAt(1)).setText(pet.attr.fa+"");

        ((TextView) tv_potent.getChildAt(1)).setText(pet.petPotential.potential_val+"");
        ((TextView) tv_faDef.getChildAt(1)).setText(pet.attr.faDef+"");
        ((TextView) tv_faDefPer.getChildAt(1)).setText(pet.highAttr.faDef_thr_per+"%|"+pet.highAttr.faDef_thr);
        ((TextView) tv_bao.getChildAt(1)).setText(pet.highAttr.bao+"");
        ((TextView) tv_baoShang.getChildAt(1)).setText(pet.highAttr.baoshang+"");
        ((TextView) tv_hit.getChildAt(1)).setText(pet.highAttr.hit+"");
        ((TextView) tv_miss.getChildAt(1)).setText(pet.highAttr.miss+"");
        ((TextView) tv_add.getChildAt(1)).setText(pet.addPoint+"");
    }
}
