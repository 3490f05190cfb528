/*
 * Runs a coin guessing game inside the shared dialogs. updateData shows the chosen multiplier,
 * stake and balance and adds three buttons. Two of them replace btnDataList with option buttons
 * and open SelectDialog on this helper. The third spends the stake, draws a number and opens
 * SureDialog with the result. mulType and put_coin persist across init calls, so choices survive
 * rebuilding the content.
 */
package com.elrora.mypetplus.helper;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.DialogText;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.dialog.SelectDialog;
import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.dialog.SureDialog;

public class MachineHelper extends Helper {
    private static MachineHelper instance=null;

    MachineHelper(){}

    public static MachineHelper getInstance(){
        if(instance==null){
            instance=new MachineHelper();
        }
        return instance;
    }
    private MulType mulType=MulType.mul_2;
    /**
     * Stake in coins; the options offered run from 1000 to 10000 in steps of 1000.
     */
    private int put_coin =1000;
    /**
     * Last drawn number, from 0 to 999.
     */
    public int result=0;

    private enum MulType{
        mul_2("2倍",2),mul_3("3倍",3),mul_4("4倍",4),mul_5("5倍",5),mul_6("6倍",6),mul_12("12倍",12),mul_15("15倍",15)
        ,mul_24("24倍",24),mul_32("32倍",32),mul_50("50倍",50),mul_100("100倍",100);
        String name;
        int getMul;
        MulType(String _name,int _mul){
            this.name=_name;
            getMul=_mul;
        }
    }

    @Override
    public void updateData() {
        addTitle("猜倍数");
        ShowDesDialog.getInstance().dialogText.hintStr="";
        content_builder.append("设置相应的倍数,如果结果可以被整除则可以得到相应倍数的奖励"+"\n");
        content_builder.append("设置倍数 "+mulType.name+"\n");
        content_builder.append("设置金币 "+ put_coin +"\n");
        content_builder.append("拥有金币 "+User.getInstance().coin+"\n");
        addBtn("设置倍数",() -> {
            SelectDialog.getInstance().dialogText.titleStr="设置倍数";
            // The main buttons are cleared so that SelectDialog, initialised with this helper,
            // lists only the option buttons added below.
            btnDataList.clear();
            SelectDialog.getInstance().dismiss();
            for(MulType _mulType:MulType.values()){
                addBtn(_mulType.name,()->{
                    // Only the field changes; the content text is not rebuilt here.
                    mulType =_mulType;
                    MsgController.show("选择"+_mulType.name);
                    SelectDialog.getInstance().dismiss();
                });
            }
            SelectDialog.getInstance().init(MachineHelper.this);
            SelectDialog.getInstance().show();
        });

        addBtn("设置金币",() -> {
            SelectDialog.getInstance().dialogText.titleStr="设置金币";
            btnDataList.clear();
            SelectDialog.getInstance().dismiss();
            int coin=1000;
            for(int i=1;i<=10;i++){
                // i from 1 to 10 gives stakes 1000, 2000 and so on up to 10000; temp is a fresh
                // local on each pass, so each button keeps its own amount.
                int temp=(coin*i);
                addBtn(temp+"金币",()->{
                    MachineHelper.this.put_coin =temp;
                    MsgController.show("选择"+temp);
                    SelectDialog.getInstance().dismiss();
                });
            }
            SelectDialog.getInstance().init(MachineHelper.this);
            SelectDialog.getInstance().show();
        });

        addBtn("查看结果",()->{
            // Checked before anything is spent; with too few coins nothing changes.
            if(User.getInstance().coin< put_coin){
                MsgController.show("金币不足"+ put_coin);
                return;
            }
            content_builder.clear();
            result=(int)(Math.random()*1000);
            // The stake is taken before the check, so a win nets put_coin*(mul-1). A stake of 1000
            // at 2x with result 512 leaves the balance 1000 higher, and a miss leaves it 1000
            // lower.
            User.getInstance().coin-= put_coin;
            dialogNoYes=new IDialogNoYes() {
                @Override
                public void onYesClick() {
                    SureDialog.getInstance().dismiss();
                    init();
                    ShowDesDialog.getInstance().updateDialogText();
                }

                @Override
                public void onNoClick() {
                    SureDialog.getInstance().dismiss();
                    init();
                    ShowDesDialog.getInstance().updateDialogText();
                }
            };
            DialogText dialogText=SureDialog.getInstance().dialogText;
            dialogText.titleStr="查看结果：";
            dialogText.hintStr="";
            content_builder.clear();
            // Zero divides evenly by every multiplier, so a result of 0 always wins.
            if(result %mulType.getMul==0){
                int getCoin= put_coin*mulType.getMul;
                User.getInstance().coin+=getCoin;
                MsgController.show("恭喜获得金币*"+getCoin);
                dialogText.sureStr="恭喜获得金币*"+getCoin;
            }else {
                dialogText.sureStr ="很遗憾没猜中";
                MsgController.show("很遗憾没猜中");
            }
            content_builder.append("拥有金币 "+User.getInstance().coin+"\n");
            content_builder.append("设置倍数 "+ mulType.name+"\n");
            content_builder.append("设置金币 "+ put_coin +"\n");
            content_builder.append("随机数字 "+ result +"\n");
            SureDialog.getInstance().init(MachineHelper.this);
            SureDialog.getInstance().show();
        });
    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
