/*
 * Builds the description text and action buttons for a map title, picking the content by
 * showTitleEvent.showType: pet lists catchable pets, king and Boss only show text, player offers
 * buttons to set the fight count and to import, export, choose or delete opponent queues, and
 * fight offers a world picker. The one shared instance is also the button source for SelectDialog
 * and SureDialog. Each nested menu therefore clears btnDataList, adds its own buttons and passes
 * this helper to init before show. init clears both builders and then calls updateData, so
 * showTitleEvent must be set first.
 */
package com.elrora.mypetplus.game.mode.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.elrora.mypetplus.MapActivity;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.DialogText;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.dialog.SelectDialog;
import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.dialog.SureDialog;
import com.elrora.mypetplus.game.data.PetJson;
import com.elrora.mypetplus.game.data.QueueData;
import com.elrora.mypetplus.game.data.StaticData;
import com.elrora.mypetplus.game.data.WorldJson;
import com.elrora.mypetplus.game.mode.bossmode.BossMode;
import com.elrora.mypetplus.game.mode.common.ShowTitleEvent;
import com.elrora.mypetplus.game.mode.fightmode.FightMode;
import com.elrora.mypetplus.game.mode.playermode.PlayerMode;
import com.elrora.mypetplus.helper.Helper;
import com.elrora.mypetplus.helper.IDialogNoYes;

public class ShowTitleHelper extends Helper {
    /**
     * Created by the first getInstance call and returned by every later call.
     */
    private static ShowTitleHelper instance;

    public static ShowTitleHelper getInstance(){
        if(instance==null)
            instance=new ShowTitleHelper();
        return instance;
    }

    /**
     * Must be assigned before init; its showType chooses the branch in updateData, and a type with
     * no case adds nothing.
     */
    public ShowTitleEvent showTitleEvent;

