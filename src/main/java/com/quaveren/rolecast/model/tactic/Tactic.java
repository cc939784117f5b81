/*
 * Base type for a game tactic that a player performs, holding who performed it, what it targets
 * and flags that say which kind of target it needs. A subclass sets those flags in its constructor
 * and supplies the name, type, description and optional info text. perform records the player,
 * applies the tactic at once if it needs no target, and fills automatic targets for tactics named
 * Divulge, Sabotage, Daze and Disorient. It also checks for a Thwart through the shared Tactics
 * collection and writes a styled message to the player. Once a player is set the tactic counts as
 * performed, which is what Tactics filters on when deciding who is affected.
 */
package com.quaveren.rolecast.model.tactic;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.quaveren.rolecast.model.Game;
import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;

import java.util.ArrayList;
import java.util.List;

public abstract class Tactic {
    public enum TacticType {
        INFO,
        ATTACK,
        RULE
    }

    /**
     * Subclasses set the mNeeds* flags in their constructors. Tactics.isAffectedBy reads
     * mTargetAll, mTargetGG and mTargetBG directly to widen a tactic to everyone or to one side.
     */
    protected Tactics mTactics;
    protected Game mGame;
    private Player mPlayer;
    private Role mTargetRole;
    protected Boolean mNeedsTargetRole;
    private List<Player> mTargetPlayers;
    protected Boolean mNeedsTargetPlayer;
    private Tactic mTargetTactic;
    protected Boolean mNeedsTargetTactic;
    protected Boolean mTargetAll;
    protected Boolean mTargetGG;
    protected Boolean mTargetBG;
    private Boolean mThwarted;

    public Tactic(Tactics tactics) {
        mTactics = tactics;
        mGame = tactics.getGame();
        mPlayer = null;
        mTargetRole = null;
        mNeedsTargetRole = false;
        mTargetPlayers = null;
        mNeedsTargetPlayer = false;
        mTargetTactic = null;
        mNeedsTargetTactic = false;
        mTargetAll = false;
        mTargetGG = false;
        mTargetBG = false;
        mThwarted = false;
    }

    /**
     * Every player may use a tactic by default; subclasses such as Thwart narrow this.
     */
    public Boolean applicable(Player player) { return true; }

    /**
     * Stays true only until a role is set, so a caller can loop until the requirement is met.
     */
    public Boolean needsTargetRole() {
        return mNeedsTargetRole && (mTargetRole == null);
    }
    /**
     * Any list, even an empty one made by setTargetPlayer(null), counts as a target here, so this
     * turns false while getTargetPlayer still returns null.
     */
    public Boolean needsTargetPlayer() {
        return mNeedsTargetPlayer && (mTargetPlayers == null);
    }
    public Role getTargetRole() {
        return mTargetRole;
    }
    /**
     * Compares by reference. With no target role set, it matches only a null role.
     */
    public boolean targetsRole(Role role) {return (getTargetRole() == role); }
    public void setTargetRole(Role role) { mTargetRole = role; }
    public Player getTargetPlayer() {
        // Returns the first target only, or null when there is none. Callers needing every target,
        // as with Sabotage, use getTargetPlayers.
        return (mTargetPlayers == null || mTargetPlayers.isEmpty()) ? null : mTargetPlayers.get(0);
    }
    public List<Player> getTargetPlayers() { return mTargetPlayers; }
    public boolean targetsPlayer(Player player) {
        return (getTargetPlayers() == null) ? false : (getTargetPlayers().contains(player));
    }

