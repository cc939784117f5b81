/*
 * Defines the Adjudicator role, which is shown a shuffled pair of player names, one from
 * getRandomPlayer(true) and one from getRandomPlayer(false). The wording says spy or minion
 * according to mGameType, and the text is built once and then kept in mInfo.
 */
package com.quaveren.rolecast.model.pro;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Players;
import com.quaveren.rolecast.model.Role;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Adjudicator extends Role {


    public Adjudicator() {
        super();

        mType = RoleTYPE.RT_RESIST_ADJUDICATOR;
        mName = "Adjudicator";
        mIsGG = true;
    }


    public String getDesc() {
        if (mGameType == GameTYPE.GT_RESISTANCE)
            return "knows one of a pair is a spy";

        return "knows one of a pair is a minion";
    }


    public String getInfo(Players allPlayers) {
        if (mInfo != null)
            return mInfo;

        Player spy = null, notSpy = null;
        // Redraws while nothing has been drawn yet or the draw holds this role, so the
        // getRandomPlayer(true) pick is never the viewer's own player.
        while (spy == null || spy.getRole() == this)
            spy = allPlayers.getRandomPlayer(true);

        notSpy = allPlayers.getRandomPlayer(false);

        List<Player> pair = new ArrayList<>();
        pair.add(spy);
        pair.add(notSpy);
        // Shuffling hides which of the two names came from which draw.
        Collections.shuffle(pair);

        if (mGameType == GameTYPE.GT_RESISTANCE)
            mInfo = "One of " + pair.get(0) + " or " + pair.get(1) + " is a spy";
        else
            mInfo = "One of " + pair.get(0) + " or " + pair.get(1) + " is a minion";

        return mInfo;
    }

}
