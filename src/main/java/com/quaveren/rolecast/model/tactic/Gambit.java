/*
 * A rule tactic that picks one of Blackmail, Endorse, Incapacitate or Promote that has not yet
 * been performed, makes the acting player its target and performs it at once. applicable and
 * getInfo use the same name filter over mTactics. So the list in getInfo is non-empty whenever
 * applicable returned true and no matching tactic was performed in between.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Target yourself for a random promote, endorse, blackmail, or incapacitate
 */

public class Gambit extends Tactic {
  public String getName() { return "Gambit"; }
  public String getDesc() {
    return "Target yourself for a random promote, endorse, blackmail, or incapacitate";
  }

  public TacticType getType() { return TacticType.RULE; }

  public Boolean applicable(Player player) { 
    for (Tactic t : mTactics) {
      if ((t.getName().equals("Blackmail") || t.getName().equals("Endorse")
           || t.getName().equals("Incapacitate") || t.getName().equals("Promote"))
          && !t.performed()) return true;
    }
    return false;
  }

  public Gambit(Tactics tactics) {
    super(tactics);
  }

  public String getInfo(Player player) {
    List<Tactic> tactics = new ArrayList<Tactic>();
    for (Tactic t : mTactics) {
      if ((t.getName().equals("Blackmail") || t.getName().equals("Endorse")
           || t.getName().equals("Incapacitate") || t.getName().equals("Promote"))
          && !t.performed()) tactics.add(t);
    }
    Collections.shuffle(tactics);
    // Shuffling and then taking the first entry picks each candidate with equal chance: with
    // [Endorse, Promote], each has one chance in two. An empty list would throw
    // IndexOutOfBoundsException here.
    setTargetTactic(tactics.get(0));
    getTargetTactic().setTargetPlayer(player);
    // The target player is set before perform, so the chosen tactic acts on the gambler.
    getTargetTactic().perform(player);
    return super.getInfo(player) + "gambit result: " + getTargetTactic().getName();
  }
}// class Gambit
