/*
 * A rule tactic for games of eight or more players that targets one player; its text only confirms
 * the observed name.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;

public class Observe extends Tactic
{
    public Observe(Tactics tactics) {
        super(tactics);
        // The target is read by getInfo, so one must be set before the text is requested.
        mNeedsTargetPlayer = true;
    }

    @Override
    public String getName() {
        return "Observe";
    }

    @Override
    public String getDesc() {
        return "Targeted player must vote face up when succeeding/failing missions.";
    }

    @Override
    public Boolean applicable(Player player) {
        return mTactics.getGame().getNumPlayers() >= 8;
    }

    @Override
    public TacticType getType() {
        return TacticType.RULE;
    }

    @Override
    public String getInfo(Player player) {
        return super.getInfo(player) + "You have observed " + getTargetPlayer().getName();
    }
}
