/*
 * An attack tactic that sets the acting player's cloaked flag and reports that they are hidden.
 * Both the text and the description name the Commander in a Resistance game and Merlin in any
 * other game type.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;

public class Cloak extends Tactic {
  public String getName() { return "Cloak"; }
  public String getDesc() {
    if (mGame.getGameType() == Role.GameTYPE.GT_RESISTANCE) {
      return "Cloak yourself from the Commander; they'll not see you";
    }
    return "Cloak yourself from Merlin; they'll not see you";
  }
  public TacticType getType() {
    return TacticType.ATTACK;
  }
  public Boolean applicable(Player player) {
    // Offered only to BG players, in games of six or more players, while moreUnrevealedPlayers is
    // true.
    return (player.getRole().isBG() && mGame.getNumPlayers() >= 6
            && mGame.getPlayers().moreUnrevealedPlayers());
  }

  public Cloak(Tactics tactics) {
    super(tactics);
  }

  public String getInfo(Player player) {
    player.setCloaked(true);
    if (mGame.getGameType() == Role.GameTYPE.GT_RESISTANCE) {
      return super.getInfo(player) + "You have hidden from the Commander";
    }
    return super.getInfo(player) + "You have hidden from Merlin";
  }
}// class Cloak
