/*
 * Keeps all groups in memory and mirrors them to groups.yml in the plugin's data folder. Groups
 * are keyed by lower-cased name, and a second map from player UUID to that key answers "which
 * group is this player in". Every mutation updates both maps and then rewrites the whole file
 * through saveData. loadData rebuilds both maps from the file, skipping entries it cannot parse.
 */
package com.example.groupplugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Manages all groups and persists them to groups.yml.
 */
public class GroupManager {

    private final GroupPlugin plugin;
    private final Logger log;

    /** groupName (lower-case) → Group */
    private final Map<String, Group> groups = new HashMap<>();

    /** playerUUID → groupName (lower-case) */
    private final Map<UUID, String> playerGroupMap = new HashMap<>();

    /**
     * dataFile is null until loadData or saveData first runs. dataConfig is rebuilt by each save.
     */
    private File dataFile;
    private FileConfiguration dataConfig;

    public GroupManager(GroupPlugin plugin) {
        this.plugin = plugin;
        this.log = plugin.getLogger();
    }

    // ------------------------------------------------------------------
    // Lookup
    // ------------------------------------------------------------------

    public Group getGroupOf(UUID playerUuid) {
        // Each value in playerGroupMap is a key of groups, so the second lookup finds the group as
        // long as the two maps are updated together.
        String name = playerGroupMap.get(playerUuid);
        return name == null ? null : groups.get(name);
    }

    /**
     * The lookup ignores case: getGroup("Alpha") and getGroup("ALPHA") find the same group.
     */
    public Group getGroup(String name) {
        return groups.get(name.toLowerCase());
    }

    // ------------------------------------------------------------------
    // Mutation
    // ------------------------------------------------------------------

    public Group createGroup(String name, UUID ownerUuid) {
        String key = name.toLowerCase();
        // Returns null in two cases: the name is taken in any letter case ("Foo" blocks "foo"), or
        // the owner is already in a group.
        if (groups.containsKey(key)) return null;
        if (playerGroupMap.containsKey(ownerUuid)) return null;
        Group g = new Group(name, ownerUuid);
        groups.put(key, g);
        playerGroupMap.put(ownerUuid, key);
        saveData();
        return g;
    }

    public void leaveGroup(UUID playerUuid) {
        Group g = getGroupOf(playerUuid);
        // A player who is in no group is ignored.
        if (g == null) return;
        g.removeMember(playerUuid);
        playerGroupMap.remove(playerUuid);
        // If the last member leaves, the group is removed. Its name stays stored in its original
        // case, so it is lower-cased here to match the map key.
        if (g.getMembers().isEmpty()) {
            groups.remove(g.getName().toLowerCase());
        } else if (g.isOwner(playerUuid)) {
            // getMembers is indexed here, so the new owner is whoever is first in that list.
            UUID newOwner = g.getMembers().get(0);
            g.setOwner(newOwner);
        }
        saveData();
    }

    public boolean joinGroup(Group group, UUID playerUuid) {
        // A player in any group cannot join another, and false tells the caller so. The group
        // passed in is used as given.
        if (playerGroupMap.containsKey(playerUuid)) return false;
        group.addMember(playerUuid);
        // Joining also clears any pending invite for this player.
        group.removeInvite(playerUuid);
        playerGroupMap.put(playerUuid, group.getName().toLowerCase());
        saveData();
        return true;
    }

    /**
     * Passing null clears the base. The whole file is saved either way.
     */
    public void setBase(Group group, Location loc) {
        group.setBase(loc);
        saveData();
    }

    // ------------------------------------------------------------------
    // Persistence
    // ------------------------------------------------------------------

