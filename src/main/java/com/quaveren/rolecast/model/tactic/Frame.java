/*
 * An attack tactic for a BG player, offered while more players are unrevealed, that needs a
 * target. getInfo sets the target's framed flag and names them in the reply. The description
 * mentions the Commander or Merlin depending on the game type.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;

public class Frame extends Tactic {
  public String getName() { return "Frame"; }
  public String getDesc() {
    if(mTactics.getGame().getGameType() == Role.GameTYPE.GT_RESISTANCE) {
      return "Targeted player appears as a spy to the Commander";
    }
    return "Targeted player appears as a minion to Merlin";
  }
  public TacticType getType() { return TacticType.ATTACK; }
  public Boolean applicable(Player player) {
    return player.getRole().isBG() && mGame.getPlayers().moreUnrevealedPlayers();
  }

  public Frame(Tactics tactics) {
    super(tactics);
    mNeedsTargetPlayer = true;
  }

  public String getInfo(Player player) {
    // The target must be chosen before this call, since the flag is set on it directly.
    getTargetPlayer().setFramed(true); 
    return super.getInfo(player) + "You have framed " + getTargetPlayer().getName();
  }
}// class Frame
