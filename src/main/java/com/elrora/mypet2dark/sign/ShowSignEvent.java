/*
 * Display-only sign-in entry whose text is chosen by ShowSignType: either a bold title showing the
 * user's total sign-in days, or a red weekend tag followed by the faster-energy note.
 */
package com.elrora.mypet2dark.sign;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;

public class ShowSignEvent extends BaseSignEvent {

    public ShowSignEvent() {
        init();
    }

    public ShowSignEvent(ShowSignType type) {
        // init runs first, so checkAble is false for every type; the no-argument constructor
        // leaves the builder empty.
        init();
        switch (type) {
            case signInTitle:
                TextUtils.addBoldColorText(builder, "第" + User.getInstance().sumSignDay + "天登录", MColor.BLACK.ColorInt);
                break;
            case speedEnergy:
                TextUtils.addColorText(builder, "[周末狂欢]", MColor.red.ColorInt);
                builder.append("在线体力恢复加快30%");
                break;
        }
    }

    @Override
    protected void init() {
        checkAble=false;
    }

    public enum ShowSignType {
        signInTitle,//标题
        speedEnergy,//体力加快
    }
}
