package com.cydalin.core.net.bean;

import java.util.List;

/**
 * Result of an upgrade check: whether it is forced, its type and the offered versions. The
 * accessors only mirror the public fields. isIs_force is the bean-style getter for is_force.
 */
public class CheckUpgradeP {

    public boolean is_force;
    public String type;
    public List<AppVersionP> versions;

    
    public CheckUpgradeP() {
    }
    
    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @return the versions
     */
    public List<AppVersionP> getVersions() {
        return versions;
    }
    

    
    /**
     * @return the is_force
     */
    public boolean isIs_force() {
        return is_force;
    }




    /**
     * @param is_force the is_force to set
     */
    public void setIs_force(boolean is_force) {
        this.is_force = is_force;
    }




    /**
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    
    /**
     * @param versions the versions to set
     */
    public void setVersions(List<AppVersionP> versions) {
        this.versions = versions;
    }
    
    
    @Override
    public String toString() {
        return "CheckUpgradeP [is_force=" + is_force + ", type=" + type + ", versions=" + versions + "]";
    }
    
    
}
