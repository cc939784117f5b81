/*
 * Defines the Liberal role of the Hitler game type, with mIsGG set true and with both its
 * description and its private info returned as empty strings.
 */
package com.quaveren.rolecast.model.hitler;

import com.quaveren.rolecast.model.Players;
import com.quaveren.rolecast.model.Role;

public class Liberal extends Role {
    
    
    public Liberal() {
        mGameType = GameTYPE.GT_HITLER;
        mType = RoleTYPE.RT_HITLER_LIBERAL;
        mName = "Liberal";
        mIsGG = true;
    }


    @Override
    public String getDesc() {
        return "";
    }


    @Override
    public String getInfo(Players allPlayers) {
        return "";
    }
}
