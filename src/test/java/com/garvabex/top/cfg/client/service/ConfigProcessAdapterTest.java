/*
 * Checks every ConfigProcessAdapter query against a server that ConfigServiceStub publishes from
 * stubs/config.json; the server starts once before all tests and is destroyed after them. The
 * expected values describe mail.server as three records: the default (localhost, port 25), then
 * mail1.example.com on 465 and mail2.example.com on 25. They also describe org.unit as the tree
 * HQ, then SALES and IT. Every query must give null for an unknown code.
 */
package com.garvabex.top.cfg.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garvabex.top.cfg.stub.ConfigServiceStub;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.cxf.endpoint.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ConfigProcessAdapterTest {
    /**
     * Each attribute maps to a list with one value per record, so host and port values at the same
     * index belong to the same record.
     */
    private static final List<String> ATTRS = Arrays.asList("host", "port");
    private static Server server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Every test reads the data published here, so a failure in this method fails the whole
        // class.
        server = ConfigServiceStub.start("stubs/config.json");
    }

    @AfterClass
    public static void stopStandIn() {
        server.destroy();
    }

    @Test
    public void baseConfigValue() {
        assertEquals("TOP", ConfigProcessAdapter.getBaseConfigValue("system.name"));
    }

    @Test
    public void attrAllValue() {
        Map<String, List<String>> values = ConfigProcessAdapter.getAttrAllValue("mail.server", ATTRS);
        // The default record's value comes first, then each remaining record's value in data
        // order.
        assertEquals(Arrays.asList("localhost", "mail1.example.com", "mail2.example.com"), values.get("host"));
        assertEquals(Arrays.asList("25", "465", "25"), values.get("port"));
    }

    @Test
    public void attrUnDefaultValue() {
        Map<String, List<String>> values = ConfigProcessAdapter.getAttrUnDefaultValue("mail.server", ATTRS);
        // The same as attrAllValue without the leading default value.
        assertEquals(Arrays.asList("mail1.example.com", "mail2.example.com"), values.get("host"));
    }

    @Test
    public void attrDefaultValue() {
        Map<String, String> expected = new HashMap<>();
        expected.put("host", "localhost");
        expected.put("port", "25");
        // Only the default record's values, one string per attribute rather than a list.
        assertEquals(expected, ConfigProcessAdapter.getAttrDefaultValue("mail.server", ATTRS));
    }

    @Test
    public void unDefaultValueFilteredByMap() {
        // Without the default record, port 25 matches only mail2: mail1 has 465, and the default,
        // whose port is also 25, is excluded.
        List<Map<String, String>> records = ConfigProcessAdapter.getUnDefaultValue("mail.server", Collections.singletonMap("port", "25"));
        assertEquals(1, records.size());
        assertEquals("mail2.example.com", records.get(0).get("host"));
    }

    @Test
    public void allValueWithNullOrEmptyMapGivesEveryRecord() {
        // A null map and an empty map both mean no filter, giving all three records.
        assertEquals(3, ConfigProcessAdapter.getAllValue("mail.server", null).size());
        List<Map<String, String>> records = ConfigProcessAdapter.getAllValue("mail.server", Collections.<String, String>emptyMap());
        assertEquals(3, records.size());
        // The default record leads the list.
        assertEquals("localhost", records.get(0).get("host"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void collectionTree() {
        List<Map<String, Object>> roots = ConfigProcessAdapter.getCollectionTree("org.unit", null);
        assertEquals(1, roots.size());
        assertEquals("HQ", roots.get(0).get("code"));
        // Child nodes sit under the key children as nested maps, in data order.
        List<Map<String, Object>> children = (List<Map<String, Object>>) roots.get(0).get("children");
        assertEquals(Arrays.asList("SALES", "IT"), Arrays.asList(children.get(0).get("code"), children.get(1).get("code")));
        List<Map<String, Object>> grandChildren = (List<Map<String, Object>>) children.get(0).get("children");
        assertEquals("SALES-N", grandChildren.get(0).get("code"));
    }

    @Test
    public void unknownCollectionGivesNull() {
        // An unknown collection gives null rather than an empty result, for every query.
        assertNull(ConfigProcessAdapter.getAttrAllValue("no.such", ATTRS));
        assertNull(ConfigProcessAdapter.getAttrUnDefaultValue("no.such", ATTRS));
        assertNull(ConfigProcessAdapter.getAttrDefaultValue("no.such", ATTRS));
        assertNull(ConfigProcessAdapter.getUnDefaultValue("no.such", Collections.singletonMap("port", "25")));
        assertNull(ConfigProcessAdapter.getAllValue("no.such", null));
        assertNull(ConfigProcessAdapter.getCollectionTree("no.such", null));
    }
}
