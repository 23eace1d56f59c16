package com.cydalin.business.upgrade.bean;

import java.util.List;

/**
 * The firmware versions offered for a device, newest first.
 */
public class DevNewVersionRes {
    public boolean is_force;
    public List<DevNewVerInfo> versions;
}
