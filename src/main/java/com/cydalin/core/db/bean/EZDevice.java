/*
 * Holds one device's description as a mutable bean: fifteen fields set through the constructors or
 * setters and read back unchanged through the getters. The only logic is the field initializer
 * that gives extraStatus the value "old" until something replaces it.
 */
package com.cydalin.core.db.bean;

public class EZDevice
{

    /**
     * The numeric fields are Integer, so they may be null and throw NullPointerException if
     * unboxed to int before being set.
     */
    private Integer order;
    private String id;
    private String name;
    private String nickNo;
    private Integer productId;
    private Integer categoryId;
    private String firmwareVerion;
    private String ip;
    private String mac;
    /**
     * port is stored as given with no range check, so null or a value outside 0 to 65535 passes
     * through untouched.
     */
    private Integer port;
    private String gateway;
    private String extendData;
    private String secureData;
    private String extra;
    /**
     * The initializer runs before each constructor body, so new EZDevice() and new EZDevice("x")
     * both end with extraStatus equal to "old". Only the full constructor or setExtraStatus
     * changes it, and either can store null.
     */
    private String extraStatus = "old";

    /**
     * Every field except extraStatus stays null.
     */
    public EZDevice()
    {
    }
    
    /**
     * Overwrites the "old" default with the extraStatus argument, so passing null here yields null
     * rather than "old". Many neighbouring parameters share a type, so swapped arguments compile
     * without complaint.
     */
    public EZDevice(Integer order, String id, String name, String nickNo, Integer productId, Integer categoryId, String firmwareVerion, String ip, String mac, Integer port, String gateway, String extendData, String secureData, String extra, String extraStatus)
    {
        this.order = order;
        this.id = id;
        this.name = name;
        this.nickNo = nickNo;
        this.productId = productId;
        this.categoryId = categoryId;
        this.firmwareVerion = firmwareVerion;
        this.ip = ip;
        this.mac = mac;
        this.port = port;
        this.gateway = gateway;
        this.extendData = extendData;
        this.secureData = secureData;
        this.extra = extra;
        this.extraStatus = extraStatus;
    }
    
    /**
     * Sets only id, while extraStatus still takes the "old" default and every other field stays
     * null.
     */
    public EZDevice(String id)
    {
        this.id = id;
    }
    
    public Integer getCategoryId()
    {
        return categoryId;
    }
    
    public String getExtendData()
    {
        return extendData;
    }
    
    public String getExtra()
    {
        return extra;
    }
    
    public String getExtraStatus()
    {
        return extraStatus;
    }
    
    public String getFirmwareVerion()
    {
        return firmwareVerion;
    }
    
    public String getGateway()
    {
        return gateway;
    }
    
    public String getId()
    {
        return id;
    }
    
    public String getIp()
    {
        return ip;
    }
    
    public String getMac()
    {
        return mac;
    }
    
    public String getName()
    {
        return name;
    }
    
    public String getNickNo()
    {
        return nickNo;
    }
    
    public Integer getOrder()
    {
        return order;
    }
    
    public Integer getPort()
    {
        return port;
    }
    
    public Integer getProductId()
    {
        return productId;
    }
    
    public String getSecureData()
    {
        return secureData;
    }
    
    public void setCategoryId(Integer categoryId)
    {
        this.categoryId = categoryId;
    }
    
    public void setExtendData(String extendData)
    {
        this.extendData = extendData;
    }
    
    public void setExtra(String extra)
    {
        this.extra = extra;
    }
    
    /**
     * There is no validation, so any String, including null, replaces the current status.
     */
    public void setExtraStatus(String extraStatus)
    {
        this.extraStatus = extraStatus;
    }
    
    public void setFirmwareVerion(String firmwareVerion)
    {
        this.firmwareVerion = firmwareVerion;
    }
    
    public void setGateway(String gateway)
    {
        this.gateway = gateway;
    }
    
    public void setId(String id)
    {
        this.id = id;
    }
    
    public void setIp(String ip)
    {
        this.ip = ip;
    }
    
    public void setMac(String mac)
    {
        this.mac = mac;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public void setNickNo(String nickNo)
    {
        this.nickNo = nickNo;
    }
    
    public void setOrder(Integer order)
    {
        this.order = order;
    }
    
    public void setPort(Integer port)
    {
        this.port = port;
    }
    
    public void setProductId(Integer productId)
    {
        this.productId = productId;
    }
    
    public void setSecureData(String secureData)
    {
        this.secureData = secureData;
    }

}
