/*
 * Holds one device log record as a mutable bean: fourteen fields that the constructors and setters
 * fill and the getters read back, with no checks, conversions or derived values in between.
 */
package com.cydalin.core.db.bean;

public class EFamilyDevLog
{

    /**
     * Every field is a reference type, so any of them can be null, and the Integer fields start as
     * null rather than 0.
     */
    private String id;
    private String device_id;
    private String name;
    private String action;
    private String msg;
    /**
     * Unboxing level, user_id, product_id or type to an int while it is still null, as in int l =
     * log.getLevel(), throws NullPointerException.
     */
    private Integer level;
    private Integer user_id;
    private String username;
    private Integer product_id;
    /**
     * ctime is a plain String, so no date format is enforced here, and whatever text the caller
     * sets is returned unchanged.
     */
    private String ctime;
    private String go;
    private String params;
    private String data;
    private Integer type;

    /**
     * Leaves every field null, for callers that fill the record through the setters.
     */
    public EFamilyDevLog()
    {
    }
    
    /**
     * Sets only id, and the other thirteen fields stay null.
     */
    public EFamilyDevLog(String id)
    {
        this.id = id;
    }
    
    /**
     * Arguments are positional in field order. Many neighbouring parameters share a type, so
     * swapping two Strings such as name and action, or two Integers such as level and user_id,
     * still compiles and silently stores the values in the wrong fields.
     */
    public EFamilyDevLog(String id, String device_id, String name, String action, String msg, Integer level, Integer user_id, String username, Integer product_id, String ctime, String go, String params, String data, Integer type)
    {
        this.id = id;
        this.device_id = device_id;
        this.name = name;
        this.action = action;
        this.msg = msg;
        this.level = level;
        this.user_id = user_id;
        this.username = username;
        this.product_id = product_id;
        this.ctime = ctime;
        this.go = go;
        this.params = params;
        this.data = data;
        this.type = type;
    }
    
    public String getAction()
    {
        return action;
    }
    
    public String getCtime()
    {
        return ctime;
    }
    
    public String getData()
    {
        return data;
    }
    
    public String getDevice_id()
    {
        return device_id;
    }
    
    public String getGo()
    {
        return go;
    }
    
    public String getId()
    {
        return id;
    }
    
    public Integer getLevel()
    {
        return level;
    }
    
    public String getMsg()
    {
        return msg;
    }
    
    public String getName()
    {
        return name;
    }
    
    public String getParams()
    {
        return params;
    }
    
    public Integer getProduct_id()
    {
        return product_id;
    }
    
    public Integer getType()
    {
        return type;
    }
    
    public Integer getUser_id()
    {
        return user_id;
    }
    
    public String getUsername()
    {
        return username;
    }
    
    public void setAction(String action)
    {
        this.action = action;
    }
    
    public void setCtime(String ctime)
    {
        this.ctime = ctime;
    }
    
    public void setData(String data)
    {
        this.data = data;
    }
    
    public void setDevice_id(String device_id)
    {
        this.device_id = device_id;
    }
    
    public void setGo(String go)
    {
        this.go = go;
    }
    
    public void setId(String id)
    {
        this.id = id;
    }
    
    public void setLevel(Integer level)
    {
        this.level = level;
    }
    
    public void setMsg(String msg)
    {
        this.msg = msg;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public void setParams(String params)
    {
        this.params = params;
    }
    
    public void setProduct_id(Integer product_id)
    {
        this.product_id = product_id;
    }
    
    public void setType(Integer type)
    {
        this.type = type;
    }
    
    public void setUser_id(Integer user_id)
    {
        this.user_id = user_id;
    }
    
    public void setUsername(String username)
    {
        this.username = username;
    }
    
    
}
