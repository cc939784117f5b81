/*
 * A rule tactic with only descriptive text: getDesc chooses mission or quest wording by game type,
 * and getInfo returns a fixed confirmation.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;

public class Scheme extends Tactic
{
    public Scheme(Tactics tactics) {
        super(tactics);
    }

    @Override
    public String getName() {
        // Reading the simple class name yields "Scheme", so renaming the class also changes the
        // name this tactic reports.
        return Scheme.class.getSimpleName();
    }

    @Override
    public String getDesc() {
        if (mTactics.getGame().getGameType() == Role.GameTYPE.GT_RESISTANCE)
            return "Set a random second mission team that includes you; no leader, no vote";
        else
            return "Set a random second quest team that includes you; no leader, no vote";
    }

    @Override
    public TacticType getType() {
        return TacticType.RULE;
    }

    @Override
    public String getInfo(Player player)
    {
        return super.getInfo(player) + "You schemed";
    }

}
