/*
 * Runs a betting round in a game dialog: the player stakes coins on one or more item categories,
 * then a weighted random draw picks one category and one of two outcomes, and stakes on the drawn
 * category pay a multiplier. updateData redraws the main dialog from guessTypeList and coinList,
 * whose entries stay index-aligned. selectGuessType appends to both lists and deducts the stake at
 * once. showResult calls setResult, credits winnings to User, and on dialog close clears the round
 * and redraws. The dialogs are shared singletons, so each screen refills content_builder and
 * btnDataList before calling init and show.
 */
package com.elrora.mypet2dark.helper.other;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.DialogText;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SelectDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;

import java.util.ArrayList;
import java.util.List;

public class GuessHelper  extends Helper{
    private static GuessHelper instance;

    public static GuessHelper getInstance() {
        if (instance == null) {
            instance =new GuessHelper();
        }
        return instance;
    }

    /**
     * Parallel lists: entry i of coinList is the stake placed on entry i of guessTypeList; both
     * are cleared only when the result dialog closes.
     */
    private List<GuessType>  guessTypeList=new ArrayList<>();
    private List<Integer>  coinList=new ArrayList<>();

    /**
     * Total of every posArr weight, computed lazily on the first draw; with the current table it
     * comes to 2030.
     */
    private int sum_pos =0;
    /**
     * Outcome index drawn by setResult: 0 or 1 selects the column of doubleArr, and -1 means
     * nothing was picked.
     */
    private int num = 0;
    private final  int[] inCoins={100,500,1000,2000,5000};
    private  GuessType resultGuessType;

    @Override
    public void updateData() {
        content_builder.clear();
        btnDataList.clear();
        addTitle("期货投资");
        addContent("1、投入的项目和预期的结果一样则可以获得相应的奖励\n");
        content_builder.append("2、每局可以投入的多个项目\n\n");
        content_builder.append("金币*"+User.getInstance().coin);
        content_builder.append("\n投入的项目\n");
        for (int i = 0; i < guessTypeList.size(); i++) {
            content_builder.append(guessTypeList.get(i).name+" "+coinList.get(i)+"\n");
        }
        addBtn("投入项目",this::selectGuessType);
        addBtn("查看结果", () ->{
            // A result is drawn only after at least one stake exists.
            if(guessTypeList.size()==0){
                MsgController.show("请先投资");
                return;
            }
            showResult();
        });
        ShowDesDialog.getInstance().init(this);
        ShowDesDialog.getInstance().show();
        btnDataList = new ArrayList<>();
    }

    private  void selectGuessType() {
        btnDataList.clear();
        SelectDialog.getInstance().dialogText.titleStr="选择需要投资的项目";
        // Only categories not yet staked this round are offered, so each category appears at most
        // once in guessTypeList.
        for (GuessType type : GuessType.values()) {
            boolean hasSame = false;
            for (GuessType guessType : guessTypeList) {
                if (guessType == type) {
                    hasSame = true;
                    break;
                }
            }
            //不是同一种
            if (!hasSame) {
                addBtn(type.name +"["+type.doubleArr[0] + "倍/" + type.doubleArr[1] + "倍]", ()->{
                    btnDataList.clear();
                    SelectDialog.getInstance().dialogText.titleStr="选择需要投入的资金";
                    for (Integer inCoin : inCoins) {
                        addBtn(inCoin + "",()->{
                            // With too few coins the lists and balance stay untouched; on success
                            // the stake leaves the balance now, so a losing bet needs no later
                            // deduction.
                            if (User.getInstance().coin < inCoin) {
                                MsgController.show("金币不足" + inCoin);
                            } else {
                                guessTypeList.add(type);
                                coinList.add(inCoin);
                                User.getInstance().coin-= inCoin;
                                SelectDialog.getInstance().dismiss();
                                updateData();
                            }
                        });
                    }
                    // The same SelectDialog is reinitialised with the amount buttons, replacing
                    // the category list it was showing.
                    SelectDialog.getInstance().init(this);
                    SelectDialog.getInstance().show();
                });
            }
        }
        SelectDialog.getInstance().init(this);
        SelectDialog.getInstance().show();
    }


