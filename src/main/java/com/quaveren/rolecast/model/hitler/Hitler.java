package com.quaveren.rolecast.model.hitler;

import com.quaveren.rolecast.model.Players;

public class Hitler extends Fascist {


    public Hitler() {
        super();
        mType = RoleTYPE.RT_HITLER_HITLER;
        mName = "Hitler";
    }


    /**
     * Above six players Hitler gets no info. At six or fewer he gets Fascist's list, whose self
     * check skips him.
     */
    @Override
    public String getInfo(Players allPlayers) {

        // With more than 6 players, Hitler is on his own...
        if (allPlayers.numPlayers() > 6)
            return "";

        // ...otherwise, Hitler knows the other fascists
        return super.getInfo(allPlayers);
    }

    public String getDesc() {
        return "you are the F\u00fchrer";
    }
}
