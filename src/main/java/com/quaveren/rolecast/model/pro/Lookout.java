/*
 * Defines the Lookout role, a BGRole that shows the text from BGRole.getInfo followed by a clue
 * word from Game.getClueWord().
 */
package com.quaveren.rolecast.model.pro;

import com.quaveren.rolecast.model.BGRole;
import com.quaveren.rolecast.model.Game;
import com.quaveren.rolecast.model.Players;

public class Lookout extends BGRole {


    public Lookout() {
        super();

        mType = RoleTYPE.RT_RESIST_LOOKOUT;
        mName = "Lookout";
    }


    public String getInfo(Players allPlayers) {
        if (mInfo != null)
            return mInfo;

        // Both parts are joined on the first call and cached, so later calls make neither lookup
        // again.
        mInfo = super.getInfo(allPlayers);
        mInfo += "\n\ncode word clue: " + " " + Game.getClueWord();

        return mInfo;
    }


    public String getDesc() {
        return "has a code word clue";
    }
}