    /**
     * Replaces any earlier targets with a fresh list; a null player leaves that list empty.
     */
    public void setTargetPlayer(Player player) {
        mTargetPlayers = new ArrayList<>();
        if (player != null) {
            mTargetPlayers.add(player);
        }
    }
    /**
     * Copies the elements into a new list, so later changes to the caller's list do not change the
     * targets; a null list throws NullPointerException in the loop.
     */
    public void setTargetPlayers(List<Player> players) {
        mTargetPlayers = new ArrayList<>();
        for (Player player : players) {
            mTargetPlayers.add(player);
        }
    }
    public Tactic getTargetTactic() { return mTargetTactic; }
    public void setTargetTactic(Tactic tactic) { mTargetTactic = tactic; }
    public Player getPlayer() {
        return mPlayer;
    }
    private void setPlayer(Player player) { mPlayer = player; }
    /**
     * Tactics.getPerformedTactics relies on this, so a tactic starts affecting others the moment
     * perform sets its player.
     */
    public Boolean performed() { return (getPlayer() != null); }
    public void perform(Player player) {
        setPlayer(player);
        // Only untargeted tactics apply here; a targeted one is applied later by other callers,
        // for example through Tactics.markTacticApplied.
        if (!mNeedsTargetRole && !mNeedsTargetPlayer && !mNeedsTargetTactic && !mTargetAll && !mTargetGG && !mTargetBG) {
            apply();
        }

        // Divulge targets the next unrevealed player. If that lookup throws, the trace is printed
        // and the target stays as it was.
        if (getName().equals("Divulge")) {
            try {
                setTargetPlayer(mGame.getPlayers().getNextUnrevealedPlayer());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        String divulgeLine = "";
        // If some Divulge reaches this player, an announcement names that Divulge performer's
        // role. The loop keeps the last Divulge in the freshly shuffled performed list.
        if (mTactics.isAffectedBy(player, "Divulge")) {
            for (Tactic tactic : mTactics.getPerformedTactics()) {
                if (tactic.getName().equals("Divulge")) {
                    divulgeLine = "* " + tactic.getPlayer().getName() + " has divulged their role: " + tactic.getPlayer().getRole().getName() + "\n\n";
                }
            }
        }

        // A thwarted tactic other than Thwart applies every performed Thwart and then this tactic,
        // sets the flag and returns early. Automatic targeting and the normal message are skipped,
        // leaving only the failure notice.
        if (isThwarted(player)) {
            if (!getName().equals("Thwart")) {
                mTactics.markTacticApplied("Thwart");
                apply();
                mThwarted = true;
                player.setTacticInfo("You've been thwarted -- tactic failed!");
                return;
            }
        }
        if (getName().equals("Sabotage")) {
            // Picks two random unrevealed players; the second argument is the negation of whether
            // the performer's role is GG.
            List<Player> saboteds = mGame.getPlayers().getRandomUnrevealedPlayers(2, !getPlayer().getRole().isGG(), false);
            setTargetPlayers(saboteds);
        }

        // A BG performer draws a target with the commander type, anyone else with the
        // false-commander type. Any exception is swallowed and the earlier target is kept.
        if (getName().equals("Daze")) {
            try {
                if (getPlayer().getRole().isBG()) {
                    Player dazed = mGame.getPlayers().getRandomUnrevealedPlayer(true, mGame.getCommanderType());
                    setTargetPlayer(dazed);
                } else {
                    Player dazed = mGame.getPlayers().getRandomUnrevealedPlayer(false, mGame.getFalseCommanderType());
                    setTargetPlayer(dazed);
                }
            } catch (Exception ex) {}
        }
        if (getName().equals("Disorient")) {
            try {
                if (getPlayer().getRole().isBG()) {
                    // The pad role class from the game settings is built by reflection. The chosen
                    // player of the vanilla type is stored as the target and then given that new
                    // role.
                    Role padRole = mGame.getGameSettings().getGGPadRoleCls().newInstance();
                    Player disoriented = mGame.getPlayers().getRandomUnrevealedPlayer(true, mGame.getVanillaGGType());
                    setTargetPlayer(disoriented);
                    disoriented.assignRole(padRole);
                } else {
                    Role padRole = mGame.getGameSettings().getBGPadRoleCls().newInstance();
                    Player disoriented = mGame.getPlayers().getRandomUnrevealedPlayer(false, mGame.getVanillaBGType());
                    setTargetPlayer(disoriented);
                    disoriented.assignRole(padRole);
                }
            } catch (Exception ex) { }
        }
        // Runs after all automatic targeting because subclass info, such as Thwart's, reads the
        // targets set above.
        String info = getInfo(player);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString label = new SpannableString("tactic: ");
        label.setSpan(new ForegroundColorSpan(Color.argb(255, 159, 131, 57)), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The message is the lowercased divulge line, a label drawn in a fixed opaque color, the
        // lowercased tactic name, a newline and the lowercased info.
        ssb.append(divulgeLine.toLowerCase()).append(label).append(getName().toLowerCase()).append("\n").append(info.toLowerCase());
        player.setTacticInfo(ssb);
    }
    /**
     * True only after perform has taken the thwarted path.
     */
    public Boolean thwarted() { return mThwarted; }
    protected Boolean isThwarted(Player p) { return mTactics.isAffectedBy(p, "Thwart"); }
    protected Boolean isDeceived(Player p) { return mTactics.isAffectedBy(p, "Deceive"); }
    public void apply() {
    }
    abstract public String getDesc();
    /**
     * Empty by default; subclasses add their own text after super.getInfo.
     */
    protected String getInfo(Player player) { return ""; }

    abstract public String getName();
    abstract public TacticType getType();
}
