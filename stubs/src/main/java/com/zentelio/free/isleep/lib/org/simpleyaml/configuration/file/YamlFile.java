// Stand-in for Simple-YAML's YamlFile, handing on to org.bspfsystems:yamlconfiguration.
package com.zentelio.free.isleep.lib.org.simpleyaml.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.Set;

import org.bspfsystems.yamlconfiguration.configuration.InvalidConfigurationException;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public class YamlFile {
    private final YamlConfiguration yaml = new YamlConfiguration();

    public static YamlFile loadConfiguration(File file, boolean withComments) throws IOException {
        YamlFile yamlFile = new YamlFile();
        yamlFile.yaml.getOptions().setParseComments(withComments);
        try {
            yamlFile.yaml.load(file);
        } catch (InvalidConfigurationException e) {
            throw new IOException(e);
        }
        return yamlFile;
    }

    public void load(Reader reader) throws IOException, InvalidConfigurationException {
        yaml.load(reader);
    }

    public void save(File file) throws IOException {
        yaml.save(file);
    }

    public Set<String> getKeys(boolean deep) {
        return yaml.getKeys(deep);
    }

    public boolean contains(String path) {
        return yaml.contains(path);
    }

    public Object get(String path) {
        return yaml.get(path);
    }

    public void set(String path, Object value) {
        yaml.set(path, value);
    }

    public String getString(String path) {
        return yaml.getString(path);
    }

    public String getString(String path, String def) {
        return yaml.getString(path, def);
    }

    public boolean getBoolean(String path, boolean def) {
        return yaml.getBoolean(path, def);
    }
}
