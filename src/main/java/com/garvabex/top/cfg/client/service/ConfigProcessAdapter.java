/*
 * Wraps a remote configuration web service behind static methods that return plain Java maps and
 * lists. A static initializer runs once, when the class is first used, and builds one CXF JAX-WS
 * proxy at the address from the global setting esbAddress plus /top/cfg/, with message logging
 * turned on; every method then calls that single shared proxy. Apart from getBaseConfigValue,
 * which returns the reply as it is, each method receives a JSON string, turns an empty string into
 * null, and otherwise decodes it with JsonCommonUtil. The three methods that take a filter map
 * send it as JSON, or as an empty string when there is nothing to send.
 */
package com.garvabex.top.cfg.client.service;

import com.garvabex.top.cfg.client.util.JsonCommonUtil;
import com.garvabex.top.component.common.systeminit.EnviromentInfo;

import java.util.List;
import java.util.Map;

import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.codehaus.jackson.type.TypeReference;

/**
 * 客户端适配类
 */
public class ConfigProcessAdapter {
    /**
     * 业务处理接口对象
     */
    static IConfigProcess iConfigProcess;
    static{
        // The service address is this setting with /top/cfg/ appended, so a base value X becomes
        // X/top/cfg/; a null setting would become the literal text null/top/cfg/.
        String strWebServiceUrl = EnviromentInfo.getGlobalConfig("esbAddress");
        // 1.创建代理工厂对象
        JaxWsProxyFactoryBean objJWFB = new JaxWsProxyFactoryBean();
        // 2.添加日志
        objJWFB.getInInterceptors().add(new LoggingInInterceptor());
        // These interceptors log every inbound and outbound message of every call made through the
        // proxy.
        objJWFB.getOutInterceptors().add(new LoggingOutInterceptor());
        // 3.设置代理接口
        objJWFB.setServiceClass(IConfigProcess.class);
        // 4.设置要调用的webservice服务地址
        objJWFB.setAddress(strWebServiceUrl + "/top/cfg/");
        // 5.创建代理 对象
        iConfigProcess = (IConfigProcess) objJWFB.create();
        // An exception thrown here makes class initialization fail with
        // ExceptionInInitializerError, and any later use of the class in the same class loader
        // gets NoClassDefFoundError.
        if (iConfigProcess == null) {
            throw new NullPointerException();
        }
    }
    
    /**
     * 查询baserConfig配置项的值
     * @param configItemFullCode String 参数
     * @return Object 返回类型
     */
    public static Object getBaseConfigValue(String configItemFullCode){
        // Passes the reply straight through, with no JSON decoding and no empty-string check.
        return iConfigProcess.getBaseConfigValue(configItemFullCode);
    }
    
    
    /**
     * 查询属性配置的记录值,以map的形式,属性值是以list的形式
     * @param configItemFullCode String 配置项编码
     * @param attributeCodeList List<String> 属性列表
     * @return Map<String, List<String>> list是属性值的列表,key是属性编码
     */
    public static Map<String, List<String>> getAttrAllValue(String configItemFullCode,List<String> attributeCodeList){
        String strResult = iConfigProcess.getAttributeCollectionConfigValue(configItemFullCode,attributeCodeList);
        // An empty reply means no data and gives null; only other strings are decoded.
        if(!"".equals(strResult)){
            // The anonymous TypeReference subclass keeps the generic type for Jackson, so a reply
            // like {"color":["red","blue"]} becomes a map from attribute code to a list of values.
            return JsonCommonUtil.jsonToObject(strResult, new TypeReference<Map<String,List<String>>>(){});
        }
        return null;
    }
    
    /**
     * 查询属性未定义值
     * @param configItemFullCode String 配置项编码
     * @param attributeCodeList List<String> 属性编码
     * @return Map<String,List<String>> 结果
     */
    public static Map<String, List<String>> getAttrUnDefaultValue(String configItemFullCode,List<String> attributeCodeList){
        String strResult = iConfigProcess.getAttributeUnDefaultCollectionConfigValue(configItemFullCode,attributeCodeList);
        // This is the same empty test as in the sibling methods, but because it calls length(), a
        // null reply raises NullPointerException here instead of reaching jsonToObject.
        if(strResult.length() > 0){
            return JsonCommonUtil.jsonToObject(strResult, new TypeReference<Map<String,List<String>>>(){});
        }
        return null;
    }
    
