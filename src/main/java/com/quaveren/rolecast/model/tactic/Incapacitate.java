/*
 * An attack tactic that needs a target player, set up by the flag in the constructor. getInfo only
 * names the target in its text and sets nothing on them here, so getTargetPlayer must be set
 * before it runs.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;

/**
 * Targeted player is unable to lead; they're skipped for leadership
 */

public class Incapacitate extends Tactic {
  public String getName() { return "Incapacitate"; }
  public String getDesc() { 
    return "Targeted player is unable to lead; they're skipped for leadership";
  }
  public TacticType getType() { return TacticType.ATTACK; }

  public Incapacitate(Tactics tactics) {
    super(tactics);
    mNeedsTargetPlayer = true;
  }

  public String getInfo(Player player) {
    return super.getInfo(player) + "You have incapacitated " + getTargetPlayer().getName();
  }
}// class Incapacitate
