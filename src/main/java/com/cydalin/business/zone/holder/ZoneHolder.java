/*
 * Holds one package-visible ZoneManager instance, created eagerly when this class is first
 * initialized.
 */
package com.cydalin.business.zone.holder;

class ZoneHolder {
    final static ZoneManager manager = new ZoneManager();
}
