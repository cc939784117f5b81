/*
 * An attack tactic that needs two or more unrevealed players; its getInfo only returns a
 * confirmation message, and nothing in this class acts on other players.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;

public class Sabotage extends Tactic
{
    public Sabotage(Tactics tactics) {
        super(tactics);
    }

    @Override
    public String getName() {
        return "Sabotage";
    }

    @Override
    public String getDesc() {
        return "2 random opposing players receive only a single tactic choice";
    }

    /**
     * With fewer than two unrevealed players, for example only one, the tactic is not offered.
     */
    @Override
    public Boolean applicable(Player player) {

        // requires at least two unrevealed players
        return mGame.getPlayers().numUnrevealedPlayers() >= 2;
    }

    @Override
    public TacticType getType() {
        return TacticType.ATTACK;
    }

    @Override
    public String getInfo(Player player) {
        return super.getInfo(player) + "You have sabotaged two random opponent tactics";
    }
}
