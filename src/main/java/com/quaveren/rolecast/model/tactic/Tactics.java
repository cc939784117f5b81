/*
 * Holds every tactic instance of one game and answers the questions Tactic.perform asks. Each
 * lookup of performed tactics and each offer of available tactics first shuffles the shared list,
 * so both offers and match order are random. getAvailableTactics hands out up to three
 * unperformed, applicable tactics, only one if the player is sabotaged. Commander and dazed
 * players instead get three new Commander or Clarify tactics. isAffectedBy decides whether a
 * performed tactic with a given name reaches a player.
 */
package com.quaveren.rolecast.model.tactic;

import com.quaveren.rolecast.model.Game;
import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Tactics implements Iterable<Tactic> {
    private List<Tactic> mTactics;
    private Game mGame;

    public Tactics(Game game) {
        mTactics = new ArrayList<>();
        mGame = game;
    }

    @Override
    public Iterator<Tactic> iterator() {
        return mTactics.iterator();
    }
    public Game getGame() { return mGame; }
    public void addTactic(Tactic tactic) {
        mTactics.add(tactic);
    }
    public List<Tactic> getPerformedTactics() {
        // Shuffles the shared list in place, so every isAffectedBy or markTacticApplied call also
        // reorders what iterator and getAvailableTactics see.
        Collections.shuffle(mTactics);
        List<Tactic> performed = new ArrayList<>();
        for (Tactic tactic : mTactics) {
            if (tactic.performed()) {
                performed.add(tactic);
            }
        }
        return performed;
    }

    public List<Tactic> getAvailableTactics(Player player) throws Exception {
        Collections.shuffle(mTactics);
        int maxTactics = 3;
        List<Tactic> available = new ArrayList<>(maxTactics);

        // Sabotage limits only the normal path below; the Commander and Clarify branches always
        // return three.
        if (isSabotaged(player)) {
            maxTactics = 1;
        }
        if ((player.getRole().getType() == Role.RoleTYPE.RT_RESIST_COMMANDER) ||
                (player.getRole().getType() == Role.RoleTYPE.RT_AVALON_MERLIN)) {
            // These are new instances that are never added to mTactics, so performing them does
            // not mark any listed tactic as performed.
            available.add(new Commander(mGame.getTactics()));
            available.add(new Commander(mGame.getTactics()));
            available.add(new Commander(mGame.getTactics()));
            return available;
        } else if (player.isDazed()) {
            available.add(new Clarify(mGame.getTactics()));
            available.add(new Clarify(mGame.getTactics()));
            available.add(new Clarify(mGame.getTactics()));
            return available;
        }
        int count = 0;
        // Walks the shuffled list until the cap is reached. For example, a sabotaged player with
        // five tactics gets only the first unperformed one that applies to them.
        while ((available.size() < maxTactics) && (count < mTactics.size())) {
            if (!mTactics.get(count).performed() && mTactics.get(count).applicable(player)) {
                available.add(mTactics.get(count));
            }
            count++;
        }
        return available;
    }
    /**
     * Counts every unperformed tactic, ignoring applicable, so it can exceed what
     * getAvailableTactics would offer a given player.
     */
    public Integer numTacticsAvailable() {
        int count = 0;
        for (Tactic tactic : mTactics) {
            if (!tactic.performed()) {
                count++;
            }
        }
        return count;
    }
    /**
     * Applies every performed tactic with this name, whatever it targets.
     */
    public void markTacticApplied(String tacticName) {
        List<Tactic> tactics = getPerformedTactics();
        for (Tactic tactic : tactics) {
            if (tactic.getName().equals(tacticName)) {
                tactic.apply();
            }
        }
    }
    public Boolean isAffectedBy(Player player, String tacticName) {
        List<Tactic> tactics = getPerformedTactics();
        for (Tactic tactic : tactics) {
            if (tactic.getName().equals(tacticName)) {
                // A match by target role, by target player or by the target-all flag counts first;
                // the GG and BG flags then match by the player's side. The first match returns
                // true.
                if ((tactic.targetsRole(player.getRole())) || (tactic.targetsPlayer(player)) || (tactic.mTargetAll)) {
                    return true;
                } else if (tactic.mTargetGG && player.getRole().isGG()) {
                    return true;
                } else if (tactic.mTargetBG && player.getRole().isBG()) {
                    return true;
                }
            }
        }
        return false;
    }
    protected Boolean isSabotaged(Player player) {
        return isAffectedBy(player, "Sabotage");
    }
}