    public void loadData() {
        // With no file yet, the data folder is created so the first save has somewhere to write,
        // and no groups are loaded.
        dataFile = new File(plugin.getDataFolder(), "groups.yml");
        if (!dataFile.exists()) {
            plugin.getDataFolder().mkdirs();
            return;
        }
        dataConfig = YamlConfiguration.loadConfiguration(dataFile);
        ConfigurationSection groupsSection =
                dataConfig.getConfigurationSection("groups");
        // A file with no groups section loads as no groups.
        if (groupsSection == null) return;

        // Each key is a name already lower-cased by saveData, and it is reused directly as the map
        // key.
        for (String key : groupsSection.getKeys(false)) {
            ConfigurationSection gs = groupsSection.getConfigurationSection(key);
            if (gs == null) continue;

            // Parse owner - skip entry on invalid UUID
            UUID ownerUuid;
            // A missing or malformed owner makes fromString throw, and only that group is skipped.
            try {
                ownerUuid = UUID.fromString(gs.getString("owner", ""));
            } catch (IllegalArgumentException e) {
                log.warning("Ungültige Besitzer-UUID in Gruppe '" + key + "' – Gruppe wird übersprungen.");
                continue;
            }
            // If displayName is missing, the lower-case key becomes the shown name.
            Group g = new Group(gs.getString("displayName", key), ownerUuid);

            List<String> memberStrings = gs.getStringList("members");
            for (String ms : memberStrings) {
                try {
                    UUID uuid = UUID.fromString(ms);
                    g.addMember(uuid);
                    // Each member parsed becomes a player-map entry pointing to this group.
                    playerGroupMap.put(uuid, key);
                } catch (IllegalArgumentException ignored) {
                    // skip invalid UUID entries
                }
            }

            if (gs.contains("base")) {
                ConfigurationSection bs = gs.getConfigurationSection("base");
                if (bs != null) {
                    World w = Bukkit.getWorld(bs.getString("world", "world"));
                    // If the stored world is not loaded, the group is kept without a base.
                    if (w != null) {
                        double x = bs.getDouble("x");
                        double y = bs.getDouble("y");
                        double z = bs.getDouble("z");
                        float yaw   = (float) bs.getDouble("yaw");
                        float pitch = (float) bs.getDouble("pitch");
                        g.setBase(new Location(w, x, y, z, yaw, pitch));
                    }
                }
            }
            groups.put(key, g);
        }
        log.info("Loaded " + groups.size() + " group(s) from groups.yml.");
    }

    public void saveData() {
        // saveData can run before loadData. GroupPlugin schedules loadData a tick later, so the
        // file path is set up here if needed.
        if (dataFile == null) dataFile = new File(plugin.getDataFolder(), "groups.yml");
        // The config is built fresh from memory each time, so removed groups and cleared bases
        // drop out of the file.
        dataConfig = new YamlConfiguration();

        for (Map.Entry<String, Group> entry : groups.entrySet()) {
            Group g = entry.getValue();
            String path = "groups." + entry.getKey();
            dataConfig.set(path + ".displayName", g.getName());
            dataConfig.set(path + ".owner", g.getOwner().toString());

            List<String> memberStrings = new ArrayList<>();
            for (UUID uuid : g.getMembers()) memberStrings.add(uuid.toString());
            dataConfig.set(path + ".members", memberStrings);

            // yaw and pitch are saved as doubles. loadData casts them back to float.
            if (g.hasBase()) {
                Location loc = g.getBase();
                dataConfig.set(path + ".base.world",  loc.getWorld().getName());
                dataConfig.set(path + ".base.x",      loc.getX());
                dataConfig.set(path + ".base.y",      loc.getY());
                dataConfig.set(path + ".base.z",      loc.getZ());
                dataConfig.set(path + ".base.yaw",    (double) loc.getYaw());
                dataConfig.set(path + ".base.pitch",  (double) loc.getPitch());
            }
        }
        // A failed write is only logged. The in-memory groups stay as they are and are written
        // again on the next save.
        try {
            dataConfig.save(dataFile);
        } catch (IOException e) {
            log.severe("Could not save groups.yml: " + e.getMessage());
        }
    }

    // ------------------------------------------------------------------
    // Accessors
    // ------------------------------------------------------------------

    public Collection<Group> getAllGroups() {
        // The view is read-only but live, so it reflects groups created or removed after this
        // call.
        return Collections.unmodifiableCollection(groups.values());
    }
}
