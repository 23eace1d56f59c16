/*
 * Holds a single UserManager, created eagerly in a static final field.
 */
package com.cydalin.business.user;

class ServiceHolder {

    final static UserManager service = new UserManager();

}