    /**
     * 属性值取默认值
     * @param configItemFullCode String 配置项编码
     * @param attributeCodeList List<String> 属性编码
     * @return Map<String,String> 结果 默认
     */
    public static Map<String, String> getAttrDefaultValue(String configItemFullCode,List<String> attributeCodeList){
        String strResult = iConfigProcess.getAttributeDefaultCollectionConfigValue(configItemFullCode,attributeCodeList);
        if(!"".equals(strResult)){
            // Each attribute code maps to a single string here, for example {"color":"red"}.
            return JsonCommonUtil.jsonToObject(strResult, new TypeReference<Map<String,String>>(){});
        }
        return null;
    }
    
    /**
     * 获取未默认的配置项的属性集合值列表集合
     * @param configItemFullCode String 配置项编码
     * @param codeAndValue Map<String,String> 属性编码与属性值的集合
     * @return List<Map<String, String>> List中的每一个Map是对象的属性值，一个List中的每个Map代表整个集合的属性值
     */
    @SuppressWarnings("unchecked")
	public static List<Map<String, String>> getUnDefaultValue(String configItemFullCode,Map<String,String> codeAndValue){
        String strResult = "";
        // A null map and an empty map are treated alike and are both sent as "", so the service
        // never receives an empty JSON object.
        if(codeAndValue != null && codeAndValue.size() > 0){
            strResult = iConfigProcess.getUnDefaultCollectionConfigValue(configItemFullCode,JsonCommonUtil.objectToJson(codeAndValue));
        }
        else{
            strResult = iConfigProcess.getUnDefaultCollectionConfigValue(configItemFullCode,"");
        }
        
        if(!"".equals(strResult)){
            // Each list element is one record, mapping attribute codes to values.
            return JsonCommonUtil.jsonToObject(strResult, new TypeReference<List<Map<String,String>>>(){});
        }
        return null;
    }
    
    /**
     * 获取配置项下的所有的属性集合值的列表
     * @param configItemFullCode String 配置项编码
     * @param codeAndValue Map<String,String> 属性编码与属性值的集合
     * @return List<Map<String,String>> List中的每一个Map是对象的属性值，一个List中的每个Map代表整个集合的属性值
     */
    @SuppressWarnings("unchecked")
	public static List<Map<String, String>> getAllValue(String configItemFullCode,Map<String,String> codeAndValue){
        String strResult = "";
        // The same filter rule as getUnDefaultValue applies: a null or empty map goes out as "".
        if(codeAndValue != null && codeAndValue.size() > 0){
            strResult = iConfigProcess.getAllCollectionConfigValue(configItemFullCode,JsonCommonUtil.objectToJson(codeAndValue));
        }
        else{
            strResult = iConfigProcess.getAllCollectionConfigValue(configItemFullCode,"");
        }
        
        if(!"".equals(strResult)){
            return JsonCommonUtil.jsonToObject(strResult, new TypeReference<List<Map<String,String>>>(){});
        }
        return null;
    }
    
    
	/**
     * 获取配置项下的所有的属性集合值的列表树形结构
     * @param configItemFullCode String 配置项编码
     * @param codeAndValue Map<String,String> 属性编码与属性值的集合
     * @return List<Map<String,Object>> List中的每一个Map是对象的属性值，一个List中的每个Map代表整个集合的属性值
     */
    @SuppressWarnings("unchecked")
	public static List<Map<String, Object>> getCollectionTree(String configItemFullCode,Map<String,String> codeAndValue){
        String strResult = "";
        // The filter is encoded the same way as in getAllValue.
        if(codeAndValue != null && codeAndValue.size() > 0){
            strResult = iConfigProcess.getCollectionTree(configItemFullCode,JsonCommonUtil.objectToJson(codeAndValue));
        }
        else{
            strResult = iConfigProcess.getCollectionTree(configItemFullCode,"");
        }
        if(!"".equals(strResult)){
            // The values are decoded as Object, so nested JSON objects and arrays in the tree
            // become nested maps and lists rather than strings.
            return JsonCommonUtil.jsonToObject(strResult, new TypeReference<List<Map<String,Object>>>(){});
        }
        
        return null;
    }
}
