package com.garvabex.top.cfg.stub;

import com.garvabex.top.cfg.client.service.IConfigProcess;
import com.garvabex.top.cfg.client.util.JsonCommonUtil;
import com.garvabex.top.component.common.systeminit.EnviromentInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.cxf.endpoint.Server;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;
import org.codehaus.jackson.type.TypeReference;

/**
 * Stand-in for the ESB's configuration service, not the real one: it answers every IConfigProcess
 * call from a JSON data file and publishes itself with CXF on Jetty at esbAddress + "/top/cfg/".
 * Data: {"base": {code: value}, "collection": {code: {"default": {attr: value}, "values": [{attr: value}]}}}
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ConfigServiceStub implements IConfigProcess {
    private final Map<String, Object> base;
    private final Map<String, Map<String, Object>> collections;

    public ConfigServiceStub(String dataFile) throws IOException {
        Map<String, Map> data = JsonCommonUtil.jsonToObject(
                new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8),
                new TypeReference<Map<String, Map>>(){});
        base = data.get("base");
        collections = data.get("collection");
    }

    /** Publishes the stand-in on the data file at the address the client reads. */
    public static Server start(String dataFile) throws IOException {
        JaxWsServerFactoryBean factory = new JaxWsServerFactoryBean();
        factory.setServiceClass(IConfigProcess.class);
        factory.setAddress(EnviromentInfo.getGlobalConfig("esbAddress") + "/top/cfg/");
        factory.setServiceBean(new ConfigServiceStub(dataFile));
        return factory.create();
    }

    public static void main(String[] args) throws Exception {
        Server server = start(args.length > 0 ? args[0] : "stubs/config.json");
        System.out.println("Serving " + server.getEndpoint().getEndpointInfo().getAddress() + " until stopped");
        Thread.currentThread().join();
    }

    /** The collection's records, the default record first when asked; null for an unknown code. */
    private List<Map<String, String>> records(String code, boolean withDefault) {
        Map<String, Object> item = collections.get(code);
        if (item == null) {
            return null;
        }
        List<Map<String, String>> records = new ArrayList<>();
        if (withDefault) {
            records.add((Map<String, String>) item.get("default"));
        }
        records.addAll((List) item.get("values"));
        return records;
    }

    /** The records whose attributes equal every pair of the JSON map; "" means no filter. */
    private List<Map<String, String>> matched(String code, String codeAndValueJson, boolean withDefault) {
        List<Map<String, String>> records = records(code, withDefault);
        if (records == null || codeAndValueJson.isEmpty()) {
            return records;
        }
        Map<String, String> filter = JsonCommonUtil.jsonToObject(codeAndValueJson, new TypeReference<Map<String, String>>(){});
        List<Map<String, String>> result = new ArrayList<>();
        for (Map<String, String> record : records) {
            if (record.entrySet().containsAll(filter.entrySet())) {
                result.add(record);
            }
        }
        return result;
    }

    private String attributeValues(String code, List<String> attributeCodeList, boolean withDefault) {
        List<Map<String, String>> records = records(code, withDefault);
        if (records == null) {
            return "";
        }
        Map<String, List<String>> result = new LinkedHashMap<>();
        for (String attr : attributeCodeList) {
            List<String> values = new ArrayList<>();
            for (Map<String, String> record : records) {
                values.add(record.get(attr));
            }
            result.put(attr, values);
        }
        return JsonCommonUtil.objectToJson(result);
    }

    private static String toJson(Object value) {
        return value == null ? "" : JsonCommonUtil.objectToJson(value);
    }

    public Object getBaseConfigValue(String configItemFullCode) {
        return base.get(configItemFullCode);
    }

    public String getAttributeCollectionConfigValue(String configItemFullCode, List<String> attributeCodeList) {
        return attributeValues(configItemFullCode, attributeCodeList, true);
    }

    public String getAttributeUnDefaultCollectionConfigValue(String configItemFullCode, List<String> attributeCodeList) {
        return attributeValues(configItemFullCode, attributeCodeList, false);
    }

    public String getAttributeDefaultCollectionConfigValue(String configItemFullCode, List<String> attributeCodeList) {
        List<Map<String, String>> records = records(configItemFullCode, true);
        if (records == null) {
            return "";
        }
        Map<String, String> result = new LinkedHashMap<>();
        for (String attr : attributeCodeList) {
            result.put(attr, records.get(0).get(attr));
        }
        return JsonCommonUtil.objectToJson(result);
    }

    public String getUnDefaultCollectionConfigValue(String configItemFullCode, String codeAndValueJson) {
        return toJson(matched(configItemFullCode, codeAndValueJson, false));
    }

    public String getAllCollectionConfigValue(String configItemFullCode, String codeAndValueJson) {
        return toJson(matched(configItemFullCode, codeAndValueJson, true));
    }

    public String getCollectionTree(String configItemFullCode, String codeAndValueJson) {
        List<Map<String, String>> records = matched(configItemFullCode, codeAndValueJson, true);
        if (records == null) {
            return "";
        }
        Set<String> codes = new HashSet<>();
        for (Map<String, String> record : records) {
            codes.add(record.get("code"));
        }
        List<Map<String, Object>> roots = new ArrayList<>();
        for (Map<String, String> record : records) {
            if (!codes.contains(record.get("parent"))) {
                roots.add(node(record, records));
            }
        }
        return JsonCommonUtil.objectToJson(roots);
    }

    /** The record with "children": the records whose parent is its code. */
    private Map<String, Object> node(Map<String, String> record, List<Map<String, String>> records) {
        Map<String, Object> node = new LinkedHashMap<>(record);
        List<Map<String, Object>> children = new ArrayList<>();
        for (Map<String, String> child : records) {
            if (record.get("code") != null && record.get("code").equals(child.get("parent"))) {
                children.add(node(child, records));
            }
        }
        node.put("children", children);
        return node;
    }
}
