/*
 * Holds a mutable collection of roles and supports lookup by type or name, side counts, and the
 * random picks used when dealing. getRandomUnassignedRole, getRandomRole, shuffle and sort all
 * reorder the stored list in place, so iteration order depends on the last such call.
 */
package com.quaveren.rolecast.model;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Roles implements Iterable<Role>
{
    private List<Role> mRoles = new ArrayList<Role>();
    
    public void addRole(Role role)
    {
        mRoles.add(role);
    }

    /**
     * Removes the first stored role with the same type as the argument, which need not be the same
     * object; if none exists, the exception is printed and the list stays unchanged.
     */
    public void removeRole(Role role)
    {
        try
        {
            Role roleToRemove = getRole(role.getType());
            mRoles.remove(roleToRemove);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public Boolean hasRole(Role role)
    {
        return (hasRole(role.getType()));
    }
    
    public Boolean hasRole(Role.RoleTYPE roleType)
    {
        for (Role role : mRoles)
        {
            if (role.getType() == roleType)
            {
                return (true);
            }
        }
        
        return (false);
    }
    
    /**
     * Returns the first role of the given type; when types repeat, later roles of that type are
     * never returned here.
     */
    public Role getRole(Role.RoleTYPE roleType) throws Exception
    {
        for (Role role : mRoles)
        {
            if (role.getType() == roleType)
            {
                return (role);
            }
        }
    
        throw (new InvalidParameterException("No role available of given type"));
    }        
    
    public Role getRole(String name) throws Exception
    {
        for (Role role : mRoles)
        {
            if (role.getName().equals(name))
            {
                return (role);
            }
        }
    
        throw (new InvalidParameterException("No role available which given name"));
    }

    /**
     * Shuffles the stored list itself, then returns the first role not yet marked assigned. It
     * does not mark the role, so callers must call setAssigned, or the same role can come back on
     * the next call.
     */
    public Role getRandomUnassignedRole() throws Exception
    {
        Collections.shuffle(mRoles);
        for (Role role : mRoles)
        {
            if (!role.isAssigned())
            {
                return (role);
            }
        }
        
        throw (new Exception("No random unassigned roles remaining"));
    }

    /**
     * An empty collection throws IndexOutOfBoundsException.
     */
    public Role getRandomRole()
    {
        Collections.shuffle(mRoles);
        return (mRoles.get(0));
    }

    /**
     * Orders by name with String.compareTo, which is case-sensitive, so uppercase initials sort
     * before lowercase ones.
     */
    public void sort()
    {
        Collections.sort(
                mRoles, 
                (Role role, Role otherRole) -> (role.getName().compareTo(otherRole.getName())));
    }
    
    public void shuffle()
    {
        Collections.shuffle(mRoles);
    }
    
    public int getNumRoles()
    {
        return (mRoles.size());
    }
    
    public Integer getNumGG()
    {
        Integer num = 0;
        for (Role role : mRoles)
        {
            if (role.isGG())
            {
                num += 1;
            }
        }
    
        return (num);
    }
    
    public Integer getNumBG()
    {
        Integer num = 0;
        for (Role role : mRoles)
        {
            if (role.isBG())
            {
                num += 1;
            }
        }
    
        return (num);
    }

    @Override
    public Iterator<Role> iterator()
    {
        return (mRoles.iterator());
    }
}
