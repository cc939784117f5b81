/*
 * Builds the text of an info tactic that lists the special roles held by the other side. getInfo
 * goes through every other player in the game. It keeps the role names from the side opposite to
 * the asker's, skipping the plain spy, minion, operative and servant types. When isDeceived
 * reports true, it marks Deceive as applied and replaces that list with opposite-side roles from a
 * fresh createSecretRoles call. The names are then shuffled, joined into a sentence and appended
 * to the base text from Tactic.getInfo.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Discover roles used by other team
 */

public class Analyze extends Tactic implements Cloneable {
  public String getName() { return "Analyze"; }
  public String getDesc() { return "Discover roles used by other team"; }
  public TacticType getType() { return TacticType.INFO; }

  public Analyze(Tactics tactics) {
    super(tactics);
  }
  
  protected String getInfo(Player player) {
    List<String> roleNames = new ArrayList<String>();
    for(Player pPlayer : mTactics.getGame().getPlayers()) {
      if(pPlayer == player) continue;
      // A GG asker collects BG roles; any other asker falls to the else branch and collects GG
      // roles, so the plain types never appear on either side.
      if(player.getRole().isGG()) {
        if(pPlayer.getRole().isBG() && pPlayer.getRole().getType() != 
           Role.RoleTYPE.RT_RESIST_SPY && pPlayer.getRole().getType() !=
           Role.RoleTYPE.RT_AVALON_MINION) roleNames.add(pPlayer.getRole().getName()); 
      } else {
        if(pPlayer.getRole().isGG() && pPlayer.getRole().getType() != 
           Role.RoleTYPE.RT_RESIST_OPERATIVE && pPlayer.getRole().getType() !=
           Role.RoleTYPE.RT_AVALON_SERVANT) roleNames.add(pPlayer.getRole().getName()); 
        } 
      }
    if(isDeceived(player)) {
      mTactics.markTacticApplied("Deceive");
      // The true names are dropped before the decoys are added, so real and fake roles never mix
      // in one list.
      roleNames.clear();
      try {
        for(Role role : mTactics.getGame().createSecretRoles()) { 
          if(player.getRole().isGG() && role.isBG()) roleNames.add(role.getName());
          else if(player.getRole().isBG() && role.isGG()) roleNames.add(role.getName());
        }
      } catch(Exception e) { e.printStackTrace(); }
    }
    Collections.shuffle(roleNames);
    String roleList = "";
    String team = "";
    if(mTactics.getGame().getGameType() == Role.GameTYPE.GT_RESISTANCE)
      team = (player.getRole().isGG()) ? "spies" : "resistance";
    else
      team = (player.getRole().isGG()) ? "minions" : "servants";
    // Example: in a Resistance game, the names [A, B] give "The spies have:  A, B".
    for(String role : roleNames) {
      if(roleList.isEmpty()) 
        roleList = "The " + team + " have:  " + role;
      else
        roleList += ", "  + role;
    }
    if(roleList.isEmpty()) roleList = "The " + team + " have no special roles";
    return super.getInfo(player) + roleList;
  }
}// class Analyze
