/*
 * An attack tactic for a GG player that sets the player's own disguised flag and confirms it. Its
 * description, worded for spies or minions by game type, says that side will see the player as a
 * teammate. It is offered only while moreUnrevealedPlayers is true.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;

public class Disguise extends Tactic {
  public String getName() { return "Disguise"; }
  public String getDesc() {
    if(mTactics.getGame().getGameType() == Role.GameTYPE.GT_RESISTANCE)
      return "Disguise yourself as a spy; they'll see you as a teammate";
    return "Disguise yourself as a minion; they'll see you as a teammate";
  }
  public TacticType getType() { return TacticType.ATTACK; }
  public Boolean applicable(Player player) {
    return player.getRole().isGG() && mGame.getPlayers().moreUnrevealedPlayers();
  }

  public Disguise(Tactics tactics) {
    super(tactics);
  }

  public String getInfo(Player player) {
    player.setDisguised(true);
    return super.getInfo(player) + "You have disguised yourself";
  }
}// class Disguise
