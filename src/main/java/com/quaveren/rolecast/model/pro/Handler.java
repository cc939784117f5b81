/*
 * Defines the Handler role, whose private info is the code word from Game.getCodeWord(). It is
 * fetched on the first getInfo call, cached in mInfo, and matches the text Infiltrator shows.
 */
package com.quaveren.rolecast.model.pro;

import com.quaveren.rolecast.model.Game;
import com.quaveren.rolecast.model.Players;
import com.quaveren.rolecast.model.Role;

public class Handler extends Role {


    public Handler() {
        super();

        mType = RoleTYPE.RT_RESIST_HANDLER;
        mName = "Handler";
        mIsGG = true;
    }


    public String getInfo(Players allPlayers) {
        if (mInfo != null)
            return mInfo;

        mInfo = "code word: " + " " + Game.getCodeWord();

        return mInfo;
    }


    public String getDesc() {
        return "knows infiltrator's code word";
    }

}