    private void setResult() {
        if(sum_pos==0){
            for(GuessType type:GuessType.values()){
                sum_pos+=type.posArr[0];
                sum_pos+=type.posArr[1];
            }
        }

        // Weighted pick: f lies in [0, sum_pos) and the loop walks cumulative weights, outcome 0
        // then outcome 1 for each category. For f=250, vote1 reaches 200 (not below it), then 320,
        // so vote1 with num=1 is chosen. Because f is strictly below the final total, some
        // category is always picked.
        double f=Math.random();
        f=f*sum_pos;

        int pos=0;
        num=-1;
        resultGuessType=null;
        for(GuessType type:GuessType.values()){
            pos+= type.posArr[0];
            if(f<pos){
                resultGuessType=type;
                num=0;
                break;
            }
            pos+= type.posArr[1];
            if(f<pos){
                resultGuessType=type;
                num=1;
                break;
            }
        }
    }

    private void showResult() {
        setResult();
        content_builder.clear();
        btnDataList.clear();
        SureDialog.getInstance().dialogText.titleStr="查看投资结果";
        SureDialog.getInstance().dialogText.sureStr="";
        content_builder.clear();
        content_builder.append("结果:");
        // Outcome 0 is labelled in green and outcome 1 in red, each with its multiplier.
        if(num==0){
            TextUtils.addColorText(content_builder,resultGuessType.name+"流行 ["+resultGuessType.doubleArr[num]+"倍红利]", MColor.GREEN.ColorInt);
        }else if(num==1){
            TextUtils.addColorText(content_builder,resultGuessType.name+"风靡 ["+resultGuessType.doubleArr[num]+"倍红利]",MColor.RED.ColorInt);
        }
        content_builder.append("\n\n你的投资\n");
        for (int i = 0; i < guessTypeList.size(); i++) {
            GuessType guessType = guessTypeList.get(i);
           int coin = coinList.get(i);
           // Only the drawn category pays: winnings are multiplier times stake, e.g. 500 on vote1
           // with num=1 gives 5*500=2500, a net gain of 2000 since the stake was already taken.
           if(guessType ==resultGuessType ){
               int getCoin = resultGuessType.doubleArr[num]*coin;
               TextUtils.addColorText(content_builder,guessType.name+" "+coin+"(获得"+getCoin+"金币)\n",MColor.RED.ColorInt);
               User.getInstance().coin+=getCoin;
           }else {
               content_builder.append(guessType.name+" "+coin+"\n");
           }
        }
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                SureDialog.getInstance().dismiss();
            }
            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };
        SureDialog.getInstance().init(this);
        SureDialog.getInstance().show();
        // Closing the result dialog ends the round: stakes are discarded and the main dialog is
        // rebuilt with an empty stake list.
        SureDialog.getInstance().dialogClose=()->{
            resultGuessType=null;
            guessTypeList.clear();
            coinList.clear();
            updateData();
        };
    }

    /**
     * Clears the shared buffers, then builds the main screen.
     */
    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }

    /**
     * Each category holds its display name, doubleArr payout multipliers for outcomes 0 and 1, and
     * posArr draw weights for the same two outcomes; in every entry the higher multiplier has the
     * lower weight.
     */
    private enum GuessType {
        vote1("果实",new int[]{3,5},new int[]{200,120}),
        vote2("装备",new int[]{3,10},new int[]{200,80}),
        vote3("杂物",new int[]{3,10},new int[]{200,80}),
        vote4("书籍",new int[]{3,10},new int[]{200,80}),
        vote5("黄金",new int[]{3,20},new int[]{200,50}),
        vote6("铂金",new int[]{3,20},new int[]{200,50}),
        vote7("钻石",new int[]{3,20},new int[]{200,50}),
        vote8("宠物",new int[]{10,40},new int[]{80,40});
        GuessType(String name,int[] doubleArr,int[] posArr){
            this.name=name;
            this.posArr=posArr;
            this.doubleArr=doubleArr;
        }
        public String name;
        public int[]  posArr;
        public int[]  doubleArr;
    }

}
