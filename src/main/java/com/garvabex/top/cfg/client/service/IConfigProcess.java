package com.garvabex.top.cfg.client.service;

import java.util.List;

import javax.jws.WebService;

/**
 * 客户端适配接口
 * 
 */
@WebService
public interface IConfigProcess {
	
    /**
     * 查询baserConfig配置项的值
     * @param configItemFullCode String 参数
     * @return Object 返回类型
     */
    public Object getBaseConfigValue(String configItemFullCode);
    
    /**
     * 查询属性配置的记录值,以map的形式,属性值是以list的形式
     * @param configItemFullCode String 配置项编码
     * @param attributeCodeList List<String> 属性列表
     * @return Map<String, List<String>> list是属性值的列表,key是属性编码
     */
    public String getAttributeCollectionConfigValue(String configItemFullCode,List<String> attributeCodeList);
    
    /**
     * 查询未定义的属性的列表
     * @param configItemFullCode String 配置项编码
     * @param attributeCodeList List
     * @return Map<String,List<String>> 结果
     */
    public String getAttributeUnDefaultCollectionConfigValue(String configItemFullCode,List<String> attributeCodeList);
    
    /**
     * 查询默认的属性值
     * @param configItemFullCode String 配置项编码
     * @param attributeCodeList List<String> 属性列表
     * @return Map<String,String> 结果
     */
    public String getAttributeDefaultCollectionConfigValue(String configItemFullCode,List<String> attributeCodeList);
    
    
    /**
     * 获取未默认的配置项的属性列表
     * @param configItemFullCode String 配置项编码
     * @param codeAndValueJson String Map<String,String> 如果是空，json也是空的，不需要传空的对象到后台,返回结果同上
     * @return String List<Map<String,String>>结果
     */
    public String getUnDefaultCollectionConfigValue(String configItemFullCode,String codeAndValueJson);
    
    /**
     * 获取配置项下的所有的属性集合值的列表
     * @param configItemFullCode String 配置项编码
     * @param codeAndValueJson String Map<String,String> 如果是空，json也是空的，不需要传空的对象到后台，返回结果的格式如上
     * @return String List<Map<String, String>>返回结果
     */
    public String getAllCollectionConfigValue(String configItemFullCode,String codeAndValueJson);
    
    /**
     * 获取配置项下的所有的属性集合值的列表树形结构
     * @param configItemFullCode String 配置项编码
     * @param codeAndValueJson String Map<String,String> 如果是空，json也是空的，不需要传空的对象到后台，返回结果的格式如上
     * @return String 返回结果
     */
    public String getCollectionTree(String configItemFullCode,String codeAndValueJson);
}
