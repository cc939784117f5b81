/*
 * Sets up the plain Resistance game: the constructor fills the inherited expansion and pro role
 * collections and picks the pad role classes, and getRecommendedRoles turns a player count into a
 * suggested list of role types. That list is built at call time from the inherited secretRoles and
 * isRoleAvailable checks, so it follows the options in force when it is called, not the choices
 * made in the constructor.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.GameSettings;
import com.quaveren.rolecast.model.Role;
import com.quaveren.rolecast.model.pro.Adjudicator;
import com.quaveren.rolecast.model.pro.Handler;
import com.quaveren.rolecast.model.pro.Infiltrator;
import com.quaveren.rolecast.model.pro.Lookout;
import com.quaveren.rolecast.model.pro.ResistanceAnalyst;
import com.quaveren.rolecast.model.pro.SpyAnalyst;

import java.util.ArrayList;
import java.util.List;

public class ResistanceGameSettings extends GameSettings {

    public ResistanceGameSettings() {
        mGameName = "The Resistance";
        mGameType = Role.GameTYPE.GT_RESISTANCE;

        // expansion roles
        mExpansionRoles.addRole(new Commander());
        mExpansionRoles.addRole(new BodyGuard());
        mExpansionRoles.addRole(new ResistanceDefector());
        mExpansionRoles.addRole(new ResistanceReverser());
        mExpansionRoles.addRole(new ResistanceRogue());

        mExpansionRoles.addRole(new Assassin());
        mExpansionRoles.addRole(new BlindSpy());
        mExpansionRoles.addRole(new DeepAgent());
        mExpansionRoles.addRole(new DeepCover());
        mExpansionRoles.addRole(new FalseCommander());
        mExpansionRoles.addRole(new SpyDefector());
        mExpansionRoles.addRole(new SpyReverser());
        mExpansionRoles.addRole(new SpyRogue());

        // pro roles
        mProRoles.addRole(new Adjudicator());
        mProRoles.addRole(new ResistanceAnalyst());
        mProRoles.addRole(new Handler());
        mProRoles.addRole(new Infiltrator());
        mProRoles.addRole(new SpyAnalyst());
        mProRoles.addRole(new Lookout());

        // virtual pad specific
        mGGPadRoleCls = Operative.class;
        // Stores classes, not instances.
        mBGPadRoleCls = Spy.class;
    }

    @Override
    public List<Role.RoleTYPE> getRecommendedRoles(int numPlayers) {
        // The player count only sets the initial capacity, and a negative count makes the
        // ArrayList constructor throw IllegalArgumentException.
        List<Role.RoleTYPE> types = new ArrayList<Role.RoleTYPE>(numPlayers);
        if (!secretRoles()) {   // public roles
            // Cases fall through until the break, so each larger tier adds its extras and then
            // every role of the smaller tiers, while counts outside 5 to 10 leave the list empty.
            switch (numPlayers) {
                // With the commander available, 10 players get blind spy, body guard, false
                // commander and the five smallest-tier roles, eight entries in all.
                case 10:
                    if (isRoleAvailable(Role.RoleTYPE.RT_RESIST_COMMANDER)) {
                        types.add(Role.RoleTYPE.RT_RESIST_BLIND_SPY);
                    }
                case 7:
                case 8:
                case 9:
                    if (isRoleAvailable(Role.RoleTYPE.RT_RESIST_COMMANDER)) {
                        types.add(Role.RoleTYPE.RT_RESIST_BODY_GUARD);
                        types.add(Role.RoleTYPE.RT_RESIST_FALSE_COMMANDER);
                    }
                case 5: case 6:
                    if (isRoleAvailable(Role.RoleTYPE.RT_RESIST_COMMANDER)) {
                        types.add(Role.RoleTYPE.RT_RESIST_COMMANDER);
                        types.add(Role.RoleTYPE.RT_RESIST_HANDLER);
                        types.add(Role.RoleTYPE.RT_RESIST_INFILTRATOR);
                        types.add(Role.RoleTYPE.RT_RESIST_ASSASSIN);
                        types.add(Role.RoleTYPE.RT_RESIST_LOOKOUT);
                    }
                    else {
                        // Without the commander, every count from 5 to 10 yields only the
                        // adjudicator.
                        types.add(Role.RoleTYPE.RT_RESIST_ADJUDICATOR);
                    }
                    break;
            }
        }
        else {      // always have adjudicator
            // Secret mode ignores the player count and gives one, two, twelve or thirteen entries,
            // depending on the commander and deep agent checks.
            types.add(Role.RoleTYPE.RT_RESIST_ADJUDICATOR);

            // Only the commander is checked here; the pro types in this group are added without
            // their own availability check.
            if (isRoleAvailable(Role.RoleTYPE.RT_RESIST_COMMANDER)) {
                types.add(Role.RoleTYPE.RT_RESIST_ANALYST_GG);
                types.add(Role.RoleTYPE.RT_RESIST_BODY_GUARD);
                types.add(Role.RoleTYPE.RT_RESIST_COMMANDER);
                types.add(Role.RoleTYPE.RT_RESIST_HANDLER);
                types.add(Role.RoleTYPE.RT_RESIST_INFILTRATOR);
                types.add(Role.RoleTYPE.RT_RESIST_ANALYST_BG);
                types.add(Role.RoleTYPE.RT_RESIST_ASSASSIN);
                types.add(Role.RoleTYPE.RT_RESIST_BLIND_SPY);
                types.add(Role.RoleTYPE.RT_RESIST_DEEP_COVER);
                types.add(Role.RoleTYPE.RT_RESIST_LOOKOUT);
                types.add(Role.RoleTYPE.RT_RESIST_FALSE_COMMANDER);
            }
            if (isRoleAvailable(Role.RoleTYPE.RT_RESIST_DEEP_AGENT)) {
                types.add(Role.RoleTYPE.RT_RESIST_DEEP_AGENT);
            }


        }
        return types;
    }



}
