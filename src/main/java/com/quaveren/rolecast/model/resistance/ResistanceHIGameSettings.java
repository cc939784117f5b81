/*
 * Sets up Hostile Intent: ten roles all go into the base collection, with no expansion or pro
 * roles, and the pad classes match the other Resistance settings. getRecommendedRoles returns the
 * same four entries, both chiefs and both hunters, for any count from 5 to 10 and an empty list
 * otherwise, without consulting secretRoles or isRoleAvailable.
 */
package com.quaveren.rolecast.model.resistance;

import com.quaveren.rolecast.model.GameSettings;
import com.quaveren.rolecast.model.Role;

import java.util.ArrayList;
import java.util.List;

public class ResistanceHIGameSettings extends GameSettings {

    public ResistanceHIGameSettings() {
        mGameName = "Hostile Intent";
        mGameType = Role.GameTYPE.GT_RESISTANCE;

        // base roles
        mBaseRoles.addRole(new ResistanceChief());
        mBaseRoles.addRole(new ResistanceHunter());
        mBaseRoles.addRole(new Coordinator());
        mBaseRoles.addRole(new DummyAgent());
        mBaseRoles.addRole(new Pretender());
        mBaseRoles.addRole(new ResistanceReverser());
        mBaseRoles.addRole(new SpyChief());
        mBaseRoles.addRole(new SpyHunter());
        mBaseRoles.addRole(new DeepAgent());
        mBaseRoles.addRole(new SpyReverser());

        // virtual pad specific
        mGGPadRoleCls = Operative.class;
        mBGPadRoleCls = Spy.class;
    }


    @Override
    public List<Role.RoleTYPE>  getRecommendedRoles(int numPlayers) {
        // A negative count throws from the ArrayList constructor before the switch is reached.
        List<Role.RoleTYPE> types = new ArrayList<>(numPlayers);

        switch (numPlayers) {
            case 5: case 6: case 7: case 8: case 9:  case 10:
                types.add(Role.RoleTYPE.RT_RESIST_CHIEF_GG);
                types.add(Role.RoleTYPE.RT_RESIST_HUNTER_GG);
                types.add(Role.RoleTYPE.RT_RESIST_CHIEF_BG);
                types.add(Role.RoleTYPE.RT_RESIST_HUNTER_BG);
                break;
        }
        return types;
    }


}
