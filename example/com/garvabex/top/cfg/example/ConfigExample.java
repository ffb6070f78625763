/*
 * Calls each ConfigProcessAdapter query once and prints its result after the method name. It uses
 * the base item system.name, the mail.server collection and the org.unit collection, the same
 * codes that ConfigProcessAdapterTest checks.
 */
package com.garvabex.top.cfg.example;

import com.garvabex.top.cfg.client.service.ConfigProcessAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Makes each ConfigProcessAdapter call on items of stubs/config.json; run it while the stand-in serves.
 */
public class ConfigExample {
    public static void main(String[] args) {
        // One attribute list feeds all three attribute queries, so their printed results line up
        // attribute by attribute.
        List<String> attrs = Arrays.asList("host", "port");
        System.out.println("getBaseConfigValue: " + ConfigProcessAdapter.getBaseConfigValue("system.name"));
        System.out.println("getAttrAllValue: " + ConfigProcessAdapter.getAttrAllValue("mail.server", attrs));
        System.out.println("getAttrUnDefaultValue: " + ConfigProcessAdapter.getAttrUnDefaultValue("mail.server", attrs));
        System.out.println("getAttrDefaultValue: " + ConfigProcessAdapter.getAttrDefaultValue("mail.server", attrs));
        // Keeps the mail.server records whose port equals 25. In ConfigProcessAdapterTest this
        // call yields one record, mail2.example.com, because the default record is left out.
        System.out.println("getUnDefaultValue: " + ConfigProcessAdapter.getUnDefaultValue("mail.server", Collections.singletonMap("port", "25")));
        // An empty map, like null, applies no filter, so every record prints with the default
        // record first.
        System.out.println("getAllValue: " + ConfigProcessAdapter.getAllValue("mail.server", Collections.<String, String>emptyMap()));
        // A null filter asks for all org.unit records, nested as a tree of nodes with children.
        System.out.println("getCollectionTree: " + ConfigProcessAdapter.getCollectionTree("org.unit", null));
    }
}
