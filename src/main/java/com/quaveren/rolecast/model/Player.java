/*
 * Holds one participant's name, assigned role, reveal and checked flags, the text of a tactic
 * result and the status flags that tactics set. A role arrives through assignRole, and each status
 * getter reads a null flag as false.
 */
package com.quaveren.rolecast.model;

import android.text.SpannableStringBuilder;

public class Player {
    private String mName; // The name of the player

    private Role mRole = null; // The player's assigned card
    private Boolean mRevealed = false; // Whether or not their team was revealed
    private Boolean mChecked = false; // Default to false

    /**
     * Null until a tactic result is stored; performedTactic tests exactly that.
     */
    private SpannableStringBuilder mTacticInfo = null;

    private Boolean mCloaked = false, mDisguised = false, mFramed = false, mExtorted = false,
        mDazed = false;

    public Player(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public Role getRole() {
        return mRole;
    }

    /**
     * Giving a role clears the reveal flag and marks the role itself as assigned.
     */
    public void assignRole(Role role) {
        mRole = role;
        mRevealed = false;
        role.setAssigned();
    }

    public boolean hasRole() {
        return mRole != null;
    }

    public void setRevealed() {
        mRevealed = true;
    }

    public boolean isRevealed() {
        return mRevealed;
    }

    public Boolean isChecked() {
        return mChecked;
    }

    public void setChecked(Boolean checkedVal) {
        mChecked = checkedVal;
    }

    public void toggleChecked() {
        setChecked(!isChecked());
    }

    /**
     * True after any setTacticInfo call with a non-null value, even an empty text.
     */
    public Boolean performedTactic() {
        return mTacticInfo != null;
    }

    public void setTacticInfo(String tacticInfo) {
        setTacticInfo(new SpannableStringBuilder(tacticInfo));
    }

    /**
     * With no result yet, a fresh empty builder is returned, so edits to it are not stored.
     */
    public SpannableStringBuilder getTacticInfo() {
        return mTacticInfo == null ? new SpannableStringBuilder("") : mTacticInfo;
    }

    public void setTacticInfo(SpannableStringBuilder tacticInfo) {
        mTacticInfo = tacticInfo;
    }

    public void setCloaked(Boolean cloakedVal) {
        mCloaked = cloakedVal;
    }

    public Boolean isCloaked() {
        // A null flag, for example after setCloaked(null), reads as false; the other status
        // getters work the same way.
        return mCloaked == null ? false : mCloaked;
    }

    public void setDisguised(Boolean disguisedVal) {
        mDisguised = disguisedVal;
    }

    public Boolean isDisguised() {
        return mDisguised == null ? false : mDisguised;
    }

    public void setFramed(Boolean framedVal) {
        mFramed = framedVal;
    }

    public Boolean isFramed() {
        return mFramed == null ? false : mFramed;
    }

    public void setExtorted(Boolean extortedVal) {
        mExtorted = extortedVal;
    }

    public Boolean isExtorted() {
        return mExtorted == null ? false : mExtorted;
    }

    public void setDazed(Boolean dazedVal) {
        mDazed = dazedVal;
    }

    public Boolean isDazed() {
        return mDazed == null ? false : mDazed;
    }

    public String toString() {
        return getName();
    }

    /**
     * No preferred role is kept; this always returns null.
     */
    public Role getPreferredRole() {
        return null;
    }
}
