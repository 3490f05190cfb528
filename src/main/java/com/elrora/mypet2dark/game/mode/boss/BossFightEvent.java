/*
 * Runs one boss battle as a button row. A click checks that the player's queue has pets, then a
 * background thread resets both queues' life, resolves the fight in one call and animates a
 * progress bar before posting the result. The outcome is written back to the BossMode singleton
 * (state, battle texts, event list), and a win counts toward a task. The success flag blocks
 * further clicks until BossMode clears it for the next level.
 */
package com.elrora.mypet2dark.game.mode.boss;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.game.Fight.Fight;
import com.elrora.mypet2dark.game.data.BaseTask;
import com.elrora.mypet2dark.game.mode.BaseMode;
import com.elrora.mypet2dark.game.mode.BtnEvent;
import com.elrora.mypet2dark.game.queue.Queue;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.utils.Utils;

public class BossFightEvent extends BtnEvent {

	private Fight fight;
	public Queue targetQueue;
	private Queue myQueue;
	public boolean success = false;

	public BossFightEvent(Fight _fight, Queue _myQueue, Queue _targetQueue) {
		type = EventType.fight;
		fight = _fight;
		myQueue = _myQueue;
		targetQueue = _targetQueue;

		init();
	}

	public void runTask(){
		// Prevents a second fight thread while one is running; an empty player queue aborts with a
		// message before any state changes.
		if(btnState != BtnState.runIng){
			if (myQueue.fightObjList.size() == 0){
				MsgController.show("请选择上阵宠物");
				return;
			}
			MsgController.show("开始战斗");
			btnState = BtnState.runIng;
			new Thread(this::startFight).start();
		}
	}

	public void startFight(){
		btnState = BtnState.runIng;
		pro = 0;
		BossMode.getInstance().gameState = BaseMode.GameState.ready;
		BossMode.getInstance().updateData(false);
		updateUI();
		myQueue.initAllLife();
		targetQueue.initAllLife();
		fight.fight(myQueue,targetQueue);
		myQueue.finish();
		builder1.clear();
		builder2.clear();
		success = fight.success;
		float v;
		// The progress step per half-second tick is 1/ci, capped at 1/15 for long fights. With ci
		// 4 the step is 0.25, so pro reaches 0.25, 0.5, 0.75, 1.0 and 1.25 before the loop exits:
		// five ticks, about 2.5 seconds.
		if (fight.ci >= 15){
			v = 1f / 15;
		}else {
			v = (float) (1.0 /fight.ci);
		}
		while (pro <= 1f){
			try {
				Thread.sleep(500);
			} catch (Exception e) {
				e.printStackTrace();
			}
			pro+= v;
			builder1.clear();
			builder1.append(" 战斗中..." + Utils.float2Int_100(pro)+"%");
			updateUI();
		}
		builder1.clear();
		pro = 0;
		btnState = BtnState.start;
		// After a loss the row invites a retry; the click still works because success is false and
		// btnState is back to start.
		if (success){
			User.getInstance().addTaskProgress(BaseTask.TaskType.normal1);
			BossMode.getInstance().gameState = BaseMode.GameState.success;
			TextUtils.addColorText(builder1, "[战斗胜利]", MColor.YELLOW.ColorInt);
		}else {
			BossMode.getInstance().gameState = BaseMode.GameState.fail;
			TextUtils.addColorText(builder1, "[战斗失败]", MColor.RED.ColorInt);
			TextUtils.addColorText(builder1, " [点击重新战斗]", MColor.DimGray.ColorInt);
		}
		BossMode.getInstance().mTexts.clear();
		BossMode.getInstance().mTexts.addAll(fight.mTexts);
		BossMode.getInstance().updateData(false);
		updateUI();
	}

	@Override
	protected void init() {
		builder1.clear();
		TextUtils.addColorText(builder1,"[点击开始战斗]",MColor.DimGray.ColorInt);
		click = ()->{
			if (!success && btnState == BtnState.start){
				runTask();
			}
		};
	}
}
