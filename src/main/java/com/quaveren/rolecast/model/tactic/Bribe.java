package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;

/**
 * Target player must select the player to their right for all teams they
 * propose as leader
 */

public class Bribe extends Tactic {
  public String getName() { return "Bribe"; }
  public String getDesc() { 
    return "Target player must select the player to their right for all teams they "
           + "propose as leader"; 
  }
  public TacticType getType() { return TacticType.RULE; }
  /**
   * Only offered with six or more players, whoever holds it.
   */
  public Boolean applicable(Player player) { return mGame.getNumPlayers() >= 6; }

  public Bribe(Tactics tactics) {
    super(tactics);
    // A target is required, because getInfo reads the target's name.
    mNeedsTargetPlayer = true;
  }

  public String getInfo(Player player) {
    return super.getInfo(player) + "You have bribed " + getTargetPlayer().getName();
  }
}// class Bribe
