/*
 * A rule tactic that gives a vanilla GG player the Body Guard role in a Resistance game, or
 * Percival otherwise, and marks them revealed. applicable allows this only when the player's type
 * is the game's vanilla GG type and the body-guard role type is either absent from the game roles
 * or not yet assigned. Any exception during that check makes the tactic unavailable.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Game;
import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;
import com.quaveren.rolecast.model.avalon.Percival;
import com.quaveren.rolecast.model.resistance.BodyGuard;

/**
 * Become Percival; reveal Merlin
 */

public class Guard extends Tactic {
  public String getName() { return "Guard"; }
  public String getDesc() {
    if (mTactics.getGame().getGameType() == Role.GameTYPE.GT_RESISTANCE) {
      return "Become the Body Guard; reveal the Commander";
    }
    return "Become Percival; reveal Merlin";
  }
  public TacticType getType() { return TacticType.RULE; }
  public Boolean applicable(Player player) {
    Game game = mTactics.getGame();
    try {
      // The || short-circuits, so getRole is called only once hasRole has confirmed the role type
      // is present.
      return player.getRole().getType() == game.getVanillaGGType() &&
          (!game.getGameRoles().hasRole(game.getBodyGuardType()) ||
              !game.getGameRoles().getRole(game.getBodyGuardType()).isAssigned());
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  public Guard(Tactics tactics) {
    super(tactics);
  }

  public String getInfo(Player player) {
    try {
      if (mTactics.getGame().getGameType() == Role.GameTYPE.GT_RESISTANCE) {
        player.assignRole(new BodyGuard());
      }
      else {
        player.assignRole(new Percival());
      }
      // setRevealed is in the same try as assignRole, so a failed assignment skips it, while the
      // message below is still returned.
      player.setRevealed();
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (mTactics.getGame().getGameType() == Role.GameTYPE.GT_RESISTANCE) {
      return super.getInfo(player) + "You are now the Body Guard";
    }
    return super.getInfo(player) + "You are now Percival";
  }
}// class Guard
