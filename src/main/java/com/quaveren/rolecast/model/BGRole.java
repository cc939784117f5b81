/*
 * Builds and caches the text that a BGRole player is shown about the other players, in one pass
 * that skips the player holding this role. Matching players are named in a teammates line, certain
 * roles add note lines, and Deep Agent and Pretender players are gathered into one candidate list.
 * The joined result is kept in mInfo.
 */
package com.quaveren.rolecast.model;

public abstract class BGRole extends Role {
  {
    // Instance initializer, so every subclass starts with mIsGG false before its own constructor
    // body runs.
    mIsGG = false;
  }

  @Override
  public String getInfo(Players players) {
    // Once built, the text is returned as is, even if the players or their disguises differ on a
    // later call.
    if(mInfo != null) {
      return mInfo;
    }
    String bgList = "", note = "", deepAgent = "", pretenderNote = "";
    for(Player player : players) {
      if(player.getRole() != this) {
        // && binds tighter than ||, so a player is named if BG and not the Blind Spy, Oberon or
        // Rogue, or if GG and disguised, or if the Pretender.
        if (player.getRole().isBG() && player.getRole().getType() != Role.RoleTYPE.RT_RESIST_BLIND_SPY && player.getRole().getType() != Role.RoleTYPE.RT_AVALON_OBERON && player.getRole().getType() != Role.RoleTYPE.RT_RESIST_ROGUE_BG || player.getRole().isGG() && player.isDisguised() || player.getRole().getType() == Role.RoleTYPE.RT_RESIST_PRETENDER){
          if(bgList.isEmpty()) {
            if(mGameType == Role.GameTYPE.GT_RESISTANCE) {
              bgList = "fellow spies:  " + player.getName();
            } else {
              bgList = "fellow minions:  " + player.getName();
            }
          } else {
            bgList += ", " + player.getName();
          }
        }

        if(player.getRole().getType() == Role.RoleTYPE.RT_RESIST_CHIEF_BG) {
          note += "\n" + player.getName() + " is your Chief";
        }

        if(player.getRole().getType() == Role.RoleTYPE.RT_RESIST_DEFECTOR_BG) {
          note += "\n" + player.getName() + " is a Defector";
        }

        if(player.getRole().getType() == Role.RoleTYPE.RT_AVALON_LANCELOT_BG) {
          note += "\n" + player.getName() + " is Lancelot";
        }

        // Hidden teammates are only mentioned as unknown, without their names.
        if(player.getRole().getType() == Role.RoleTYPE.RT_RESIST_BLIND_SPY) {
          note += "\nThe Blind Spy is unknown";
        }

        if(player.getRole().getType() == Role.RoleTYPE.RT_AVALON_OBERON) {
          note += "\nOberon is unknown";
        }

        if(player.getRole().getType() == Role.RoleTYPE.RT_RESIST_ROGUE_BG) {
          note += "\nThe spy Rogue is unknown";
        }

        if(player.getRole().isGG() && player.isDisguised()) {
          note += "\nSomeone is disguised as your teammate";
        }

        if (player.getRole().getType() == Role.RoleTYPE.RT_RESIST_DEEP_AGENT || player.getRole().getType() == Role.RoleTYPE.RT_RESIST_PRETENDER) {
          if(deepAgent.isEmpty()) {
            deepAgent += "\n" + player.getName();
          } else {
            deepAgent += " or " + player.getName();
          }
        }

        if (player.getRole().getType() == Role.RoleTYPE.RT_RESIST_PRETENDER) {
          pretenderNote = "\nThe Pretender is on your team";
        }
      }
    }

    // With nobody named, the text begins with "No intelligence available"; the note lines still
    // follow.
    String teammates = bgList.isEmpty() ? "No intelligence available" : bgList;
    mInfo = teammates + note + (!deepAgent.isEmpty() ? deepAgent + " is a Deep Agent" : deepAgent) + pretenderNote;
    return mInfo;
  }
}
