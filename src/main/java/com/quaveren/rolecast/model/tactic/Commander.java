/*
 * A placeholder info tactic for the Commander role, called Merlin in any game type other than
 * Resistance. The name and description both follow the game type, and getInfo only appends that no
 * tactic is available.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;

/**
 * Commander tactic
 */

public class Commander extends Tactic {
  @Override
  public String getName() {
    if (mTactics.getGame().getGameType() == Role.GameTYPE.GT_RESISTANCE) {
      return "Commander";
    }
    return "Merlin";
  }

  @Override
  public String getDesc() {
    if (mTactics.getGame().getGameType() == Role.GameTYPE.GT_RESISTANCE) {
      return "You are the Commander; no tactic available";
    }
    return "You are Merlin; no tactic available";
  }

  @Override
  public TacticType getType() {
    return TacticType.INFO;
  }

  public Commander(Tactics tactics) {
    super(tactics);
  }

  @Override
  public String getInfo(Player player) {
    return super.getInfo(player) + "No tactic available";
  }
}// class Commander
