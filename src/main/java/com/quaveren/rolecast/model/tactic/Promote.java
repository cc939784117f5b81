/*
 * A rule tactic that makes its target the starting player at the moment its info text is produced.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;

public class Promote extends Tactic
{
    public Promote(Tactics tactics)
    {
        super(tactics);
        mNeedsTargetPlayer = true;
    }

    @Override
    public String getName() {
        return "Promote";
    }

    @Override
    public String getDesc() {
        return "Target player becomes initial team leader and chooses first team without a vote";
    }

    @Override
    public TacticType getType() {
        return TacticType.RULE;
    }

    /**
     * Each call reassigns the starting player to the current target, so requesting the text is
     * itself the action, and the target must be set first.
     */
    @Override
    public String getInfo(Player player) {
        // effect of this tactic is immediate
        mTactics.getGame().getPlayers().setStartingPlayer(getTargetPlayer());
        return super.getInfo(player) + "You have promoted " + getTargetPlayer().getName();
    }
}
