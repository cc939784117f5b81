/*
 * Builds the text of an info tactic that lists the special roles on the asker's own side. getInfo
 * scans every other player, keeping same-side roles that are not the plain spy, minion, operative
 * or servant types. When the player is deceived, it marks Deceive as applied and swaps in
 * same-side roles from a fresh createSecretRoles call. The names are shuffled and joined after the
 * base Tactic.getInfo text.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Discover roles used by your team
 */

public class Assemble extends Tactic implements Cloneable {
  public String getName() { return "Assemble"; }
  public String getDesc() { return "Discover roles used by your team"; }
  public TacticType getType() { return TacticType.INFO; }

  public Assemble(Tactics tactics) {
    super(tactics);
  }
  
  protected String getInfo(Player player) {
    List<String> roleNames = new ArrayList<String>();
    for(Player pPlayer : mTactics.getGame().getPlayers()) {
      if(pPlayer == player ) continue;
      // A BG asker matches BG roles; any other asker takes the else branch and matches GG roles.
      if(player.getRole().isBG())  {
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
      // The real list is cleared first so that decoy names replace it rather than extend it.
      roleNames.clear();
      try {
        for(Role role : mTactics.getGame().createSecretRoles()) {
          if(player.getRole().isBG() && role.isBG()) roleNames.add(role.getName());
          else if(player.getRole().isGG() && role.isGG()) roleNames.add(role.getName());
        }
      } catch(Exception e) { e.printStackTrace(); }
    }
    Collections.shuffle(roleNames);
    String roleList = "";
    // Example: the names [X, Y] give "Your team has:  X, Y"; an empty list falls through to the
    // sentence below.
    for(String role : roleNames) {
      if(roleList.isEmpty()) roleList = "Your team has:  " + role;
      else roleList += ", "  + role;
    }
    if(roleList.isEmpty()) roleList = "Your team has no special roles";
    return super.getInfo(player) + roleList;
  }
}// class Assemble
