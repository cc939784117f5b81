/*
 * An info tactic that gives a clue to the code word, normally Game.getClueWord(1). A deceived
 * player instead gets clue 0 of a random code word, after Deceive is marked as applied.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.CodeWords;
import com.quaveren.rolecast.model.Game;
import com.quaveren.rolecast.model.Player;

/**
 * Learn a clue to the code word
 */

public class Eavesdrop extends Tactic {
  public String getName() { return "Eavesdrop"; }
  public String getDesc() { return "Learn a clue to the code word"; }
  public TacticType getType() { return TacticType.INFO; }

  public Eavesdrop(Tactics tactics) {
    super(tactics);
  }

  public String getInfo(Player player) {
    String word = Game.getClueWord(1);
    if(isDeceived(player)) {
      mTactics.markTacticApplied("Deceive");
      word = CodeWords.getRandomCodeWord().getClueWord(0);
    }
    return super.getInfo(player) + "code word clue:  " + word;
  }
}// class Eavesdrop
