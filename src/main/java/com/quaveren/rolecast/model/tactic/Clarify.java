/*
 * Offered only to a dazed player. getInfo draws one random player with getRandomPlayer(true) and
 * one with getRandomPlayer(false), retrying whenever it gets null or the asker. It shuffles the
 * pair and reports for each one whether they are on the asker's team.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Recollect a teammate and an opponent
 */

public class Clarify extends Tactic {
  public String getName() { return "Clarify"; }
  public String getDesc() { return "Recollect a teammate and an opponent"; }
  public TacticType getType() { return TacticType.INFO; }
  public Boolean applicable(Player player) { return player.isDazed(); }

  public Clarify(Tactics tactics) {
    super(tactics);
  }
  
  public String getInfo(Player player) {
    Player gg = null, bg = null;
    while(gg == null || gg == player) {
      gg = mTactics.getGame().getPlayers().getRandomPlayer(true);
    }
    while(bg == null || bg == player) {
      bg = mTactics.getGame().getPlayers().getRandomPlayer(false);
    }
    List<Player> players = new ArrayList<Player>();
    players.add(gg);
    players.add(bg);
    Collections.shuffle(players);
    // A player counts as a teammate when either their GG flag or their BG flag equals the asker's;
    // for example, two GG roles give true.
    boolean gg1 = (players.get(0).getRole().isGG() == player.getRole().isGG() ||
                   players.get(0).getRole().isBG() == player.getRole().isBG());
    boolean gg2 = (players.get(1).getRole().isGG() == player.getRole().isGG() ||
                   players.get(1).getRole().isBG() == player.getRole().isBG());
    String r1 = (gg1) ? " is on your team.\n" : " is not on your team.\n";
    String r2 = (gg2) ? " is on your team.\n" : " is not on your team.\n";
    // The players are concatenated directly, so their string form supplies the names, and each
    // sentence ends in a newline.
    return super.getInfo(player) + players.get(0) + r1 + players.get(1) + r2;
  }
}// class Clarify
