/*
 * An info tactic for a GG player whose role type differs from the game's commander type, offered
 * only while more players are unrevealed. getInfo changes no state here and only appends a notice
 * to the base text.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;

/**
 * Divulge your role to the next player
 */

public class Divulge extends Tactic {
  public String getName() { return "Divulge"; }
  public String getDesc() { return "Divulge your role to the next player"; }
  public TacticType getType() { return TacticType.INFO; }
  public Boolean applicable(Player player) { 
    return player.getRole().isGG() && player.getRole().getType() != mGame.getCommanderType() 
           && mGame.getPlayers().moreUnrevealedPlayers();
  }

  public Divulge(Tactics tactics) {
    super(tactics);
  }
  
  public String getInfo(Player player) {
    return super.getInfo(player) + "Your role will be revealed to the next player";
  }
}// class Divulge
