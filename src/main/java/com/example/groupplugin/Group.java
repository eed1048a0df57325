package com.example.groupplugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;

/**
 * One group: its name, leader, members in joining order, base and pending invitations.
 */
public class Group {

    private final String     name;
    private UUID             owner;
    private final List<UUID> members = new ArrayList<>();
    private Location         base;

    /** Spieler mit einer offenen Einladung in diese Gruppe */
    private final Set<UUID>  invites = new HashSet<>();

    public Group(String name, UUID owner) {
        this.name  = name;
        this.owner = owner;
        members.add(owner);
    }

    public String getName()                { return name; }
    public UUID getOwner()                 { return owner; }
    public void setOwner(UUID owner)       { this.owner = owner; }
    public boolean isOwner(UUID uuid)      { return owner.equals(uuid); }

    /** Members in joining order; the first one becomes leader when the leader leaves. */
    public List<UUID> getMembers()         { return Collections.unmodifiableList(members); }
    public int getMemberCount()            { return members.size(); }
    public boolean isMember(UUID uuid)     { return members.contains(uuid); }
    public void removeMember(UUID uuid)    { members.remove(uuid); }

    public void addMember(UUID uuid) {
        // loadData adds the owner again from the saved list, so nobody is added twice.
        if (!members.contains(uuid)) members.add(uuid);
    }

    public boolean hasBase()               { return base != null; }
    public Location getBase()              { return base; }
    /** null deletes the base. */
    public void setBase(Location base)     { this.base = base; }

    public void addInvite(UUID uuid)       { invites.add(uuid); }
    public boolean hasInvite(UUID uuid)    { return invites.contains(uuid); }
    /** Returns whether an invitation was still pending. */
    public boolean removeInvite(UUID uuid) { return invites.remove(uuid); }
}
