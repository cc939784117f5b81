/*
 * Defines the Infiltrator role, which shows the same code word text as Handler, read once from
 * Game.getCodeWord() and cached in mInfo.
 */
package com.quaveren.rolecast.model.pro;

import com.quaveren.rolecast.model.Game;
import com.quaveren.rolecast.model.Players;
import com.quaveren.rolecast.model.Role;

public class Infiltrator extends Role {


    public Infiltrator() {
        super();

        mType = RoleTYPE.RT_RESIST_INFILTRATOR;
        mName = "Infiltrator";
        mIsGG = true;
    }


    public String getDesc() {
        // Only the resistance game type gets the commander wording, and every other type falls
        // back to the merlin wording.
        if (mGameType == GameTYPE.GT_RESISTANCE)
            return "seen as spy by commander; has a code word";

        return "seen as minion by merlin; has a code word";
    }


    public String getInfo(Players allPlayers) {
        if (mInfo != null)
            return mInfo;

        mInfo = "code word: " + " " + Game.getCodeWord();

        return mInfo;
    }
}
