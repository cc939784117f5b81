/*
 * Attack tactic that needs a target role, is offered only while unrevealed players remain, and
 * reports which role was thwarted; getInfo needs the target role set first.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;

public class Thwart extends Tactic {
    public Thwart(Tactics tactics) {
        super(tactics);
        mNeedsTargetRole = true;
    }
    @Override
    public Boolean applicable(Player player) {
        return mGame.getPlayers().moreUnrevealedPlayers();
    }
    @Override
    public String getName() { return "Thwart"; }
    public TacticType getType() { return TacticType.ATTACK; }
    public String getInfo(Player player) {
        return super.getInfo(player) + "You have thwarted " + getTargetRole().getName() + "'s next tactic";
    }
    public String getDesc() { return "Prevent targeted role from performing their tactic"; }
}
