/*
 * A rule tactic offered only to players whose role reports isBG. getDesc and getInfo pick mission
 * or quest wording from the game type, and getInfo only returns the confirmation text.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;

public class Overload extends Tactic
{
    public Overload(Tactics tactics) {
        super(tactics);
    }

    @Override
    public String getName() {
        return "Overload";
    }

    @Override
    public String getDesc() {
        if (mTactics.getGame().getGameType() == Role.GameTYPE.GT_RESISTANCE)
            return "Increase the required team size by 1 for the first mission";
        else
            return "Increase the required team size by 1 for the first quest";
    }

    @Override
    public Boolean applicable(Player player) {
        // Unlike Investigate, Question and Scout, which check isGG, this tactic is limited to the
        // isBG side.
        return player.getRole().isBG();
    }

    @Override
    public TacticType getType() {
        return TacticType.RULE;
    }

    @Override
    public String getInfo(Player player) {
        if (mTactics.getGame().getGameType() == Role.GameTYPE.GT_RESISTANCE)
            return super.getInfo(player) + "You have overloaded the initial mission";
        else
            return super.getInfo(player) + "You have overloaded the initial quest";
    }
}
