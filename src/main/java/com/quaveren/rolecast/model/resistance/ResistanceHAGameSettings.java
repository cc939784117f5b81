/*
 * Sets up the Hidden Agenda variant: the constructor puts commander, body guard, assassin and
 * other roles into the base collection, keeps reversers and rogues as expansions and adds six pro
 * roles. getRecommendedRoles builds its suggestions at call time from the inherited secretRoles
 * and isRoleAvailable checks. Its recommendation logic matches the plain Resistance settings, so a
 * change to the tiers there needs the same change here.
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

public class ResistanceHAGameSettings extends GameSettings {

    /**
     * No DeepAgent is registered here; getRecommendedRoles still adds its type whenever
     * isRoleAvailable reports it available.
     */
    public ResistanceHAGameSettings() {
            mGameName = "Hidden Agenda";
            mGameType = Role.GameTYPE.GT_RESISTANCE;

            // base roles
            mBaseRoles.addRole(new Commander());
            mBaseRoles.addRole(new BodyGuard());
            mBaseRoles.addRole(new ResistanceDefector());
            mBaseRoles.addRole(new Assassin());
            mBaseRoles.addRole(new BlindSpy());
            mBaseRoles.addRole(new DeepCover());
            mBaseRoles.addRole(new FalseCommander());
            mBaseRoles.addRole(new SpyDefector());

            // expansion roles
            mExpansionRoles.addRole(new ResistanceReverser());
            mExpansionRoles.addRole(new ResistanceRogue());
            mExpansionRoles.addRole(new SpyReverser());
            mExpansionRoles.addRole(new SpyRogue());

            // pro roles
            mProRoles.addRole(new Adjudicator());
            mProRoles.addRole(new Handler());
            mProRoles.addRole(new Infiltrator());
            mProRoles.addRole(new Lookout());
            mProRoles.addRole(new ResistanceAnalyst());
            mProRoles.addRole(new SpyAnalyst());


        // virtual pad specific
        mGGPadRoleCls = Operative.class;
        // These are the same pad classes as in the other Resistance settings.
        mBGPadRoleCls = Spy.class;
    }


        @Override
        public List<Role.RoleTYPE> getRecommendedRoles(int numPlayers) {
            // The capacity comes from the player count, and a negative count throws
            // IllegalArgumentException before any role is chosen.
            List<Role.RoleTYPE> types = new ArrayList<>(numPlayers);
            if (!secretRoles()) {   // public roles
                // Cases fall through: 7 to 9 players with the commander get body guard, false
                // commander and the five smallest-tier roles, seven entries, while counts outside
                // 5 to 10 give an empty list.
                switch (numPlayers) {
                    // The blind spy is added only at exactly 10 players.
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
                            // The adjudicator alone is the fallback for every count from 5 to 10
                            // when the commander is unavailable.
                            types.add(Role.RoleTYPE.RT_RESIST_ADJUDICATOR);
                        }
                        break;
                }
            }
            else {      // always have adjudicator
                // Secret mode skips the switch, so even 3 or 11 players get at least the
                // adjudicator.
                types.add(Role.RoleTYPE.RT_RESIST_ADJUDICATOR);

                // Eleven types share this one commander check, giving twelve entries with it, or
                // thirteen if the deep agent is also available.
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
