/*
 * Holds the single DoorlockManager instance that getInstance returns.
 */
package com.cydalin.business.device.door.manager;

class DoorlockManagerHolder {
    final static DoorlockManager instance = new DoorlockManager();
}
