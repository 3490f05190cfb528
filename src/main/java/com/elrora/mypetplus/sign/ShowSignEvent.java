/*
 * A display-only sign-in entry: the no-argument constructor leaves the text empty. The typed
 * constructor fills it with either a bold day-count title or a red weekend tag plus a recovery
 * note.
 */
package com.elrora.mypetplus.sign;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.game.utils.MColor;
import com.elrora.mypetplus.game.utils.TextUtils;

public class ShowSignEvent extends BaseSignEvent {
    public ShowSignEvent() {
        init();
    }
    public enum ShowSignType{
        signInTitle,//标题
        speedEnergy//周末狂欢
    }
    public ShowSignEvent(ShowSignType type) {
        init();
        switch (type) {
            case signInTitle:
                // The day count is read when the entry is built, so a later change to it needs a
                // new entry.
                TextUtils.addBoldColorText(builder, "第" + User.getInstance().sumSignDay + "天登录", MColor.BLACK.ColorInt);
                break;
            case speedEnergy:
                TextUtils.addColorText(builder,"[周末狂欢]",MColor.red.ColorInt);
                builder.append("在线体力恢复加快30%");
                break;
        }
    }

    @Override
    protected void init() {
        checkAble = false;
    }
}
