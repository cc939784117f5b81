package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;

/**
 * A random enemy after you will not know their team or role
 */

public class Daze extends Tactic {
  public String getName() { return "Daze"; }
  public String getDesc() {
    return "A random enemy after you will not know their team or role";
  }
  public TacticType getType() { return TacticType.ATTACK; }
  public Boolean applicable(Player player) {
    // Needs at least one unrevealed player.
    return mGame.getPlayers().numUnrevealedPlayers() >= 1;
  }

  public Daze(Tactics tactics) {
    super(tactics);
  }

  public String getInfo(Player player) {
    // With no target set, nobody is dazed, but the same message is still returned.
    if (getTargetPlayer() != null) {
      getTargetPlayer().setDazed(true);
    }
    return super.getInfo(player) + "You have dazed an enemy";
  }
}// class Daze