    @Override
    public void updateData() {
        switch (showTitleEvent.showType){
            case pet:
                addTitle("宠物地图");
                content_builder.append("在这里你可以捕抓到各种宠物（提升用户等级有几率刷新到更多宠物）:\n" +
                        "普通、精英、宝宝、变异代表宠物的品质\n" +
                        "贵重、奇珍、稀世、无价代表宠物的价值\n");
                // Refreshed before iterating so catchPetList is current when the listing is built.
                StaticData.updateCatchPetList();
                for(PetJson petJson:StaticData.catchPetList){
                    // The race tag comes from the id range: below 1000, 1000 to 1999, or 2000 to
                    // 2999. For example, id 1500 gets the second tag, and ids of 3000 or more get
                    // no tag.
                    if(petJson.petId<1000)
                        content_builder.append("[兽族] ");
                    else if(petJson.petId<2000)
                        content_builder.append("[精灵] ");
                    else if(petJson.petId<3000)
                        content_builder.append("[龙族] ");
                    content_builder.append(petJson.names[0]+" No."+petJson.day+"\n");
                }
                break;
            case king:
                addTitle("小精灵王");
                content_builder.append("在100、200、300、500、700、1000只参赛宠物中选拔出初始评分最高的精灵王！当初始评分为第一时可以晋级挑战下一难度，获得属于自己的称号");
                break;
            case Boss:
                addTitle("消灭Boss");
                // The boss's life, physical defence and miss rate are read from BossMode.instance
                // at the moment the text is built.
                content_builder.append("齐心协力一起消灭Boss吧！\n\n"+ "Boss属性:\n"+ "生命值:" + BossMode.instance.boss.attr.life+ "\n"+ "防御值:" + BossMode.instance.boss.attr.wuDef+ "\n"+ "闪避率:" + BossMode.instance.boss.highAttr.miss+"%");
                break;
            case player:
                addTitle("玩家对战");
                content_builder.append("当前战斗次数:"+ PlayerMode.getInstance().fight_num+"\n");
                content_builder.append("输入玩家的信息，来和其他玩家来对战吧！\n" +
                        "1、录入玩家，需要把其他玩家的字符剪切到剪切板上，解析成功后可以录入\n" +
                        "2、生成字符自动复制在剪切板上，把自己上阵的宠物信息转化为字符（去除了装备属性）\n");

                // Replaces this helper's buttons with ten choices, 1 to 10, and reuses this helper
                // as the SelectDialog source; picking one sets fight_num and closes both dialogs.
                addBtn("设置战斗次数", () -> {
                    btnDataList.clear();
                    SelectDialog.getInstance().dismiss();
                    for(int i=1;i<=10;i++) {
                        // Copies the loop counter into an effectively final local so that each
                        // lambda captures its own number.
                        int finalI = i;
                        addBtn(""+ i, () -> {
                            PlayerMode.getInstance().fight_num = finalI;
                            SelectDialog.getInstance().dismiss();
                            ShowDesDialog.getInstance().dismiss();
                        });
                    }
                    SelectDialog.getInstance().dialogText.titleStr = "设置战斗次数";
                    SelectDialog.getInstance().init(ShowTitleHelper.this);
                    SelectDialog.getInstance().show();
                });

                addBtn("录入玩家", () -> {
                    QueueData queueData = new QueueData();
                    ClipboardManager copy = (ClipboardManager) MapActivity.instance.getSystemService(Context.CLIPBOARD_SERVICE);
                    // an empty or non-text clipboard counts as a failed parse
                    ClipData clip = copy.getPrimaryClip();
                    CharSequence clipText = (clip == null || clip.getItemCount() == 0) ? null : clip.getItemAt(0).getText();
                    if (clipText != null && queueData.decode(clipText.toString())) {
                        // A decoded queue whose uuid equals the current user's is rejected before
                        // any confirmation opens.
                        if(queueData.uuid.equals(User.getInstance().uuid)){
                            MsgController.show("不可以添加自己");
                            return;
                        }
                        DialogText dialogText = SureDialog.getInstance().dialogText;
                        // Emptied so this helper carries no earlier description when it is handed
                        // to SureDialog below.
                        content_builder.clear();
                        dialogText.titleStr = "录入玩家->"+queueData.queueName;
                        dialogText.sureStr = "是否录入？";
                        MsgController.show("剪切板字符解析成功->"+queueData.queueName);
                        // Both handlers capture this decoded queueData: yes stores it through
                        // QueueData.addPlayer, and both choices close the SureDialog.
                        ShowTitleHelper.this.dialogNoYes = new IDialogNoYes() {
                            @Override
                            public void onYesClick() {
                                QueueData.addPlayer(queueData);
                                SureDialog.getInstance().dismiss();
                            }

                            @Override
                            public void onNoClick() {
                                SureDialog.getInstance().dismiss();
                            }
                        };
                        SureDialog.getInstance().init(ShowTitleHelper.this);
                        SureDialog.getInstance().show();
                    } else {
                        MsgController.show("剪切板字符解析失败");
                    }

                });

                addBtn("生成字符", () -> {
                    QueueData queueData = new QueueData();
                    // The else message treats a false result as an empty team; on success codeStr
                    // is put on the clipboard as plain text with an empty label.
                    if(queueData.encode(PlayerMode.getInstance().myQueue)){
                        ClipboardManager copy = (ClipboardManager) MapActivity.instance.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData textCd = ClipData.newPlainText("", queueData.codeStr);
                        copy.setPrimaryClip(textCd);
                        MsgController.show("字符已经生成\n");
                    }else{
                        MsgController.show("出战宠物数量要大于0");
                    }

                });

                // Lists every stored queue, labelled by its name followed by createData; picking
                // one makes it the opponent in PlayerMode and closes both dialogs.
                addBtn("选择玩家", () -> {
                    btnDataList.clear();
                    for(QueueData queueData:QueueData.queueDataList)
                        addBtn(queueData.queueName+queueData.createData, () -> {
                            SelectDialog.getInstance().dismiss();
                            MsgController.show("选择->"+queueData.queueName);
                            PlayerMode.getInstance().setPlayerQueue(queueData);
                            SelectDialog.getInstance().dismiss();
                            ShowDesDialog.getInstance().dismiss();
                        });
                    SelectDialog.getInstance().dialogText.titleStr = "选择玩家";
                    SelectDialog.getInstance().init(ShowTitleHelper.this);
                    SelectDialog.getInstance().show();
                });
                addBtn("删除玩家", () -> removePlayerFunc());
                break;
            case fight:
                btnDataList.clear();
                addTitle(""+ FightMode.getInstance().worldJson.name);
                addBtn("选择世界", () -> {
                    btnDataList.clear();
                    SelectDialog.getInstance().dialogText.titleStr = "选择世界";
                    for(WorldJson _worldJson:StaticData.worldDataList) {
                        // A world is offered when the user's level is at least its level minus
                        // one. For example, at user level 4, worlds of level 5 or lower are
                        // listed.
                        if (User.getInstance().level >= _worldJson.level-1)
                            addBtn(_worldJson.name, () -> {
                                FightMode.getInstance().selectWorld(_worldJson);
                                SelectDialog.getInstance().dismiss();
                                ShowDesDialog.getInstance().dismiss();
                            });
                    }
                    SelectDialog.getInstance().init(ShowTitleHelper.this);
                    SelectDialog.getInstance().show();
                });
                break;
        }
    }

    /**
     * Rebuilds the delete menu from the current queueDataList. Each button removes its queue and
     * calls this method again, so the menu reopens showing only the remaining entries.
     */
    private void removePlayerFunc(){
        btnDataList.clear();
        // Closes the selection dialog before it is rebuilt with the new button list and shown
        // again.
        SelectDialog.getInstance().dismiss();
        for(QueueData queueData:QueueData.queueDataList)
            addBtn(queueData.queueName+queueData.createData, () -> {
                QueueData.removePlayer(queueData);
                MsgController.show("删除->"+queueData.queueName);
                removePlayerFunc();
            });
        SelectDialog.getInstance().dialogText.titleStr = "删除玩家";
        SelectDialog.getInstance().init(ShowTitleHelper.this);
        SelectDialog.getInstance().show();
    }

    @Override
    public void init() {
        // Both builders are cleared so that reopening the title does not pile up earlier text or
        // buttons.
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
