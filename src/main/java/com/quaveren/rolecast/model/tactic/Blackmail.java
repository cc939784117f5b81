package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Player;

/**
 * Targeted player is unable to choose themself for teams they propose
 */

public class Blackmail extends Tactic {
  public String getName() { return "Blackmail"; }
  public String getDesc() { 
    return "Targeted player is unable to choose themself for teams they propose"; 
  }
  public TacticType getType() { return TacticType.RULE; }
  
  public Blackmail(Tactics tactics) {
    super(tactics);
    // A target must be set before getInfo runs, because getInfo reads the target's name.
    mNeedsTargetPlayer = true;
  }

  public String getInfo(Player player) {
    return super.getInfo(player) + "You have blackmailed " + getTargetPlayer().getName();
  }
}// class Blackmail
