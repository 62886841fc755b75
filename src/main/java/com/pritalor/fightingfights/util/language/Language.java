package com.pritalor.fightingfights.util.language;

import com.pritalor.fightingfights.util.ConsoleSender;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Texts read from language.yml into every Message; creating an instance is what loads them.
 */
public class Language {

    /**
     * The path is relative to the working directory, the same plugins/FightingFights folder that
     * Host clears before each start.
     */
    private static final File file = new File("plugins/FightingFights", "language.yml");

    public Language() {
        load();
    }

    /**
     * load the language.yml, writing it with every default text when it is missing
     */
    private static void load() {
        // Checked before loading because only a missing file is written back; an existing file
        // that lacks some keys is not saved, so it keeps lacking them.
        boolean exists = file.exists();
        FileConfiguration language = YamlConfiguration.loadConfiguration(file);
        for (Message message : Message.values()) {
            MessageSetting setting = message.getMessageSetting();
            String text = language.getString(setting.getName());
            // A text missing from the file keeps its default.
            setting.setMessage(text == null ? setting.getDefault() : text);
            // Every text is put back so that a first save holds every key.
            language.set(setting.getName(), setting.getMessage());
        }
        if (!exists) {
            saveLanguage(language);
        }
    }

    /**
     * attempts to save the given FileConfiguration to language.yml
     */
    private static void saveLanguage(FileConfiguration language) {
        // A save failure is only reported; the default texts stay in use.
        try {
            language.save(file);
        } catch (Exception e) {
            ConsoleSender.sendMessage("Error saving language.yml");
        }
    }

}
