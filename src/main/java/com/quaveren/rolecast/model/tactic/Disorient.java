/*
 * An attack tactic that is offered while moreUnrevealedPlayers is true. Its getInfo sets no flag
 * on any player and only appends the confirmation text to the base info.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;

public class Disorient extends Tactic {
  public String getName() { return "Disorient"; }
  public String getDesc() { return "A random enemy after you will lose their role"; }
  public TacticType getType() { return TacticType.ATTACK; }
  public Boolean applicable(Player player) { 
    return mGame.getPlayers().moreUnrevealedPlayers();
  } 

  public Disorient(Tactics tactics) { 
    super(tactics);
  } 

  public String getInfo(Player player) {
    return super.getInfo(player) 
           + "You have disoriented a random enemy after you; they will lose their role";
  }
}// class Disorient
