package com.example.groupplugin;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * GroupPlugin – Main class
 *
 * Allows players to create and manage groups.
 */
public class GroupPlugin extends JavaPlugin {

    private GroupManager groupManager;
    private GroupGUI groupGUI;
    private Lang lang;

    @Override
    public void onEnable() {
        getLogger().info("GroupPlugin is loading...");

        // Save default config (creates config.yml if not present)
        saveDefaultConfig();

        // Load language
        String langCode = getConfig().getString("language", "en").trim().toLowerCase();
        // Any value other than "de", including a missing key, selects English.
        boolean de = langCode.equals("de");
        lang = new Lang(de);
        getLogger().info("Language: " + (de ? "Deutsch (de)" : "English (en)"));

        // Initialise managers
        groupManager = new GroupManager(this);

        // Load persisted data one tick later, after onEnable() has returned
        getServer().getScheduler().runTask(this, groupManager::loadData);

        // Register GUI
        groupGUI = new GroupGUI(this, lang);
        // Without this registration, menu clicks are not cancelled or handled.
        getServer().getPluginManager().registerEvents(groupGUI, this);

        // Register /group command
        GroupCommand cmdExecutor = new GroupCommand(this, groupGUI, lang);
        PluginCommand groupCmd = getCommand("group");
        // getCommand returns null when plugin.yml does not declare the command, and then /group is
        // not available.
        if (groupCmd != null) {
            groupCmd.setExecutor(cmdExecutor);
            groupCmd.setTabCompleter(cmdExecutor);
        }

        getLogger().info("GroupPlugin loaded successfully!");
    }

    @Override
    public void onDisable() {
        // groupManager is still null if onEnable failed before creating it.
        if (groupManager != null) {
            groupManager.saveData();
        }
        getLogger().info("GroupPlugin disabled. Data saved.");
    }

    public GroupManager getGroupManager() {
        return groupManager;
    }

    public GroupGUI getGroupGUI() {
        return groupGUI;
    }

    public Lang getLang() {
        return lang;
    }
}
