/*
 * Reports a target player's role as either their real role or a random non-commander role. A coin
 * flip decides which, and it is forced to false for a commander target or a deceived asker.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;

import java.util.Random;

public class Interrogate extends Tactic
{
    public Interrogate(Tactics tactics)
    {
        super(tactics);
        // getInfo reads getTargetPlayer() for both the role check and the message, so a target
        // must be set before the info is requested.
        mNeedsTargetPlayer = true;
    }

    @Override
    public String getName() {
        return "Interrogate";
    }

    @Override
    public String getDesc() {
        return "50/50 chance to return target player's role or random role";
    }

    @Override
    public TacticType getType() {
        return TacticType.INFO;
    }

    @Override
    public String getInfo(Player player)
    {
        Role r;

        Boolean truth = new Random().nextBoolean();

        // Special case - target commander always yields a random role
        if (getTargetPlayer().getRole().getType() == mGame.getCommanderType())
            truth = false;

        // Deceived player can only hear false
        if (isDeceived(player))
        {
            mTactics.markTacticApplied("Deceive");

            truth = false;
        }

        // Forcing truth false before this branch means a commander target is never named with the
        // commander role, since the redraw loop skips that type.
        if (truth == false)
        {
            do
            {
                // pick a random role
                r = mGame.getGameRoles().getRandomRole();
            }

            // never name the commander role
            while (r.getType() == mGame.getCommanderType());
        }
        else
            r = getTargetPlayer().getRole();

        return super.getInfo(player) + getTargetPlayer().getName() + " may be the " + r.getName();

    }
}
