/*
 * A rule tactic that needs a target player, set up by the flag in the constructor. getDesc says
 * mission or quest depending on the game type, and getInfo reads the target's name.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;

/**
 * Target player must be selected for the first mission team
 */

public class Endorse extends Tactic {
  public String getName() { return "Endorse"; }
  public String getDesc() { 
    if(mTactics.getGame().getGameType() == Role.GameTYPE.GT_RESISTANCE)
      return "Target player must be selected for the first mission team";
    return "Target player must be selected for the first quest team";
  }
  public TacticType getType() { return TacticType.RULE; }

  public Endorse(Tactics tactics) {
    super(tactics);
    mNeedsTargetPlayer = true;
  }

  /**
   * getTargetPlayer must already be set here, because its name is read directly.
   */
  public String getInfo(Player player) {
    return super.getInfo(player) + "You have endorsed " + getTargetPlayer().getName();
  }
}// class Endorse
