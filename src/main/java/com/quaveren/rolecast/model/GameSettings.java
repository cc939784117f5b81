/*
 * An abstract base that holds a game's role pools, the user's role selection and two setup flags,
 * and maps a game name to its concrete settings class. Game reads the selection, the secret-roles
 * and tactics flags, and the two pad classes. It works directly on the selected Roles object
 * returned here, so its changes show up in the selection.
 */
package com.quaveren.rolecast.model;

import com.quaveren.rolecast.model.avalon.AvalonGameSettings;
import com.quaveren.rolecast.model.hitler.HitlerGameSettings;
import com.quaveren.rolecast.model.resistance.ResistanceGameSettings;
import com.quaveren.rolecast.model.resistance.ResistanceHAGameSettings;
import com.quaveren.rolecast.model.resistance.ResistanceHIGameSettings;

import java.security.InvalidParameterException;
import java.util.List;

public abstract class GameSettings {
    /**
     * Public fields; Game compares mGameName with literal names and copies mGameType.
     */
    public String mGameName;
    public Role.GameTYPE mGameType;
    protected Roles mBaseRoles = new Roles();
    protected Roles mExpansionRoles = new Roles();
    protected Roles mProRoles = new Roles();
    protected Roles mSelectedRoles = new Roles();
    private Boolean mSecretRoles = false;
    private Boolean mTacticsEnabled = false;
    /**
     * Marked transient, so serializers that honor the keyword do not carry these classes.
     */
    protected transient Class<? extends Role> mGGPadRoleCls;  // see Game.java, padRoles()
    protected transient Class<? extends Role> mBGPadRoleCls;  // ditto

    public String getGameName() { return mGameName; }

    /**
     * Some names share one class: Avalon and Lancelot, and The Resistance and RogueAgent. An
     * unknown name throws InvalidParameterException.
     */
    public static Class<? extends GameSettings> getGameSettingsCls(String gameName) {
        switch (gameName) {
            case "Avalon":
                return AvalonGameSettings.class;
            case "Lancelot":
                return AvalonGameSettings.class;
            case "The Resistance":
                return ResistanceGameSettings.class;
            case "RogueAgent":
                return ResistanceGameSettings.class;
            case "Secret Hitler":
                return HitlerGameSettings.class;
            case "Hidden Agenda":
                return ResistanceHAGameSettings.class;
            case "Hostile Intent":
                return ResistanceHIGameSettings.class;
        }

        throw new InvalidParameterException("Invalid game: " + gameName);
    }

    // Role types recommended for the given number of players
    public abstract List<Role.RoleTYPE> getRecommendedRoles(int numPlayers);

    public Roles getBaseRoles() {
        return mBaseRoles;
    }

    /**
     * Builds a new Roles on each call, holding only the expansion roles whose game the app
     * settings mark as owned.
     */
    public Roles getExpansionRoles(AppSettings appSettings) {
        Roles ownedExpansions = new Roles();

        for (Role role : mExpansionRoles) {
            if (appSettings.isGameOwned(role.getGameName()))
                ownedExpansions.addRole(role);
        }

        return ownedExpansions;
    }

    public Roles getProRoles() {
        return mProRoles;
    }

    /**
     * Checks all three pools, without the ownership filter that getExpansionRoles applies.
     */
    public Boolean isRoleAvailable(Role.RoleTYPE roleType) {
        return mBaseRoles.hasRole(roleType) ||
            mExpansionRoles.hasRole(roleType) ||
            mProRoles.hasRole(roleType);
    }

    /**
     * Returns the field itself; Game adds the commander and pad roles to it.
     */
    public Roles getSelectedRoles() {
        return mSelectedRoles;
    }

    /**
     * Adds or removes the role in place, in the selection that Game will read.
     */
    public void setRoleSelection(Role role, Boolean included) {
        if (included) {
            mSelectedRoles.addRole(role);
        } else {
            mSelectedRoles.removeRole(role);
        }
    }

    public void setSecretRoles(Boolean secretRoles) {
        mSecretRoles = secretRoles;
    }

    public Boolean secretRoles() {
        return mSecretRoles;
    }

    public void setTacticsEnabled(Boolean tacticsEnabled) {
        this.mTacticsEnabled = tacticsEnabled;
    }

    public Boolean tacticsEnabled() {
        return mTacticsEnabled;
    }

    public Class<? extends Role> getGGPadRoleCls() { return mGGPadRoleCls; }
    public Class<? extends Role> getBGPadRoleCls() { return mBGPadRoleCls; }
}
