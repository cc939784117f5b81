/*
 * An info tactic, offered only to the Resistance lookout role, that reveals the first character of
 * Game.getCodeWord. When the player is deceived, it marks Deceive as applied and shows a random
 * capital letter instead.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Game;
import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;

import java.util.Random;

/**
 * Decrypt the first letter of the code word
 */

public class Decrypt extends Tactic {
  public String getName() { return "Decrypt"; }
  public String getDesc() { return "Decrypt the first letter of the code word"; }
  public TacticType getType() { return TacticType.INFO; }
  public Boolean applicable(Player player) { 
    return player.getRole().getType() == Role.RoleTYPE.RT_RESIST_LOOKOUT; 
  }

  public Decrypt(Tactics tactics) {
    super(tactics);
  }

  public String getInfo(Player player) {
    // substring(0, 1) needs a code word of at least one character.
    String letter = Game.getCodeWord().substring(0, 1);
    if(isDeceived(player)) {
      mTactics.markTacticApplied("Deceive");
      // random letter A-Z
      letter = String.valueOf((char) (new Random().nextInt(26) + 65));
    }
    return super.getInfo(player) + "The code word starts with: " + letter;
  }
}// class Decrypt
